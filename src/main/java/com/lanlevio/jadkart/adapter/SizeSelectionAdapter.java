/*
 * Shows a list of sizes as tappable rows, one of which is the pick: each row's text color, font
 * and background follow its model's selected flag. The adapter works on the caller's list and
 * changes the flags in place. A click moves the flag from the old pick to the new one, and
 * getSelectedSizeName reads the result straight from the models. selectedPosition records where
 * the flag sits, so the old row can be cleared and redrawn without a scan. An optional listener
 * hears each click once the flag has moved.
 */
package com.lanlevio.jadkart.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.SizeListModel;
import com.lanlevio.jadkart.util.Logger;

import java.util.ArrayList;

public class SizeSelectionAdapter extends RecyclerView.Adapter<SizeSelectionAdapter.BindViewHolder> {
    /**
     * -1 means no size is chosen yet. The first model that is already flagged sets it, and
     * selectItem then keeps it in step with clicks.
     */
    public int selectedPosition = -1;
    private OnSizeClickListener clickListener;
    private Context context;
    private ArrayList<SizeListModel> sizes;

    public SizeSelectionAdapter(Context context, ArrayList<SizeListModel> sizes) {
        this.context = context;
        this.sizes = sizes;
        // A size flagged in the data counts as chosen before its row is ever bound.
        for (int i = 0; i < sizes.size() && selectedPosition == -1; i++) {
            if (sizes.get(i).isSelected()) {
                selectedPosition = i;
            }
        }
    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, int position) {
        holder.bindModel(sizes.get(position), position);
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_size_selection, parent, false);
        return new BindViewHolder(view);
    }

    /**
     * Reads the flags, not selectedPosition. Every model is checked and the name of the last
     * flagged one wins; an empty string comes back when none is flagged.
     */
    public String getSelectedSizeName() {
        String selectedSize = "";
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.get(i).isSelected()) {
                selectedSize = sizes.get(i).getName_size();
            }
        }
        return selectedSize;
    }

    public void setOnSizeClickListener(OnSizeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Called with the clicked row's position after selectItem has run, including when that row was
     * already the pick.
     */
    public interface OnSizeClickListener {
        void onSizeClick(int position);
    }

    public class BindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlMain)
        RelativeLayout rlMain;
        @BindView(R.id.tvName)
        TextView tvName;

        public BindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindModel(SizeListModel model, final int position) {

            if (!TextUtils.isEmpty(model.getName_size())) {
                tvName.setText(model.getName_size().trim());
            }

            // Picks up a flag set on the models after construction, but only while nothing is
            // tracked yet.
            if (selectedPosition == -1) {
                if (model.isSelected()) {
                    selectedPosition = position;
                }
            }
            // Both branches set color, font and background, so a recycled holder never keeps the
            // look of the row it showed before.
            if (model.isSelected()) {
                tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tvName.setTypeface(context.getResources().getFont(R.font.montserrat_semibold), Typeface.NORMAL);
                rlMain.setBackground(context.getResources().getDrawable(R.drawable.size_selection));

            } else {
                tvName.setTextColor(context.getResources().getColor(R.color.black));
                tvName.setTypeface(context.getResources().getFont(R.font.montserrat_regular), Typeface.NORMAL);
                rlMain.setBackground(context.getResources().getDrawable(R.drawable.size_unselection));
            }

            tvName.setSelected(model.isSelected());


            // The handler keeps the position from bind time; a later rebind installs a new handler
            // with the current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(position);
                    if (clickListener != null) {
                        clickListener.onSizeClick(position);
                    }
                }
            });

        }


        // Marks the given size as selected and clears the previously selected one
        private void selectItem(int position) {
            // A click on the current pick changes no flags and redraws nothing.
            if (sizes.get(position).isSelected())
                return;

            sizes.get(position).setSelected(true);
            SizeSelectionAdapter.this.notifyItemChanged(position);

            // Example: with size 2 picked, a click on 5 flags and redraws 5, then clears and
            // redraws 2, and selectedPosition becomes 5. With nothing picked, only row 5 changes.
            if (selectedPosition != -1) {
                sizes.get(selectedPosition).setSelected(false);
                SizeSelectionAdapter.this.notifyItemChanged(selectedPosition);
            }

            selectedPosition = position;
            Logger.debug("LAST INDEX : -" + selectedPosition);
        }
    }
}
