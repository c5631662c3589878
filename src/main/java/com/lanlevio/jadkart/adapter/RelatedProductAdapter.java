/*
 * Shows related products as cards with an image, a capitalised name, a price and a free-shipping
 * badge. The price is chosen from the global flags in the details response model and the stored
 * user type and discount. Card, add-to-cart and buy-now taps go to a RelatedActionListener by
 * position. There is a single view type, with no footer or favourite icon. Prices are computed in
 * float without rounding, so the same inputs can show a different price here than in
 * ProductListAdapter.
 */
package com.lanlevio.jadkart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.productdetails.ProductDetailsResponceModel;
import com.lanlevio.jadkart.model.productdetails.RelatedProductModel;
import com.lanlevio.jadkart.util.Logger;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PreferenceUtils;

import java.util.ArrayList;

public class RelatedProductAdapter extends RecyclerView.Adapter<RelatedProductAdapter.BindViewHolder> {


    /**
     * Used for inflating rows, Glide loads, resources, preferences and toasts.
     */
    private Context context;

    /**
     * This is the caller's list itself, and click handlers write cart_count into its elements.
     */
    private ArrayList<RelatedProductModel> items;

    /**
     * Set through setRelatedActionListener. Card taps call it without a null check.
     */
    private RelatedActionListener listener;

    /**
     * Source of the global flags read on every bind and on every add-to-cart or buy-now tap.
     */
    private ProductDetailsResponceModel responseModel;


    public RelatedProductAdapter(Context context, ArrayList<RelatedProductModel> items, ProductDetailsResponceModel responseModel) {
        this.context = context;
        this.items = items;
        this.responseModel = responseModel;

    }


