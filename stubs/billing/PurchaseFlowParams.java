// Stand-in for the Play billing client's purchase flow settings (no registry serves the billing
// client): the products to buy and the flow's options.
package billing;

import java.util.ArrayList;
import java.util.List;

import subscription.UpdateParams;

public final class PurchaseFlowParams {
    public boolean hasPackageName;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public UpdateParams subscriptionUpdateParams;
    public ArrayList<Object> skuDetailsList;
    public boolean offerPersonalized;
    public List<ProductParams> productParamsList;
}
