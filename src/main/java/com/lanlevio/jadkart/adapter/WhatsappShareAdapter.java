/*
 * Lists share targets by package name. Each row shows the app's icon from the package manager and
 * a label derived from the package name, and taps are reported by position. Rows are built from
 * the ProductDetailsActivity's context, and the caller maps each reported position back to its own
 * shareModels entry.
 */
package com.lanlevio.jadkart.adapter;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.activity.ProductDetailsActivity;
import com.lanlevio.jadkart.model.WhatsappShareModel;

import java.util.ArrayList;

public class WhatsappShareAdapter extends RecyclerView.Adapter<WhatsappShareAdapter.WhatsappShareViewHolder> {

    ProductDetailsActivity activity;
    ArrayList<WhatsappShareModel> shareModels;
    private OnWhatsappShareClickListener clickListener;

    public WhatsappShareAdapter(ProductDetailsActivity activity, ArrayList<WhatsappShareModel> shareModels) {
        this.activity = activity;
        this.shareModels = shareModels;
    }

    @Override
    public int getItemCount() {
        return shareModels.size();
    }

    @Override
    public void onBindViewHolder(WhatsappShareViewHolder holder, final int position) {
        final WhatsappShareModel whatsappShareModel = shareModels.get(position);

        activity.getPackageManager();


        // If the package is not installed, the lookup throws NameNotFoundException. The trace is
        // printed, the icon is left as it is, and the label below is still set.
        try {
            Drawable icon = activity.getApplicationContext().getPackageManager().
                    getApplicationIcon(whatsappShareModel.getPackagename());
            holder.appIcon.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The business package gets a fixed label. Any other name loses every "com." in it, so
        // "com.whatsapp" shows as "whatsapp".
        if (whatsappShareModel.getPackagename().equalsIgnoreCase("com.whatsapp.w4b")) {
            holder.appNameText.setText("Business Whatsapp");
        } else {
            holder.appNameText.setText(whatsappShareModel.getPackagename().replace("com.", ""));
        }


        // The position is captured at bind time, and taps do nothing until a listener is set.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onWhatsappShareClick(position);
                }
            }
        });
    }

    public class WhatsappShareViewHolder extends RecyclerView.ViewHolder {

        ImageView appIcon;

        TextView appNameText;

        LinearLayout mainLayout;

        /**
         * Looks views up with findViewById, not ButterKnife; an id missing from list_whatsapp
         * leaves its field null.
         */
        public WhatsappShareViewHolder(View view) {
            super(view);

            appIcon = view.findViewById(R.id.img);
            appNameText = view.findViewById(R.id.txt_title);
            mainLayout = view.findViewById(R.id.linear_main);
        }
    }

    @Override
    public WhatsappShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_whatsapp, parent, false);
        return new WhatsappShareViewHolder(view);
    }

    public void setOnWhatsappShareClickListener(OnWhatsappShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnWhatsappShareClickListener {
        void onWhatsappShareClick(int position);
    }
}
