/*
 * Adapts the shop's product list to a RecyclerView. Each row is inflated from content_coin and
 * bound to one IAP from items, and the shop replaces items as a whole. Each row's click handler is
 * a DialogClickHandler built from this adapter, the product and kind 2, so the handler can reach
 * the adapter's listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;

import app.ads.LayoutIds;
import app.ads.ViewIds;
import app.menu.listeners.DialogClickHandler;
import net.ixrovio.loto.IAP;
import purchases.ShopItemListener;

/**
 * The shop's products, each shown by content_coin with its title, coins and store price. A tap on
 * a product starts its purchase through DialogClickHandler.
 */
public final class IapAdapter extends RecyclerView.Adapter<IapAdapter.Holder> {
    public final ShopItemListener listener;
    /**
     * Starts empty, so getItemCount is 0 until ShopFragment.showProducts assigns a new list and
     * calls notifyDataSetChanged.
     */
    public ArrayList<IAP> items = new ArrayList<>();

    public IapAdapter(ShopItemListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.content_coin, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        IAP iap = items.get(position);
        holder.title.setText(iap.title);
        // Coins are formatted with the default locale's grouping. For example, 10000 shows as
        // 10,000 in an English locale.
        holder.coin.setText(NumberFormat.getInstance().format(iap.coin));
        holder.price.setText(iap.price);
        // A new handler is set on every bind because a recycled row may now show a different
        // product, and the old handler would still point at the previous one.
        holder.itemView.setOnClickListener(new DialogClickHandler(this, iap, 2));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView coin;
        public final TextView price;

        public Holder(View view) {
            super(view);
            title = view.findViewById(ViewIds.tv_title);
            coin = view.findViewById(ViewIds.tv_coin);
            price = view.findViewById(ViewIds.tv_price);
        }
    }
}
