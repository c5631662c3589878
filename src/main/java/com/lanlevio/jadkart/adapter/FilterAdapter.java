/*
 * Lists attribute and value pairs from a list of FilterModel entries, one row with two TextViews
 * per entry, with no click handling.
 */
package com.lanlevio.jadkart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.productdetails.FilterModel;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.BindViewHolder> {

    private Context context;
    /**
     * Stored as given and must be non-null, since getItemCount reads its size directly.
     */
    private ArrayList<FilterModel> filters;


    public FilterAdapter(Context context,ArrayList<FilterModel> filters){
        this.filters=filters;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, int position) {
        FilterModel filtersModel =filters.get(position);

        // An empty attribute or value clears the TextView, so a recycled row shows no earlier text.
        if(!TextUtils.isEmpty(filtersModel.getAttribute())){

            holder.txt_filter_name.setText(filtersModel.getAttribute());
        }else {
            holder.txt_filter_name.setText("");
        }
        if(!TextUtils.isEmpty(filtersModel.getValue())){

            holder.txt_filter_value.setText(filtersModel.getValue());
        }else {
            holder.txt_filter_value.setText("");
        }
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       // Inflates with the adapter's stored context rather than the parent's; passing false leaves
       // attaching the row to RecyclerView.
       View view= LayoutInflater.from(context).inflate(R.layout.list_filter,parent,false);
        return new BindViewHolder(view);
    }


    public class BindViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_filter_name)
        TextView txt_filter_name;
        @BindView(R.id.txt_filter_value)
        TextView txt_filter_value;


        public BindViewHolder(View view) {
            super(view);
            // Fills both TextViews through FilterAdapter$BindViewHolder_ViewBinding, so an absent
            // id throws here, when the holder is created.
            ButterKnife.bind(this,view);
        }
    }
}
