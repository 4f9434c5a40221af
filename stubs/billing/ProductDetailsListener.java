// Stand-in for the Play billing client's product details listener (no registry serves the billing
// client): gets the details of the asked products that the store sells.
package billing;

import java.util.ArrayList;

public interface ProductDetailsListener {
    void onProductDetailsResponse(PurchaseResult result, ArrayList<ProductDetailsHolder> details);
}
