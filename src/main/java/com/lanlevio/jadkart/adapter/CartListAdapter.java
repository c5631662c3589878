/*
 * Shows each item of the caller's cart list as a row and reports minus, plus and delete taps to
 * one listener with the row's position. The caller changes the list itself and then refreshes the
 * adapter. Prices pass through NetworkUtils.formatPrice and images load through Glide. The
 * listener is set through setOnCartItemClickListener before any row is tapped.
 */
package com.lanlevio.jadkart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.cart.CartModel;
import com.lanlevio.jadkart.util.NetworkUtils;

import java.util.ArrayList;

/**
 * Cart rows: image, name, price, size and quantity, with minus, plus and delete reported to the
 * listener as adapter positions.
 */
public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.BindViewHolder> {

    private Context context;
    private ArrayList<CartModel> items;
    private OnCartItemClickListener clickListener;

    public CartListAdapter(Context context, ArrayList<CartModel> items) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes show after a notify.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_cart, parent, false);
        return new BindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, final int position) {
        CartModel item = items.get(position);
        holder.txt_product_name.setText(item.getName());
        holder.txt_sell_prices.setText(NetworkUtils.formatPrice(context, item.getSellprice()));
        holder.txt_count.setText(item.getQuantity());
        // The discount label is hidden on every cart row.
        holder.txt_off.setVisibility(View.GONE);
        // A row with a size shows "Size - " followed by it, for example "Size - XL". A row without
        // one hides the label.
        if (!TextUtils.isEmpty(item.getProductSize())) {
            holder.txt_size.setText("Size - " + item.getProductSize());
        } else {
            holder.txt_size.setVisibility(View.GONE);
        }
        // Glide shows img_not_found if the product image fails to load.
        Glide.with(context)
                .load(item.getImg1())
                .apply(new RequestOptions().error(R.drawable.img_not_found))
                .into(holder.img_product);

        // Each tap reports the position this row was bound at, and the listener uses it to index
        // the same list.
        holder.txt_min.setOnClickListener(view -> clickListener.decrease(position));
        holder.txt_incress.setOnClickListener(view -> clickListener.increase(position));
        holder.img_delete.setOnClickListener(view -> clickListener.remove(position));
    }

    public void setOnCartItemClickListener(OnCartItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnCartItemClickListener {
        void decrease(int position);

        void remove(int position);

        void increase(int position);
    }

    public class BindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_product)
        ImageView img_product;
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.txt_product_name)
        TextView txt_product_name;
        @BindView(R.id.txt_sell_prices)
        TextView txt_sell_prices;
        @BindView(R.id.txt_off)
        TextView txt_off;
        @BindView(R.id.txt_min)
        TextView txt_min;
        @BindView(R.id.txt_count)
        TextView txt_count;
        @BindView(R.id.txt_incress)
        TextView txt_incress;
        @BindView(R.id.txt_size)
        TextView txt_size;

        public BindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
