/*
 * Handles three kinds of clicks, with action choosing how first and second are cast. Action 0
 * saves the name typed into the bottom-sheet name dialog and dismisses it. Action 1 builds the
 * promo dialog from a Data record inside the fragment's root layout. Any other value starts an
 * in-app purchase for an IAP item from the shop adapter, assembling product and flow parameters
 * and passing them to the billing client held by BillingManager. The dialog path shares the
 * fragment's isTransitioning flag with DialogButtonListener, which clears it when the dialog
 * closes.
 */
package app.menu.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import adapters.IapAdapter;

import app.ads.BillingManager;
import app.ads.ClickAction;
import app.ads.LayoutIds;
import app.ads.SoundPlayer;
import app.ads.ViewIds;

import billing.MetadataBuilder;
import billing.ProductDetailsHolder;
import billing.ProductParams;
import billing.PurchaseClient;
import billing.PurchaseFlowParams;

import util.ViewUtils;

import databinding.MenuDialogViews;

import dialogs.NameDialogBinding;

import java.util.ArrayList;
import java.util.List;

import lists.FixedList;
import lists.Lists;

import net.ixrovio.loto.App;
import net.ixrovio.loto.Data;
import net.ixrovio.loto.IAP;
import net.ixrovio.loto.menu.MenuFragment;
import net.ixrovio.loto.shop.ShopFragment;

import purchases.ShopItemListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import subscription.UpdateParams;

public final class DialogClickHandler implements View.OnClickListener {

    /**
     * The types depend on action: a NameDialogBinding and a BottomSheetDialog for 0, a
     * MenuFragment and Data for 1, and an IapAdapter and IAP for any other value.
     */
    public final int action;
    public final Object first;
    public final Object second;

