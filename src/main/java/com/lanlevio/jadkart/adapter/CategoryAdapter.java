/*
 * Shows the fragment's categories as tiles with a name and an image, and reports a tap on a tile
 * as its position to an optional listener. The list is the caller's and is read by reference.
 */
package com.lanlevio.jadkart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.category.CategoryModel;

import java.util.ArrayList;

/**
 * Category tiles (image and name) in CategoriesFragment; clicks are reported as adapter positions.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.BindViewHolder> {

    private Fragment fragment;
    private ArrayList<CategoryModel> categories;
    private OnCategoryClickListener clickListener;

    public CategoryAdapter(Fragment fragment, ArrayList<CategoryModel> categories) {
        // The fragment supplies both the inflater's context and Glide's lifecycle, so image loads
        // follow the fragment.
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.list_home_category, parent, false);
        return new BindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, final int position) {
        CategoryModel category = categories.get(position);
        holder.txt_subcategory_name.setText(category.getName());
        Glide.with(fragment)
                .load(category.getImg())
                .apply(new RequestOptions().error(R.drawable.jad_kart_logo))
                .into(holder.img_category);
        holder.card_main.setOnClickListener(view -> {
            // Taps made before a listener is set are ignored rather than failing.
            if (clickListener != null) {
                // The position is the one captured when the row was bound, and the listener
                // indexes the same category list with it.
                clickListener.onItemClick(position);
            }
        });
    }

    public void setOnCategoryClickListener(OnCategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnCategoryClickListener {
        void onItemClick(int position);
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
