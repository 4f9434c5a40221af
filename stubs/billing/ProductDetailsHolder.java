// Stand-in for the Play billing client's product details (no registry serves the billing client):
// one product of the store's catalogue, as StoreClient.queryProductDetails answers it.
package billing;

import java.util.List;

public final class ProductDetailsHolder {
    public final String productId;
    public final String packageName;
    public final PriceInfo offer;
    /**
     * Offers of a subscription; null for the one-time products this store sells.
     */
    public List<PriceInfo> subscriptionOffers;

    public ProductDetailsHolder(String productId, String packageName, PriceInfo offer) {
        this.productId = productId;
        this.packageName = packageName;
        this.offer = offer;
    }

    /**
     * The one-time offer: its price is the product's price.
     */
    public PriceInfo getPriceInfo() {
        return offer;
    }

    public PriceInfo getOffer() {
        return offer;
    }

    public String getPackageName() {
        return packageName;
    }
}
