/*
 * Shows offer banners, one image per row, and reports a row tap by its position to an optional
 * OnOfferClickListener. Each bind loads the offer image with Glide, showing a spinner while it
 * loads and a not-found image if it fails.
 */
package com.lanlevio.jadkart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.offer.OfferModel;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.BindViewHolder> {

    private Context context;
    private ArrayList<OfferModel> offers;
    /**
     * May stay null, in which case taps do nothing.
     */
    private OnOfferClickListener listener;


    public OfferAdapter(Context context,ArrayList<OfferModel> offers){
         this.offers=offers;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // offers must be non-null; it is stored as given, so the caller's later changes show after
        // a notify call.
        return offers.size();
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, final int position) {
           OfferModel offerModel=offers.get(position);

           // An empty image URL shows the not-found image in place of the row's previous banner.
           if(!TextUtils.isEmpty(offerModel.getImg())) {
               CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
               circularProgressDrawable.setStrokeWidth(5f);
               circularProgressDrawable.setCenterRadius(25f);
               circularProgressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark));
               circularProgressDrawable.start();
               Glide.with(context)
                       .load(offerModel.getImg())
                       .apply(new RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.img_not_found))
                       .into((holder).img_offer);
           } else {
               Glide.with(context).load(R.drawable.img_not_found).into((holder).img_offer);
           }
           // The listener field is read when the tap happens, not at bind, so setListener also
           // takes effect for rows already on screen; the position is the one captured at this
           // bind.
           holder.linea_main.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   if(listener!=null){
                       listener.onOfferClick(position);
                   }
               }
           });
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.list_offer,parent,false);
        return new BindViewHolder(view);
    }

    /**
     * May be called at any time, or never, since each tap checks for null.
     */
    public void setListener(OnOfferClickListener listener) {
        this.listener = listener;
    }

    public interface OnOfferClickListener {
        void onOfferClick(int position);
    }

    public class BindViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_offer)
        ImageView img_offer;
        @BindView(R.id.linea_main)
        LinearLayout linea_main;

        public BindViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
