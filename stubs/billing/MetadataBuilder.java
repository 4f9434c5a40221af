// Stand-in for the Play billing client's check of a purchase flow's products (no registry serves
// the billing client): each product must be given.
package billing;

import java.util.Objects;
import java.util.function.Consumer;

public final class MetadataBuilder implements Consumer<ProductParams> {
    @Override
    public void accept(ProductParams params) {
        Objects.requireNonNull(params, "ProductDetailsParams cannot be null.");
    }
}
