/*
 * Renders a paged product list in which each element of items becomes a card. The card's price
 * follows the global flags in the response model and the stored user type and discount, and its
 * taps reach a ProductActionListener by position. While showFooter is in effect, the last element
 * of items is bound as a loading/error footer instead of a card, so the footer takes a list slot
 * rather than adding one. setError turns that footer into its error form, and the footer's retry
 * clears the error and calls onRetry. Card and retry taps call the listener without a null check,
 * so setActionListener must come first.
 */
package com.lanlevio.jadkart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.productlist.ProductListModel;
import com.lanlevio.jadkart.model.productlist.ProductListResponceModel;
import com.lanlevio.jadkart.util.Logger;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PreferenceUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * RecyclerView adapter for the product list.
 */
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder and onBindViewHolder both
     * switch on them, so a new type needs a case in each.
     */
    private static final int VIEW_ITEM = 0;
    private static final int VIEW_FOOTER = 1;

    /**
     * Used for Glide loads, resources, preferences and toasts during binding and clicks.
     */
    private Context context;
    /**
     * This is the caller's list itself, not a copy. Click handlers write cart_count into its
     * elements, and its last element serves as the footer slot while the footer is shown.
     */
    private ArrayList<ProductListModel> items;
    private ProductActionListener listener;
    /**
     * Read on every bind and on every add-to-cart or buy-now tap for its global flags, so it has
     * to be non-null for the whole life of the adapter.
     */
    private ProductListResponceModel responseModel;
    /**
     * Set only by showFooter and hideFooter, and read only by getItemViewType.
     */
    private boolean footerVisible = false;
    /**
     * Chooses between the error layout and the spinner when the footer is bound.
     */
    private boolean hasError = false;
    /**
     * Holds the last non-null message handed to setError. It stays null until then, which makes
     * the footer show the default error string.
     */
    private String errorMessage;

    /**
     * Constructor.
     * Initializes the context and dataset.
     */
    public ProductListAdapter(Context context, ArrayList<ProductListModel> items, ProductListResponceModel responseModel) {
        this.context = context;
        this.items = items;
        this.responseModel = responseModel;
    }

    /**
     * Marks the footer as failed or not and passes the footer's index (the last one) to
     * notifyItemChanged. A null message keeps the previous errorMessage, so clearing the error
     * leaves the old text for the next failure set with null.
     */
    public void setError(boolean value, String message) {
        hasError = value;
        // The footer is rebound on the next layout pass, after errorMessage is updated below, so
        // the new text is the one shown.
        notifyItemChanged(items.size() - 1);
        if (message != null) {
            errorMessage = message;
        }
    }


    @Override
    public int getItemCount() {
        // The footer is one of the items, so no extra row is counted for it. A null list counts as
        // empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example: with 21 items and the footer shown, positions 0 to 19 are cards and position 20
        // is the footer. With the footer hidden, all 21 are cards.
        if (position == items.size() - 1 && footerVisible) {
            return VIEW_FOOTER;
        }
        return VIEW_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The model is fetched before the type check, so the footer position also reads its
        // element of items, though only the card branch uses it.
        final ProductListModel model = items.get(position);
        // Get the view type of the current item.
        int viewType = getItemViewType(position);
        switch (viewType) {

            case VIEW_ITEM:
                final MovieVH productViewHolder = (MovieVH) holder;

                // A fresh spinning drawable is made on each bind and tinted with colorPrimaryDark.
                // It serves as Glide's placeholder until the image arrives.
                final CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(25f);
                circularProgressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark));
                circularProgressDrawable.start();

                // An empty image URL shows the not-found image in place of the row's last one.
                if (!TextUtils.isEmpty(model.getImg1())) {
                    Glide.with(context).load(model.getImg1())
                            .apply(new RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.img_not_found))
                            .into(productViewHolder.img_product);
                } else {
                    Glide.with(context).load(R.drawable.img_not_found).into(productViewHolder.img_product);
                }

                if (!TextUtils.isEmpty(model.getName())) {
                    // The name is lowercased first, so capitalize always starts from an
                    // all-lowercase string.
                    String name = model.getName().toLowerCase();
                    productViewHolder.txt_product_name.setText("" + NetworkUtils.capitalize(name));
                }

                // Reseller prices apply only when the reseller module flag is 1 and the stored
                // USERTYPE equals "1", ignoring case. Every other user sees the plain sellprice.
                if (responseModel.getGlobalvars().getDefineResellerModuleActivation() == 1
                        && PreferenceUtils.getString(context, "USERTYPE").equalsIgnoreCase("1")) {
                    // A per-product reseller discount takes precedence over a per-user percentage
                    // discount. When neither flag is 1, the plain sellprice is shown.
                    if (responseModel.getGlobalvars().getDefineResellerDiscountActivation() == 1) {
                        String resellerDIScount = model.getResellerDiscount();
                        Logger.debug("RESELLERDISCOUNT :: " + resellerDIScount);
                        if (!TextUtils.isEmpty(resellerDIScount) && !resellerDIScount.equalsIgnoreCase("0")) {
                            // The discount is a flat amount rounded to a whole number, while
                            // sellprice keeps its fraction. Sellprice "250" with discount "20.5"
                            // gives 250 - 21 = 229.0. A non-numeric string makes Float.valueOf
                            // throw NumberFormatException.
                            Float  offerPrice   = Float.valueOf(model.getSellprice()) - Math.round(Float.valueOf(resellerDIScount));
                            productViewHolder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, String.valueOf(offerPrice)));

                        } else {
                            productViewHolder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, model.getSellprice()));
                        }
                    } else if (responseModel.getGlobalvars().getDefineResellerDiscountByUserSeperateActivation() == 1) {
                        if (!TextUtils.isEmpty(PreferenceUtils.getString(context, "USERDISCOUNT"))) {

                            // Percentage discount in int arithmetic: the price and the percentage
                            // are each rounded, and the division by 100 truncates. Sellprice
                            // "199.6" with USERDISCOUNT "12.5" gives 200 - (200 * 13 / 100) = 200
                            // - 26 = 174, passed on as "174" with no decimals.
                            String offerPrice = String.valueOf(Math.round(Float.valueOf(model.getSellprice())) - Math.round(Math.round(Float.valueOf(model.getSellprice())) * Math.round(Float.valueOf(PreferenceUtils.getString(this.context, "USERDISCOUNT"))) / 100));
                            productViewHolder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, offerPrice));

                        } else {
                            productViewHolder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, model.getSellprice()));
                        }
                    } else {
                        productViewHolder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, model.getSellprice()));
                    }
                } else {
                    productViewHolder.txt_offer_prices.setText(NetworkUtils.formatPrice(context, model.getSellprice()));
                }

                // The badge shows only when both shipping flags are 1 and the product's
                // shippingType is "1". Every other path sets GONE explicitly, so a recycled card
                // does not keep a badge from an earlier product.
                if (responseModel.getGlobalvars().getDisShippingChargeApply() == 1
                        && responseModel.getGlobalvars().getDefineShippingTypeFreePaidActivation() == 1) {
                    String freeShipping = model.getShippingType();
                    if (!TextUtils.isEmpty(freeShipping) && freeShipping.equalsIgnoreCase("1")) {
                        productViewHolder.img_freeshipping.setVisibility(View.VISIBLE);
                    } else
                        productViewHolder.img_freeshipping.setVisibility(View.GONE);
                } else {
                    productViewHolder.img_freeshipping.setVisibility(View.GONE);
                }

                // Only "1", in any case, counts as favourite. An empty or any other value shows
                // the outline icon.
                if (TextUtils.isEmpty(model.getIsFavourite())) {

                    Glide.with(context).load(R.drawable.ic_unfavorites).into(productViewHolder.img_favourite);

                } else {
                    if (model.getIsFavourite().equalsIgnoreCase("1")) {
                        Glide.with(context).load(R.drawable.ic_favorites).into(productViewHolder.img_favourite);
                    } else {
                        Glide.with(context).load(R.drawable.ic_unfavorites).into(productViewHolder.img_favourite);
                    }
                }


                // position is the index captured at this bind, and the listener receives that
                // value until the row is bound again.
                productViewHolder.card_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listener.onItemClick(position);

                    }
                });
                // The icon is swapped at once, but the model's isFavourite is not changed here.
                // Which callback the next tap fires therefore depends on the listener updating the
                // model.
                productViewHolder.img_favourite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 0 for not favourite, 1 for favourite
                        if (listener != null) {
                            if (!TextUtils.isEmpty(model.getIsFavourite()) && model.getIsFavourite().equalsIgnoreCase("1")) {
                                Glide.with(context).load(R.drawable.ic_unfavorites).into(productViewHolder.img_favourite);
                                listener.onRemoveFavourite(position);
                            } else {
                                Glide.with(context).load(R.drawable.ic_favorites).into(productViewHolder.img_favourite);
                                listener.onAddFavourite(position);
                            }
                        }

                    }
                });

                productViewHolder.txt_add_to_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Flag 1 allows the action whatever the stock, and flag 2 allows it only
                        // when stockstatus is "1". Any other case shows an "Out of Stock" toast.
                        // With no listener set, an allowed tap does nothing at all.
                        if (responseModel.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                            if (listener != null) {
                                // cart_count is set to "1" and notifyItemChanged is called before
                                // the listener, so the callback sees the updated item.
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

                // Follows the same stock rules and cart_count update as add-to-cart, but ends in
                // onBuyNow.
                productViewHolder.txt_buy_now.setOnClickListener(new View.OnClickListener() {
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


                break;

            case VIEW_FOOTER:
                // The error layout and the spinner are toggled together, so exactly one of them
                // shows on every footer bind.
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                if (hasError) {
                    loadMoreViewHolder.errorLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.progressView.setVisibility(View.GONE);

                    if (errorMessage != null) {
                        loadMoreViewHolder.errorText.setText(errorMessage);
                    } else {
                        // This branch is reached only while setError has never been given a
                        // non-null message.
                        loadMoreViewHolder.errorText.setText(context.getString(R.string.error_msg_unknown));
                    }
                } else {
                    loadMoreViewHolder.errorLayout.setVisibility(View.GONE);
                    loadMoreViewHolder.progressView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // Get LayoutInflater.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Rows are inflated against the RecyclerView but not attached, so their layout params come
        // from the list and the list attaches them itself.
        switch (viewType) {
            case VIEW_ITEM:
                // Inflate the custom view.
                View movieItemView = inflater.inflate(R.layout.list_product, parent, false);
                //Instantiate a MovieVH.
                viewHolder = new MovieVH(movieItemView);
                break;
            case VIEW_FOOTER:
                View progressItemView = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(progressItemView);
                break;
        }

        return viewHolder;
    }

    /**
     * Only flips the flag, without notifying. The last row changes type when it is next bound, so
     * the caller has to notify that position or the data set.
     */
    public void showFooter() {
        footerVisible = true;
    }

    public void hideFooter() {
        footerVisible = false;
    }

    /**
     * Needed before any card or footer-retry tap, since those call the listener without a null
     * check. Favourite, cart and buy-now taps skip the call when the listener is null.
     */
    public void setActionListener(ProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * ViewHolder class that represents the view of each list item.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {


        /**
         * These fields are filled by ProductListAdapter$MovieVH_ViewBinding through
         * ButterKnife.bind in the constructor. They stay package-private so that class, in the
         * same package, can assign them.
         */
        @BindView(R.id.card_main)
        CardView card_main;
        @BindView(R.id.img_product)
        ImageView img_product;
        @BindView(R.id.img_freeshipping)
        ImageView img_freeshipping;
        @BindView(R.id.img_favourite)
        ImageView img_favourite;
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

        public MovieVH(View itemView) {
            super(itemView);

            // Binding in the constructor means every field is set before onBindViewHolder reads
            // it.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ViewHolder class that represents the loadMore view .
     */
    protected class LoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AVLoadingIndicatorView progressView;
        private ImageButton retryButton;
        private TextView errorText;
        private LinearLayout errorLayout;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            // Plain findViewById lookups against the footer row layout, so all four ids must exist
            // there.
            progressView = itemView.findViewById(R.id.loadmore_progress);
            retryButton = itemView.findViewById(R.id.loadmore_retry);
            errorText = itemView.findViewById(R.id.loadmore_errortxt);
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            // The retry button and the whole error layout share one click handler.
            retryButton.setOnClickListener(this);
            errorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                // Tapping either the retry button or the error area clears the error state and asks
                // the listener for the failed page again. The message stays for reuse.
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    // setError also notifies the last position, so the footer is rebound as a
                    // spinner while the listener reloads.
                    setError(false, null);
                    listener.onRetry();
                    break;

            }
        }
    }

    /**
     * Listener for actions on a product item.
     */
    public interface ProductActionListener {

        /**
         * Every callback receives the position captured when the card was last bound.
         */
        void onItemClick(int position);

        /**
         * The favourite callbacks run after the icon has already been swapped, and the adapter
         * leaves the model's isFavourite unchanged.
         */
        void onAddFavourite(int position);

        void onRemoveFavourite(int position);

        /**
         * Add-to-cart and buy-now run after the element's cart_count is set to "1" and the row is
         * notified.
         */
        void onAddToCart(int position);

        void onBuyNow(int position);

        /**
         * The footer's retry was tapped after a failed page load.
         */
        void onRetry();
    }

}
