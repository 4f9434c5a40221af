/*
 * One purchasable pack: display fields, coin amount and attached billing product details.
 */
package net.ixrovio.loto;

import billing.ProductDetailsHolder;

public class IAP {

    public String price;

    public ProductDetailsHolder productDetails;
    public String title;
    public String pack;
    public long coin;
}
