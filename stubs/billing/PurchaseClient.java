// Stand-in for the Play billing client's purchase flow call (no registry serves the billing
// client); StoreClient implements it.
package billing;

import android.app.Activity;

public interface PurchaseClient {
    void launchBillingFlow(Activity activity, PurchaseFlowParams params);
}
