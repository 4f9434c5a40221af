package net.ixrovio.loto;

import x6.d_2;

import z6.c_2;
import z6.e_2;
import z6.o_2;

/**
 * Sends app and click to the "/game" path and yields Data.
 */
public interface MyAPI {
    @e_2
    @o_2("/game")
    d_2<Data> game(@c_2("app") String app, @c_2("click") int click);
}
