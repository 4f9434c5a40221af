// Stand-in for the Play billing client's one-time offer of a product (no registry serves the
// billing client): the store's formatted price, its currency and the offer's token.
package billing;

public final class PriceInfo {
    public final String formattedPrice;
    public final String currencyCode;
    public final String offerToken;

    public PriceInfo(String formattedPrice, String currencyCode, String offerToken) {
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
        this.offerToken = offerToken;
    }
}