    @Override
    public int getItemCount() {
        // There is no null guard, so the list passed to the constructor must be non-null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RelatedProductAdapter.BindViewHolder holder, final int position) {

        final RelatedProductModel model = items.get(position);


        // A fresh spinning drawable is made on each bind and serves as Glide's placeholder until
        // the image loads. An empty URL loads the not-found image directly.
        final CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(25f);
        circularProgressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark));
        circularProgressDrawable.start();

        if (!TextUtils.isEmpty(model.getImg1())) {
            Glide.with(context).load(model.getImg1())
                    .apply(new RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.img_not_found))
                    .into(holder.img_product);
        } else {
            Glide.with(context).load(R.drawable.img_not_found).into(holder.img_product);
        }

        if (!TextUtils.isEmpty(model.getName())) {
            String name = model.getName().toLowerCase();
            holder.txt_product_name.setText("" + NetworkUtils.capitalize(name));
        }


        // Reseller prices apply only when the reseller module flag is 1 and the stored USERTYPE
        // equals "1", ignoring case. A per-product discount takes precedence over a per-user
        // percentage.
        if (responseModel.getGlobalvars().getDefineResellerModuleActivation() == 1
                && PreferenceUtils.getString(context, "USERTYPE").equalsIgnoreCase("1")) {
            if (responseModel.getGlobalvars().getDefineResellerDiscountActivation() == 1) {
                String resellerDIScount = model.getResellerDiscount();
                Logger.debug("RESELLERDISCOUNT :: " + resellerDIScount);
                if (!TextUtils.isEmpty(resellerDIScount) && !resellerDIScount.equalsIgnoreCase("0")) {
                    // Flat discount in float with no rounding: sellprice "250" and discount "20.5"
                    // give 229.5. ProductListAdapter rounds the discount and passes 229.0 for the
                    // same inputs.
                    Float offerPrice = Float.parseFloat(model.getSellprice()) - Float.parseFloat(resellerDIScount);

                    holder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, String.valueOf(offerPrice)));

                } else {
                    // Passing sellprice through Float.valueOf normalises it before formatting, so
                    // "250" becomes "250.0". A non-numeric value throws NumberFormatException.
                    holder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, String.valueOf(Float.valueOf(model.getSellprice()))));

                }
            } else if (responseModel.getGlobalvars().getDefineResellerDiscountByUserSeperateActivation() == 1) {
                if (!TextUtils.isEmpty(PreferenceUtils.getString(context, "USERDISCOUNT"))) {

                    // Percentage discount in float: sellprice "200" and USERDISCOUNT "12.5" give
                    // 200 - 200 * 12.5 / 100 = 175.0. The rounded int arithmetic in
                    // ProductListAdapter gives 174 for the same inputs.
                    String offerPrice = String.valueOf(Float.parseFloat(model.getSellprice()) - ((Float.valueOf(model.getSellprice()) * Float.valueOf(PreferenceUtils.getString(this.context, "USERDISCOUNT"))) / 100));
                    holder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, offerPrice));

                } else {
                    holder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, String.valueOf(Float.valueOf(model.getSellprice()))));

                }
            } else {
                holder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, String.valueOf(Float.valueOf(model.getSellprice()))));
            }

        } else {
            holder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, String.valueOf(Float.valueOf(model.getSellprice()))));
        }

        // The badge shows only when both shipping flags are 1 and shippingType is "1". Other paths
        // set GONE explicitly, so a recycled card drops an earlier product's badge.
        if (responseModel.getGlobalvars().getDisShippingChargeApply() == 1
                && responseModel.getGlobalvars().getDefineShippingTypeFreePaidActivation() == 1) {
            String freeShipping = model.getShippingType();
            if (!TextUtils.isEmpty(freeShipping) && freeShipping.equalsIgnoreCase("1")) {
                holder.img_freeshipping.setVisibility(View.VISIBLE);
            } else
                holder.img_freeshipping.setVisibility(View.GONE);
        } else {
            holder.img_freeshipping.setVisibility(View.GONE);
        }


        // Reports the position captured at this bind, and the listener is called without a null
        // check.
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onItemClick(position);

            }
        });


        holder.txt_add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flag 1 allows the action regardless of stock, and flag 2 only when stockstatus
                // is "1". Otherwise "Out of Stock" is shown. cart_count is set before
                // notifyItemChanged and the callback.
                if (responseModel.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                    if (listener != null) {
                        items.get(position).cart_count = "1";
                        notifyItemChanged(position);

                        listener.onAddToCart(position);
                    }
                } else if (responseModel.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2
                        && model.getStockstatus().equalsIgnoreCase("1")) {
                    if (listener != null) {
                        items.get(position).cart_count = "1";
                        notifyItemChanged(position);

                        listener.onAddToCart(position);
                    }
                } else {
                    PreferenceUtils.showToast(context, "Out of Stock");
                }
            }
        });


        // Follows the same stock rules and cart_count update as add-to-cart, but ends in onBuyNow.
        // With no listener set, an allowed tap does nothing.
        holder.txt_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (responseModel.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                    if (listener != null) {
                        items.get(position).cart_count = "1";
                        notifyItemChanged(position);
                        listener.onBuyNow(position);
                    }
                } else if (responseModel.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2
                        && model.getStockstatus().equalsIgnoreCase("1")) {
                    if (listener != null) {
                        items.get(position).cart_count = "1";
                        notifyItemChanged(position);

                        listener.onBuyNow(position);
                    }
                } else {
                    PreferenceUtils.showToast(context, "Out of Stock");
                }

            }
        });
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the adapter's context with the RecyclerView as parent but not attached, so
        // the list supplies layout params and attaches the row itself. viewType is ignored because
        // there is only one row layout.
        View bindView = LayoutInflater.from(context).inflate(R.layout.list_related_product, parent, false);
        return new BindViewHolder(bindView);
    }


    /**
     * Must be called before the first card tap.
     */
    public void setRelatedActionListener(RelatedActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the position captured at bind. Add-to-cart and buy-now run after
     * cart_count is set to "1" and the row is notified.
     */
    public interface RelatedActionListener {
        void onItemClick(int position);

        void onAddToCart(int position);

        void onBuyNow(int position);

    }

    public class BindViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are filled by RelatedProductAdapter$BindViewHolder_ViewBinding through
         * ButterKnife.bind in the constructor. They are package-private so that class can assign
         * them.
         */
        @BindView(R.id.card_main)
        CardView card_main;
        @BindView(R.id.img_product)
        ImageView img_product;
        @BindView(R.id.img_freeshipping)
        ImageView img_freeshipping;
        @BindView(R.id.txt_product_name)
        TextView txt_product_name;
        @BindView(R.id.txt_offer_prices)
        TextView txt_offer_prices;
        @BindView(R.id.txt_mrp_title)
        TextView txt_mrp_title;
        @BindView(R.id.txt_discount)
        TextView txt_discount;
        @BindView(R.id.txt_reseller_prices)
        TextView txt_reseller_prices;
        @BindView(R.id.txt_add_to_cart)
        TextView txt_add_to_cart;
        @BindView(R.id.img_discount)
        ImageView img_discount;
        @BindView(R.id.txt_reseller_mrp)
        TextView txt_reseller_mrp;
        @BindView(R.id.txt_buy_now)
        TextView txt_buy_now;

        public BindViewHolder(View itemView) {
            super(itemView);
            // Runs in the constructor, so every field is set before onBindViewHolder reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
