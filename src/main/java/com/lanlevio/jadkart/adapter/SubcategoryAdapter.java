/*
 * Lists subcategories as cards that show a name and an image loaded through Glide, and reports
 * card taps by position. Every row takes its context, resources and Glide lifecycle from the
 * owning SubCategoryFragment, reading them each time it binds. The list is shared with the caller
 * and read by index on each bind. The listener gets only positions, which the caller maps back
 * into its own list.
 */
package com.lanlevio.jadkart.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.fragment.SubCategoryFragment;
import com.lanlevio.jadkart.model.subcategory.SubcategoryModel;
import com.lanlevio.jadkart.util.NetworkUtils;

import java.util.ArrayList;

public class SubcategoryAdapter extends RecyclerView.Adapter<SubcategoryAdapter.BindViewHolder> {

    /**
     * Source of the context, the colors and the Glide request scope for every row.
     */
    SubCategoryFragment subCategoryFragment;

    private ArrayList<SubcategoryModel> subcategories;
    private OnSubcategoryClickListener clickListener;

    public SubcategoryAdapter(SubCategoryFragment  subCategoryFragment , ArrayList<SubcategoryModel> subcategories) {
        this.subCategoryFragment  = subCategoryFragment ;
        this.subcategories = subcategories;
    }
    
    @Override
    public int getItemCount() {
        return subcategories.size();
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, final int position) {
        SubcategoryModel subcategory = subcategories.get(position);

        // The name is lowercased before NetworkUtils.capitalize sees it, whatever casing it
        // arrived in; an empty or null name leaves the text as it was.
        if (!TextUtils.isEmpty(subcategory.getName())) {
            holder.txt_subcategory_name.setText(NetworkUtils.capitalize(subcategory.getName().toLowerCase()));
        }

        // With a null or empty image URL the logo replaces what the ImageView showed before.
        if (!TextUtils.isEmpty(subcategory.getImg())) {
            // A fresh spinner is built for each bind and shown as the placeholder while the image
            // loads; the logo is the error image if loading fails.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(subCategoryFragment.getContext());
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(25f);
            circularProgressDrawable.setColorSchemeColors(subCategoryFragment.getResources().getColor(R.color.colorPrimaryDark));
            circularProgressDrawable.start();


            String img = subcategory.getImg();
            Log.d("Image_path", img);
            // Glide.with(fragment) ties the request to the fragment's lifecycle, so loads pause
            // and clear along with it.
            com.bumptech.glide.Glide.with(subCategoryFragment)
                    .load(img)
                    .apply(new RequestOptions()
                            .placeholder(circularProgressDrawable)
                            .error(R.drawable.jad_kart_logo))

                    .into(holder.img_category);
        } else {
            com.bumptech.glide.Glide.with(subCategoryFragment).load(R.drawable.jad_kart_logo).into(holder.img_category);
        }

        // The handler keeps the position from bind time, and a tap does nothing until a listener
        // is set.
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (clickListener != null) {
                    clickListener.onSubcategoryClick(position);
                }
            }
        });
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the fragment's context rather than the parent's.
        View view = LayoutInflater.from(subCategoryFragment.getContext()).inflate(R.layout.list_home_category, parent, false);
        return new BindViewHolder(view);
    }

    public void setOnSubcategoryClickListener(OnSubcategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSubcategoryClickListener {
        void onSubcategoryClick(int position);
    }

    public class BindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_category)
        ImageView img_category;
        @BindView(R.id.card_main)
        RelativeLayout card_main;
        @BindView(R.id.txt_subcategory_name)
        TextView txt_subcategory_name;

        public BindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
