/*
 * Feeds a RecyclerView with order summaries and, while paging is on, turns the list's last element
 * into a footer that shows either a progress indicator or an error with retry. getItemViewType
 * picks row type 0 or 1, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it in. The paging flag, error flag and error message are adapter state that callers set
 * through enableLoadMore, disableLoadMore and setLoadMoreError. The footer reads that state on its
 * next bind. Row taps are reported by position to the listener given to setOnItemClickListener.
 */
package com.lanlevio.jadkart.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.order.OrderModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<OrderModel> orders;
    private OnItemClickListener itemClickListener;

    /**
     * Decides whether the last position is drawn as the footer instead of an order.
     */
    private boolean loadMoreEnabled = false;
    /**
     * hasError picks the footer's error view over its progress indicator; errorMessage is the text
     * shown in that error view.
     */
    private boolean hasError = false;
    private String errorMessage;

    /**
     * The list is held by reference, not copied, so the caller's later changes show up once the
     * adapter is notified.
     */
    public OrderListAdapter(Context context, ArrayList<OrderModel> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orders == null ? 0 : orders.size();
    }

    // The last row becomes the load-more footer while loading is enabled.
    @Override
    public int getItemViewType(int position) {
        // The footer uses the slot of the list's last element and adds no extra row. With 5 orders
        // and paging on, positions 0 to 3 give 0 and position 4 gives 1. onCreateViewHolder
        // switches on these same two values.
        return (position == orders.size() - 1 && loadMoreEnabled) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The element is read for every position, including the footer, whose case does not use
        // it.
        OrderModel order = orders.get(position);
        switch (getItemViewType(position)) {
            case 0: {
                MovieVH item = (MovieVH) holder;
                if (!TextUtils.isEmpty(order.getId())) {
                    // An id value of 42 shows as "Order #42".
                    item.txt_order_id.setText("Order #" + order.getId());
                }
                if (!TextUtils.isEmpty(order.getDate())) {
                    // formatDate returns null when the text does not parse, and the date view then
                    // shows nothing.
                    item.txt_order_date.setText(formatDate(order.getDate()));
                }
                if (!TextUtils.isEmpty(order.getGrandtotal())) {
                    // The grand total is shown as stored, after the order's own currency symbol;
                    // no conversion rate is applied in this adapter.
                    item.txt_rs.setText(order.getOrderCurrencyNameSymbol() + order.getGrandtotal());
                }

                if(order.getOrder() !=null){
                    // The count is the number of entries in getOrder(), so three entries show "3
                    // items".
                    item.txt_order_iteam.setText(String.valueOf(order.getOrder().size())+" items");
                }

                // Status codes "1" to "5" each set a label and a card color; any other code leaves
                // the status views as they are.
                if (!TextUtils.isEmpty(order.getStatus())) {
                    if (order.getStatus().equalsIgnoreCase("1")) {
                        item.txt_order_status.setText("Pending Order");
                        // Context.getColor(int) exists only from API 23, so on older devices the
                        // card keeps the color it already has.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            item.cardStatus.setCardBackgroundColor(context.getColor(R.color.pending));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("2")) {
                        item.txt_order_status.setText("Confirm Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            item.cardStatus.setCardBackgroundColor(context.getColor(R.color.colorAccent));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("3")) {
                        item.txt_order_status.setText("Dispatched Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            item.cardStatus.setCardBackgroundColor(context.getColor(R.color.conform));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("4")) {
                        item.txt_order_status.setText("Rejected Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            item.cardStatus.setCardBackgroundColor(context.getColor(R.color.red));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("5")) {
                        item.txt_order_status.setText("Closed Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            item.cardStatus.setCardBackgroundColor(context.getColor(R.color.off_prices));
                        }
                    }
                }

                // Payment codes "1", "2" and "3" map to cash, online and bank transfer; other
                // codes leave the text untouched.
                if (!TextUtils.isEmpty(order.getPaymentMethod())) {
                    if (order.getPaymentMethod().equalsIgnoreCase("1")) {
                        item.txt_payment_mode.setText("Cash On Delivery");
                    } else if (order.getPaymentMethod().equalsIgnoreCase("2")) {
                        item.txt_payment_mode.setText("Online Payment");
                    } else if (order.getPaymentMethod().equalsIgnoreCase("3")) {
                        item.txt_payment_mode.setText("Bank Transfer");
                    }
                }
                // This list never shows the shipping title or the tracking link.
                item.txt_shipping_details_title.setVisibility(View.GONE);
                item.txt_trackshipment.setVisibility(View.GONE);
                // A new listener replaces the old one on every bind and reports the position given
                // to this bind. Taps do nothing while no listener is set.
                item.linear_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            }
            case 1: {
                LoadMoreViewHolder item = (LoadMoreViewHolder) holder;
                // errorMessage may never have been set, so the generic unknown-error string stands
                // in for null.
                if (hasError) {
                    item.errorLayout.setVisibility(View.VISIBLE);
                    item.progressBar.setVisibility(View.GONE);
                    item.errorText.setText(errorMessage != null ?
                            errorMessage :
                            context.getString(R.string.error_msg_unknown));

                } else {
                    item.errorLayout.setVisibility(View.GONE);
                    item.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 0 and 1 are handled, and getItemViewType returns only those two values.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0: {
                // Passing parent with attachToRoot false gives the row its layout params while
                // letting RecyclerView attach it itself.
                View v1 = inflater.inflate(R.layout.list_my_order, parent, false);
                viewHolder = new MovieVH(v1);
                break;
            }
            case 1: {
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(v2);
                break;
            }
        }

        return viewHolder;
    }

    /**
     * Only the flag changes and nothing is notified, so the footer appears when RecyclerView next
     * asks for the last row's view type.
     */
    public void enableLoadMore() {
        this.loadMoreEnabled = true;
    }

    public void disableLoadMore() {
        this.loadMoreEnabled = false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * notifyItemChanged only schedules a rebind of the last row, so the message stored just after
     * it is what that rebind shows. A null message keeps the earlier one.
     */
    public void setLoadMoreError(boolean error, String message) {
        this.hasError = error;
        this.notifyItemChanged(orders.size() - 1);
        if (message != null) {
            this.errorMessage = message;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the footer row built from item_progress. Tapping the retry button or the error area
     * calls setLoadMoreError(false, null), which turns the footer back to the progress indicator
     * and leaves the stored message in place. No other code is told about the retry.
     */
    protected class LoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageButton retryButton;
        private LinearLayout errorLayout;
        private TextView errorText;
        private AVLoadingIndicatorView progressBar;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadmore_progress);
            retryButton = itemView.findViewById(R.id.loadmore_retry);
            errorText = itemView.findViewById(R.id.loadmore_errortxt);
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            retryButton.setOnClickListener(this);
            errorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.loadmore_errorlayout:
                case R.id.loadmore_retry: {
                    setLoadMoreError(false, null);
                    break;
                }
            }
        }
    }

    /**
     * Creates fresh formatters on each call, both using the default locale. The input must start
     * with "yyyy-MM-dd HH:mm:ss", and any trailing text is ignored by parse. Output is
     * day-month-year on a 12-hour clock with a trailing space, so a time of 14:05:00 prints as
     * 02:05 PM. Text that fails to parse returns null after the stack trace is printed.
     */
    private String formatDate(String toFormat) {

        SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormatter = new SimpleDateFormat("dd-MM-yyyy hh:mm a ");
        Date date = null;

        try {
            date = inputFormatter.parse(toFormat);
            return outputFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Order row holder; ButterKnife.bind fills these package-visible fields from list_my_order
     * through OrderListAdapter$MovieVH_ViewBinding.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_order_date)
        TextView txt_order_date;
        @BindView(R.id.txt_order_id)
        TextView txt_order_id;
        @BindView(R.id.txt_rs)
        TextView txt_rs;
        @BindView(R.id.txt_order_status)
        TextView txt_order_status;
        @BindView(R.id.txt_shipping_details_title)
        TextView txt_shipping_details_title;
        @BindView(R.id.txt_trackshipment)
        TextView txt_trackshipment;
        @BindView(R.id.txt_payment_mode)
        TextView txt_payment_mode;
        @BindView(R.id.txt_order_iteam)
        TextView txt_order_iteam;

        @BindView(R.id.card_main)
        CardView card_main;
        @BindView(R.id.cardStatus)
        CardView cardStatus;

        @BindView(R.id.linear_details)
        LinearLayout linear_details;


        public MovieVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
