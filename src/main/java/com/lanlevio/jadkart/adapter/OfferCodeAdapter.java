/*
 * Lists offer codes, each with a banner, an HTML description and an optional apply button. The
 * showApply flag, fixed at construction, decides for every row whether the apply button is
 * visible; a tap on it reports the row's position to an optional OnApplyClickListener.
 * onBindViewHolder hands each entry to the holder's bind method, which does all the view work
 * using the adapter's stored context.
 */
package com.lanlevio.jadkart.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.OfferBean;

import java.util.ArrayList;

public class OfferCodeAdapter extends RecyclerView.Adapter<OfferCodeAdapter.BindViewHolder> {


    private Context context;
    private ArrayList<OfferBean.Datum> offers;
    private OnApplyClickListener listener;
    /**
     * Applies to every row alike and cannot be changed after construction.
     */
    private boolean showApply=false;


public OfferCodeAdapter(Context context, ArrayList<OfferBean.Datum> offers,boolean showApply){
        this.context=context;
        this.offers=offers;
        this.showApply=showApply;

        }
@Override
public int getItemCount(){
        // offers must be non-null; it is stored as given.
        return offers.size();
        }

@Override
public void onBindViewHolder(BindViewHolder holder,final int position){
       holder.bind(offers.get(position),position);
        }

@Override
public BindViewHolder onCreateViewHolder(ViewGroup parent,int viewType){

        // Inflates with the parent's context; Glide and resource calls in bind still use the
        // stored context.
        return new BindViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_offer_code,parent,false));
        }

    public void setListener(OnApplyClickListener listener) {
        this.listener = listener;
    }

    public interface OnApplyClickListener {

        void onApplyClick(int position);

    }
    /**
     * Holder for the raw_offer_code row; ButterKnife.bind fills its three fields in the
     * constructor.
     */
    public class BindViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivbanner)
    ImageView ivbanner;
    @BindView(R.id.tvdescription)
    TextView tvdescription;
    @BindView(R.id.tvapply)
    TextView tvapply;


    public BindViewHolder(View itemView){

        super(itemView);
        ButterKnife.bind(this,itemView);
        }

        /**
         * Sets every view on each bind, so a recycled row carries nothing over.
         */
        public void bind(OfferBean.Datum datum, final int position) {
            // An empty image URL shows the not-found image in place of the previous banner.
            if(!TextUtils.isEmpty(datum.getOfferImg())) {
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(25f);
                circularProgressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark));
                circularProgressDrawable.start();
                Glide.with(context)
                        .load(datum.getOfferImg())
                        .apply(new RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.img_not_found))
                        .into(ivbanner);
            } else {
                Glide.with(context).load(R.drawable.img_not_found).into(ivbanner);
            }

            // An empty description hides the TextView, so no earlier row's text shows through.
            if(!TextUtils.isEmpty(datum.getOfferDetails())){
                tvdescription.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the markup into styled text, so tags in the offer details
                // are rendered rather than shown as text.
                tvdescription.setText(Html.fromHtml(datum.getOfferDetails()));
            }
            else {
                tvdescription.setVisibility(View.GONE);
            }

            if (showApply){
                tvapply.setVisibility(View.VISIBLE);
            }
            else {
                tvapply.setVisibility(View.GONE);

            }

            // The click handler is set even when the button is hidden, but a view set to GONE gets
            // no taps. The listener field is read at tap time, so setListener after binding still
            // takes effect.
            tvapply.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onApplyClick(position);
                }
            });
        }
}
}