    public DialogClickHandler(Object first, Object second, int action) {
        this.action = action;

        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                NameDialogBinding binding = (NameDialogBinding) first;
                String name;

                // A null Editable is saved as an empty name; otherwise surrounding whitespace is
                // trimmed, so "  x  " is stored as "x".
                if (binding.editName.getText() == null) {
                    name = "";
                } else {
                    name = binding.editName.getText().toString().trim();
                }

                // The name is saved before the dialog is dismissed, so the dismiss listener runs
                // after the name is stored.
                App.saveName(name);

                ((BottomSheetDialog) second).dismiss();

                SoundPlayer.getInstance().playClickSound();
                return;
            case 1:
                MenuFragment fragment = (MenuFragment) first;
                Data data = (Data) second;

                // link is non-null here because MenuLiveDataObserver attaches this handler only
                // when data.link is set; startsWith below depends on that.
                String link = data.link;
                String title = data.title;
                String text = data.text;

                // Ignores the tap while another dialog is open or the fragment is detached. The
                // flag set next blocks a second dialog until a close listener clears it.
                if (fragment.isTransitioning || fragment.getActivity() == null) {
                    return;
                }

                fragment.isTransitioning = true;

                SoundPlayer.getInstance().playClickSound();

                LayoutInflater layoutInflater = LayoutInflater.from(fragment.getActivity());
                ConstraintLayout layout = fragment.binding.root;
                // The view is inflated with attachToRoot false so it gets layout params from the
                // root, then it is added explicitly.
                View dialogView = layoutInflater.inflate(LayoutIds.dialog_momo, layout, false);

                layout.addView(dialogView);

                // id always holds the last id looked up, so if a lookup fails the exception below
                // names the missing view.
                int id = ViewIds.btn_close;
                AppCompatImageView btnClose = (AppCompatImageView) ViewUtils.findChildViewById(dialogView, id);

                if (btnClose != null) {
                    id = ViewIds.btn_join;
                    AppCompatTextView btnJoin = (AppCompatTextView) ViewUtils.findChildViewById(dialogView, id);

                    if (btnJoin != null) {
                        id = ViewIds.fn_container;
                        LinearLayoutCompat fnContainer = (LinearLayoutCompat) ViewUtils.findChildViewById(dialogView, id);

                        // fnContainer and imgIcon are looked up only to confirm that the layout
                        // contains them; they are not used further.
                        if (fnContainer != null) {
                            id = ViewIds.img_icon;
                            AppCompatImageView imgIcon = (AppCompatImageView) ViewUtils.findChildViewById(dialogView, id);

                            if (imgIcon != null) {
                                id = ViewIds.tv_title;
                                TextView tvTitle = (TextView) ViewUtils.findChildViewById(dialogView, id);

                                if (tvTitle != null) {
                                    ConstraintLayout dialog = (ConstraintLayout) dialogView;
                                    MenuDialogViews promoDialogViews = new MenuDialogViews(tvTitle, btnClose, btnJoin, dialog);

                                    // A null text or title leaves the layout's own strings in
                                    // place.
                                    if (text != null)
                                        tvTitle.setText(text);

                                    if (title != null)
                                        btnJoin.setText(title);

                                    // The close button uses action 0 of DialogButtonListener,
                                    // which removes promoDialogViews.root and clears
                                    // isTransitioning.
                                    btnClose.setOnClickListener(new DialogButtonListener(fragment, promoDialogViews, 0));

                                    // Web links open externally, anything else just closes the dialog
                                    if (link.startsWith("http")) {
                                        btnJoin.setOnClickListener(new ClickAction(fragment, promoDialogViews, link, 2));
                                    } else {
                                        btnJoin.setOnClickListener(new DialogButtonListener(fragment, promoDialogViews, 1));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }

                // This is reached only when one of the lookups returned null; getResourceName
                // turns the numeric id into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(id)));
            default:
                // Purchase path. Nothing happens when the adapter has no listener.
                ShopItemListener bin = ((IapAdapter) first).listener;

                if (bin != null) {
                    IAP getIAP = (IAP) second;
                    ProductDetailsHolder productDetails = getIAP.productDetails;
                    ShopFragment tempShopFragment = (ShopFragment) bin.fragment;

                    tempShopFragment.getClass();

                    SoundPlayer.getInstance().playClickSound();

                    BillingManager billingManager = BillingManager.getInstance();
                    FragmentActivity fragmentActive = tempShopFragment.getActivity();

                    billingManager.getClass();

                    // Returns silently when the activity is gone or finishing, or when the item's
                    // product details have not been loaded.
                    if (fragmentActive != null && !fragmentActive.isFinishing() && productDetails != null) {
                        // While a purchase is already loading, the tap only logs; otherwise
                        // setLoading(true) marks the purchase before the parameters are built.
                        if (billingManager.purchasing) {
                            Log.v("purchase", "loading");
                        } else {
                            billingManager.setLoading(true);

                            ProductParams.Builder paramsBuilder = new ProductParams.Builder();
                            paramsBuilder.productDetails = productDetails;

                            // The offer token is copied only when an offer exists and carries a
                            // non-null token.
                            if (productDetails.getOffer() != null) {
                                productDetails.getOffer().getClass();
                                String s = productDetails.getOffer().offerToken;

                                if (s != null) {
                                    paramsBuilder.offerToken = s;
                                }
                            }

                            Objects.requireNonNull(paramsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");

                            // A subscription product needs an offer token, so one without a token
                            // throws here instead of reaching the billing client.
                            if (paramsBuilder.productDetails.subscriptionOffers != null) {
                                Objects.requireNonNull(paramsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                            }

                            ProductParams productDetailsParams = new ProductParams(paramsBuilder);

                            FixedList singleParams = Lists.of(productDetailsParams);

                            List<ProductParams> productDetailsParamsList = new ArrayList<>(singleParams);

                            boolean hasProducts = true ^ productDetailsParamsList.isEmpty();

                            if (!hasProducts) {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }

                            productDetailsParamsList.forEach(new MetadataBuilder());

                            PurchaseFlowParams billingFlowParams = new PurchaseFlowParams();

                            // hasPackageName is true when the first product's package name is not
                            // empty.
                            boolean hasPackageName = hasProducts && !((ProductParams) productDetailsParamsList.get(0)).product.getPackageName().isEmpty();

                            billingFlowParams.hasPackageName = hasPackageName;
                            billingFlowParams.obfuscatedAccountId = null;
                            billingFlowParams.obfuscatedProfileId = null;

                            boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));

                            boolean hasExternalTransaction = !TextUtils.isEmpty(null);

                            if (hasOldPurchase && hasExternalTransaction) {
                                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            }

                            // No subscription is being replaced: the old purchase token and the
                            // original transaction id are null, and the replacement mode is 0.
                            UpdateParams subscriptionUpdateParams = new UpdateParams();

                            subscriptionUpdateParams.oldPurchaseToken = null;
                            subscriptionUpdateParams.replacementMode = 0;
                            subscriptionUpdateParams.originalTransactionId = null;
                            billingFlowParams.subscriptionUpdateParams = subscriptionUpdateParams;

                            billingFlowParams.skuDetailsList = new ArrayList<>();
                            billingFlowParams.offerPersonalized = false;
                            billingFlowParams.productParamsList = Lists.copyOf(productDetailsParamsList);

                            ((PurchaseClient) billingManager.billingClient).launchBillingFlow(fragmentActive, billingFlowParams);
                        }
                    }
                }
        }
    }
}
