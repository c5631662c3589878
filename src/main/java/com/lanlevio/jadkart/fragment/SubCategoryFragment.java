/*
 * Fetches one category's subcategories and shows them in a two-column grid. onCreateView inflates
 * and binds the layout and creates the loading dialog. It starts the request only when a network
 * is available. The call runs asynchronously, and its callbacks dismiss the dialog on every
 * outcome. On success the reply's list goes into a field that both the adapter and the click
 * handler read, so a tapped position indexes the same list the grid shows.
 */
package com.lanlevio.jadkart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.remote.api.ApiClient;
import app.data.remote.api.ApiService;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.activity.OfferActivity;
import com.lanlevio.jadkart.adapter.SubcategoryAdapter;
import com.lanlevio.jadkart.model.subcategory.SubcategoryModel;
import com.lanlevio.jadkart.model.subcategory.SubcategoryResponceModel;
import com.lanlevio.jadkart.util.LoadingDialog;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the subcategories of the category passed as "category_id" in a grid. Tapping one lists its
 * products in OfferActivity.
 */
public class SubCategoryFragment extends Fragment {
    @BindView(R.id.recyclerview_subcategory)
    RecyclerView recyclerview_subcategory;

    private LoadingDialog loadingDialog;
    private ArrayList<SubcategoryModel> subcategories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);
        ButterKnife.bind(this, view);
        // Created before loadSubcategories runs, since that method shows the dialog at once and
        // both callbacks dismiss it.
        loadingDialog = LoadingDialog.create(getContext());

        // With no network nothing is requested and no message appears, so the grid stays empty.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadSubcategories();
        }
        return view;
    }

    private void loadSubcategories() {
        loadingDialog.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> params = new HashMap<>();
        // The fragment must be created with arguments holding category_id as a String; the value
        // is sent unchanged as the request's category_id.
        params.put("category_id", getArguments().getString("category_id"));

        ApiClient.getClient().create(ApiService.class).getSubCategories(headers, params).enqueue(new Callback<SubcategoryResponceModel>() {
            @Override
            public void onResponse(Call<SubcategoryResponceModel> call, Response<SubcategoryResponceModel> response) {
                loadingDialog.dismiss();
                // Retrofit leaves the body null for a non-success HTTP status. The status message
                // is then shown, but only while the fragment is attached, so getContext still
                // returns a context.
                if (response.body() == null) {
                    if (isAdded()) {
                        PreferenceUtils.showToast(getContext(), response.message());
                    }
                    return;
                }
                subcategories = (ArrayList<SubcategoryModel>) response.body().getData();
                recyclerview_subcategory.setLayoutManager(new GridLayoutManager(getContext(), 2));
                SubcategoryAdapter adapter = new SubcategoryAdapter(SubCategoryFragment.this, subcategories);
                recyclerview_subcategory.setAdapter(adapter);
                // Opens OfferActivity with the tapped subcategory's id and name as category_id and
                // category_name, and an empty offer_value.
                adapter.setOnSubcategoryClickListener(position -> startActivity(new Intent(getContext(), OfferActivity.class)
                        .putExtra("category_id", subcategories.get(position).getId())
                        .putExtra("category_name", subcategories.get(position).getName())
                        .putExtra("offer_value", "")));
            }

            @Override
            public void onFailure(Call<SubcategoryResponceModel> call, Throwable t) {
                loadingDialog.dismiss();
                // Reached when the request got no reply at all, so a generic error string is shown
                // instead of a server message.
                if (isAdded()) {
                    PreferenceUtils.showToast(getContext(), getString(R.string.error));
                }
            }
        });
    }
}
