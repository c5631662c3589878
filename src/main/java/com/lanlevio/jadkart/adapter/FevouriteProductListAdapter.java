/*
 * Shows favourite products as cards in a RecyclerView, with an optional loading footer in the last
 * slot. getItemViewType picks card (0) or footer (1), onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. A card gets its image, name, a price chosen from the
 * response model's global flags and the user's saved preferences, and a free-shipping badge. Card
 * taps go by position to an OnItemActionListener. The owner turns the footer on and off with
 * enableLoadMore and disableLoadMore, and sets its error state with setLoadMoreError, which
 * rebinds only the last row.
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
import com.lanlevio.jadkart.model.fevourite.FevouriteModel;
import com.lanlevio.jadkart.model.fevourite.FevouriteResponceModel;
import com.lanlevio.jadkart.util.Logger;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PreferenceUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class FevouriteProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Stored as given, not copied, so later changes to the caller's list show here once the
     * adapter is notified.
     */
    private ArrayList<FevouriteModel> items;
    /**
     * Supplies the global flags (getGlobalvars) behind the price and shipping-badge choices on
     * every card bind, so it and its globals must be non-null before any card binds.
     */
    private FevouriteResponceModel responseModel;

    private OnItemActionListener itemListener;
    /**
     * When true, the last position is drawn as the loading footer instead of a product card.
     */
    private boolean loadMoreEnabled = false;
    /**
     * Switches the footer between its spinner (false) and its error layout (true).
     */
    private boolean errorShown = false;
    /**
     * Last non-null message passed to setLoadMoreError; while it is null, the footer shows the
     * unknown-error string.
     */
    private String errorMessage;

    public FevouriteProductListAdapter(final Context context, final ArrayList<FevouriteModel> items,final FevouriteResponceModel responseModel){
        this.context=context;
        this.items=items;
        this.responseModel=responseModel;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be the footer, and only while load-more is on. For example,
        // with 10 items and load-more on, position 9 gets type 1 and positions 0 to 8 get type 0.
        // The footer takes the last list slot, so that entry is not shown as a card.
        if (position == items.size() - 1 && loadMoreEnabled) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Fetched for both view types; only the card branch uses it.
        final FevouriteModel product = items.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                MovieVH card = (MovieVH) viewHolder;
                // A new spinner is made on each bind and serves as Glide's placeholder while the
                // remote image loads.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(25f);
                circularProgressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark));
                circularProgressDrawable.start();

                // An empty image URL shows the not-found image in place of the card's previous one.
                if (!TextUtils.isEmpty(product.getImg1())) {
                    Glide.with(context)
                            .load(product.getImg1())
                            .apply(new RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.img_not_found))
                            .into((card).img_product);
                } else {
                    Glide.with(context).load(R.drawable.img_not_found).into((card).img_product);
                }
                if (!TextUtils.isEmpty(product.getName())) {
                    // The name is lower-cased before capitalize runs, so mixed-case names are
                    // brought to one case first.
                    card.txt_product_name.setText(""+ NetworkUtils.capitalize(product.getName().toLowerCase()));
                }
                // Reseller pricing applies only when the reseller module flag is 1 and the saved
                // USERTYPE is "1"; every other combination shows the plain sell price.
                if(responseModel.getGlobalvars().getDefineResellerModuleActivation()==1) {
                    if(PreferenceUtils.getString(context,"USERTYPE").equalsIgnoreCase("1")){
                        // The per-product discount flag is checked before the per-user one. If
                        // neither flag is 1, the plain sell price is shown.
                        if(responseModel.getGlobalvars().getDefineResellerDiscountActivation()==1) {
                            Logger.debug("RESELLERDISCOUNT :: "+ product.getResellerDiscount() );
                            // sell price minus the rounded reseller discount
                            if(!TextUtils.isEmpty(product.getResellerDiscount()) && !product.getResellerDiscount().equalsIgnoreCase("0")) {
                                // Example: sell price "199.5" and reseller discount "10.4" give
                                // 199.5 − round(10.4) = 199.5 − 10 = 189.5, formatted from the
                                // string "189.5". A sell price or discount that is not a number
                                // makes Float.valueOf throw NumberFormatException.
                                card.txt_offer_prices.setText(NetworkUtils.formatPrice(context, String.valueOf(Float.valueOf(product.getSellprice()) - Math.round(Float.valueOf(product.getResellerDiscount())))));
                            }
                            else
                            card.txt_offer_prices.setText(NetworkUtils.formatPrice(context,product.getSellprice()));
                        }
                        else if(responseModel.getGlobalvars().getDefineResellerDiscountByUserSeperateActivation() == 1){
                            // user discount is a percentage of the rounded sell price
                            if (!TextUtils.isEmpty(PreferenceUtils.getString(context,"USERDISCOUNT"))) {
                                // The sell price and the saved percentage are each rounded to
                                // whole numbers, and the integer division by 100 truncates.
                                // Example: sell price "199.4" rounds to 199, USERDISCOUNT "12.6"
                                // rounds to 13, 199 × 13 = 2587, and 2587 / 100 = 25, so 199 − 25
                                // = 174 is shown.
                                card.txt_offer_prices.setText(NetworkUtils.formatPrice(context,""+(Math.round(Float.valueOf(product.getSellprice())) -
                                                (Math.round(Math.round(Float.valueOf(product.getSellprice())) * (Math.round(Float.valueOf(PreferenceUtils.getString(context, "USERDISCOUNT")))) / 100)))));
                            }
                            else {
                                card.txt_offer_prices.setText(NetworkUtils.formatPrice(context, product.getSellprice()));
                            }
                        }
                        else {
                            card.txt_offer_prices.setText(NetworkUtils.formatPrice(context, product.getSellprice()));
                        }

                    }
                    else {
                        card.txt_offer_prices.setText(NetworkUtils.formatPrice(context,product.getSellprice()));
                    }
                }
                else {
                    card.txt_offer_prices.setText(NetworkUtils.formatPrice(context,product.getSellprice()));
                }


                // The badge shows only when both global shipping flags are 1, the saved
                // SHIPPINGAPPLY int is 1 and the product's shipping type is "1" (any case). Every
                // other path hides it, so a recycled card never keeps an earlier badge.
                if ((responseModel.getGlobalvars().getDisShippingChargeApply() == 1 && responseModel.getGlobalvars().getDefineShippingTypeFreePaidActivation() == 1) && PreferenceUtils.getInt(context,"SHIPPINGAPPLY") == 1) {
                    if (!TextUtils.isEmpty(product.getShippingType())){
                        if(product.getShippingType().equalsIgnoreCase("1")) {
                            card.img_freeshipping.setVisibility(View.VISIBLE);
                        }
                        else {
                            card.img_freeshipping.setVisibility(View.GONE);
                        }
                    }
                    else {
                        card.img_freeshipping.setVisibility(View.GONE);
                    }
                }
                else {
                    card.img_freeshipping.setVisibility(View.GONE);
                }
                // Every card gets the same favourites icon, whatever the item.
                Glide.with(context)
                        .load(R.drawable.ic_favorites)
                        .into(card.img_favourite);


                // Each click handler captures the position from this bind, so it reports the index
                // the row had when it was last bound.
                card.card_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemListener.onItemClick(position);
                    }
                });
                card.img_favourite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemListener != null){
                            itemListener.onFavouriteClick(position);
                        }
                    }
                });
                card.txt_add_to_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemListener != null){
                            // The model's cart_count is set to "1" and the row is rebound before
                            // the listener is called, so the model is already updated when the
                            // callback runs.
                            items.get(position).cart_count = "1";
                            notifyItemChanged(position);
                            itemListener.onAddToCart(position);
                        }
                    }
                });
                break;
            case 1:
                LoadingViewHolder loadingVH = (LoadingViewHolder) viewHolder;
                // The error state shows the error layout with the given or fallback message and
                // hides the spinner; otherwise the reverse, so each bind sets both views either
                // way.
                if (errorShown) {
                    loadingVH.errorLayout.setVisibility(View.VISIBLE);
                    loadingVH.progressBar.setVisibility(View.GONE);
                    loadingVH.errorText.setText(errorMessage == null ? context.getString(R.string.error_msg_unknown) : errorMessage);
                } else {
                    loadingVH.errorLayout.setVisibility(View.GONE);
                    loadingVH.progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than 0 or 1; getItemViewType returns only those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View cardView = inflater.inflate(R.layout.list_product, parent, false);
                viewHolder = new MovieVH(cardView);
                break;
            case 1:
                View view = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Only the flag changes here; no notify call is made, so callers must notify the adapter for
     * the footer to appear or vanish.
     */
    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    public void disableLoadMore() {
        loadMoreEnabled = false;
    }

    /**
     * Favourite and add-to-cart taps check for a null listener, but a tap on the card body calls
     * it without a check, so set it before cards can be tapped.
     */
    public void setItemListener(OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Each callback gets the adapter position of the tapped card, as captured at bind time.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);
        void onFavouriteClick(int position);
        void onAddToCart(int position);
    }

    /**
     * Card holder for the list_product layout; ButterKnife.bind fills its fields in the
     * constructor.
     */
    protected class MovieVH extends RecyclerView.ViewHolder{

        @BindView(R.id.card_main)
        CardView card_main;
        @BindView(R.id.img_product)
        ImageView img_product;
        @BindView(R.id.img_favourite)
        ImageView img_favourite;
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

        public MovieVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer holder for the item_progress layout; it looks its views up by id directly rather than
     * through ButterKnife.
     */
    protected class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AVLoadingIndicatorView progressBar;
        private ImageButton retryButton;
        private TextView errorText;
        private LinearLayout errorLayout;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadmore_progress);
            retryButton = itemView.findViewById(R.id.loadmore_retry);
            errorText = itemView.findViewById(R.id.loadmore_errortxt);
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            // Both the retry button and the whole error layout act as retry targets.
            retryButton.setOnClickListener(this);
            errorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    // Retry only clears the error and rebinds the footer to show the spinner; the
                    // stored message is kept for the next error.
                    setLoadMoreError(false, null);
                    break;
            }
        }
    }

    /**
     * Method to toggle Error LoadMore
     *
     * @param show    - boolean value to show or not Error
     * @param message - pass your Error message OR Keep null
     */
    public void setLoadMoreError(boolean show, String message) {
        errorShown = show;
        // Rebinds only the last position, which is the footer while load-more is on.
        notifyItemChanged(items.size() - 1);
        // A null message keeps the earlier one, so a later error given no message reuses the old
        // text.
        if (message != null) {
            this.errorMessage = message;
        }
    }
}
