// Stand-in for the Play billing client's product of a purchase flow and its builder (no registry
// serves the billing client).
package billing;

public final class ProductParams {
    public final ProductDetailsHolder product;
    public final String offerToken;

    public ProductParams(Builder builder) {
        this.product = builder.productDetails;
        this.offerToken = builder.offerToken;
    }

    public static final class Builder {
        public ProductDetailsHolder productDetails;
        public String offerToken;
    }
}
