/*
 * Lists the products of one order in read-only rows that reuse the cart row layout. Each bind
 * converts the stored price with a rate fixed at construction and puts the adapter's currency
 * symbol in front. The image is loaded with Glide from the first non-empty of two image URLs, and
 * the size label is shown only when a size exists. The cart controls in the layout are hidden on
 * every bind.
 */
package com.lanlevio.jadkart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.order.OrderProductModel;

import java.util.ArrayList;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.BindViewHolder> {
    private Context context;
    private ArrayList<OrderProductModel> products;

    /**
     * Both values come from the constructor. conversionRate is parsed with Double.valueOf on every
     * bind of a priced product, so it must be numeric text: null throws NullPointerException,
     * other text throws NumberFormatException, and "0" prints Infinity.
     */
    private String currencySymbol = "";
    private String conversionRate = "";
    public OrderProductAdapter(Context context, ArrayList<OrderProductModel> products, String mySymbol, String myConversionRate) {
        this.context = context;
        this.products = products;
        this.currencySymbol = mySymbol;
        this.conversionRate = myConversionRate;
    }

    @Override
    public int getItemCount() {
        // products must be non-null, since no null check is made here.
        return products.size();
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, and lets RecyclerView
        // attach the row.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v2 = inflater.inflate(R.layout.list_cart, parent, false);

        return new BindViewHolder(v2);
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, int position) {
        OrderProductModel product = products.get(position);
        if (!TextUtils.isEmpty(product.getProductName())) {
            holder.txt_product_name.setText(product.getProductName());
        }
        if (!TextUtils.isEmpty(product.getProductPrice())) {
            // Shown price is the stored price divided by the conversion rate.
            String value = String.format("%.2f",( Double.valueOf(product.getProductPrice())/ Double.valueOf(conversionRate)));
            // A price of "150" at rate "75" gives 2.00, shown as "$2.00" for symbol "$". %.2f
            // follows the default locale, so the decimal separator may be a comma.
            holder.txt_sell_prices.setText(currencySymbol + value);
        }
        // The delete button, discount text and cart quantity controls of list_cart do not apply to
        // a past order and are hidden on every bind.
        holder.img_delete.setVisibility(View.GONE);
        holder.txt_off.setVisibility(View.GONE);
        holder.linear_cart.setVisibility(View.GONE);
        // Falls back to getTimg1 when getPr_imgt is empty. If both are empty, the not-found image
        // replaces the row's previous one.
        if (!TextUtils.isEmpty(product.getPr_imgt())) {
            // The spinning drawable is the placeholder while Glide loads; a failed load shows
            // img_not_found instead.
            CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
            progressDrawable.setStrokeWidth(5f);
            progressDrawable.setCenterRadius(25f);
            progressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.colorAccent));
            progressDrawable.start();
            Glide.with(context)
                    .load(product.getPr_imgt())
                    .apply(new RequestOptions().placeholder(progressDrawable)
                            .error(R.drawable.img_not_found))
                    .into(holder.img_product);
        } else {
            if (!TextUtils.isEmpty(product.getTimg1())) {
                CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
                progressDrawable.setStrokeWidth(5f);
                progressDrawable.setCenterRadius(25f);
                progressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.colorAccent));
                progressDrawable.start();
                Glide.with(context)
                        .load(product.getTimg1())
                        .apply(new RequestOptions().placeholder(progressDrawable)
                                .error(R.drawable.img_not_found))
                        .into(holder.img_product);
            } else {
                Glide.with(context).load(R.drawable.img_not_found).into(holder.img_product);
            }

        }
        // Visibility is set in both branches, so a recycled row never keeps the previous product's
        // size label.
        if (!TextUtils.isEmpty(product.getProductSize())) {
            holder.txt_size.setText("Size - "+product.getProductSize());
            holder.txt_size.setVisibility(View.VISIBLE);
        }else {
            holder.txt_size.setVisibility(View.GONE);
        }
    }

    /**
     * Product row holder whose fields are filled by ButterKnife.bind through
     * OrderProductAdapter$BindViewHolder_ViewBinding, and which are readable by the adapter.
     */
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
        @BindView(R.id.linear_cart)
        LinearLayout linear_cart;


        public BindViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
