/*
 * Retrofit endpoint: a form-encoded POST to /game with app and click fields, answered as Data.
 */
package net.ixrovio.loto;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyAPI {
    @FormUrlEncoded
    @POST("/game")
    Call<Data> game(@Field("app") String app, @Field("click") int click);
}
