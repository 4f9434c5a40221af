/*
 * Builds the shop screen and drives it from two LiveData values of the shared BillingManager: the
 * product list goes to the adapter, and the loading flag goes to the spinner and the empty text.
 * Loading is switched on before the store connection starts, so the spinner stays until a billing
 * callback sets loading false. showProducts re-runs showLoading with the stored flag, so the empty
 * text follows the new item count.
 */
package net.ixrovio.loto.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.IapAdapter;
import app.ads.BillingManager;
import app.ads.BillingSetupCallback;
import app.ads.LayoutIds;
import app.ads.ViewIds;
import billing.StoreClient;
import net.ixrovio.loto.IAP;
import purchases.ShopItemListener;

/**
 * The shop: lists BillingManager.lastValues, shows loadingState, and an empty text when nothing
 * is for sale. Opening it connects to the store, whose setup listener loads the products.
 */
public class ShopFragment extends Fragment {
    public IapAdapter adapter;
    public View loadingView;
    public View emptyText;
    /**
     * Last loading value seen. It is kept so showProducts can refresh the empty text without
     * waiting for a new loading event.
     */
    public boolean loading;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_shop, container, false);
        loadingView = root.findViewById(ViewIds.loading);
        emptyText = root.findViewById(ViewIds.tv_shop_empty);
        // This kind-0 listener both observes lastValues and is handed to the adapter.
        ShopItemListener productsListener = new ShopItemListener(this, 0);
        adapter = new IapAdapter(productsListener);
        RecyclerView recyclerView = root.findViewById(ViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        root.findViewById(ViewIds.btn_close).setOnClickListener(new ShopItemListener(this, 2));

        // The observers are tied to the view lifecycle. They stop when the view is destroyed, and
        // a recreated view registers fresh ones.
        BillingManager billingManager = BillingManager.getInstance();
        ((MutableLiveData) billingManager.lastValues).observe(getViewLifecycleOwner(), productsListener);
        ((MutableLiveData) billingManager.loadingState).observe(getViewLifecycleOwner(), new ShopItemListener(this, 1));
        // Set before startConnection, so loading is already on before any setup callback can
        // switch it off.
        billingManager.setLoading(true);
        ((StoreClient) billingManager.billingClient).startConnection(new BillingSetupCallback(billingManager));
        return root;
    }

    public final void showProducts(ArrayList<IAP> products) {
        adapter.items = products;
        adapter.notifyDataSetChanged();
        // For example, an empty list that arrives while loading is false shows the empty text,
        // while the same list during loading keeps it hidden.
        showLoading(loading);
    }

    /**
     * The empty text shows only once loading is done and there is no product.
     */
    public final void showLoading(boolean loading) {
        this.loading = loading;
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(!loading && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
