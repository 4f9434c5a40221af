package net.ixrovio.loto;

import t2.g_2;

/**
 * Type of the values in Data.iap, which keeps insertion order.
 */
public class IAP {

    public String price;

    public g_2 productDetails;
    public String title;
    public String pack;
    public long coin;
}
