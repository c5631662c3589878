/*
 * Loads the category list from the API when the network is up, shows it as a two-column grid, and
 * opens SubCategoryFragment for a tapped category. initViews runs once from onCreateView: it
 * creates the loading dialog and starts the request only when a network is available. The callback
 * dismisses the dialog and then either builds the grid from the response or shows a toast. The
 * categories field is replaced by the response list and shared with the click handler, which reads
 * the tapped entry's id and name from it.
 */
package com.lanlevio.jadkart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.remote.api.ApiClient;
import app.data.remote.api.ApiService;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.adapter.CategoryAdapter;
import com.lanlevio.jadkart.model.category.CategoryModel;
import com.lanlevio.jadkart.model.category.CategoryResponceModel;
import com.lanlevio.jadkart.util.LoadingDialog;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment {

    private ArrayList<CategoryModel> categories;
    private LoadingDialog loadingDialog;
    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerview_category;

    /**
     * The dialog is shown before the call and dismissed first in both callbacks, whatever the
     * outcome.
     */
    private void fetchCategories() {
        loadingDialog.show();
        ApiClient.getClient().create(ApiService.class).getCategories().enqueue(new Callback<CategoryResponceModel>() {
            @Override
            public void onResponse(Call<CategoryResponceModel> call, Response<CategoryResponceModel> response) {
                // The body is read before the status is checked; for a non-success status the
                // toast shows the HTTP reason phrase instead.
                CategoryResponceModel res = response.body();
                loadingDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // The cast needs getData to return an ArrayList. An exception while
                        // reading the response falls to the catch, which shows the body's own
                        // message.
                        categories = (ArrayList<CategoryModel>) res.getData();
                        showCategoryGrid();
                    } else {
                        showError(response.message());
                    }
                } catch (Exception e) {
                    showError(res.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CategoryResponceModel> call, Throwable t) {
                loadingDialog.dismiss();
                // Network or parsing failures show the generic error string, not a server message,
                // unless the user has left this screen.
                if (isAdded()) {
                    showError(getString(R.string.error));
                }
            }
        });
    }

    private void initViews(View view) {
        categories = new ArrayList<>();
        loadingDialog = LoadingDialog.create(getContext());

        // With no network, no request is made, the grid gets no adapter and no message is shown.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            fetchCategories();
        }
    }

    /**
     * Builds a new layout manager and adapter on each call, both using the current categories
     * list.
     */
    private void showCategoryGrid() {
        recyclerview_category.setLayoutManager(new GridLayoutManager(getContext(), 2));
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, categories);
        recyclerview_category.setAdapter(categoryAdapter);

        categoryAdapter.setOnCategoryClickListener(new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onItemClick(int position) {

                Bundle bundle = new Bundle();
                bundle.putString("category_id", categories.get(position).getId());
                bundle.putString("category_name", categories.get(position).getName());

                Fragment fragment = new SubCategoryFragment();
                fragment.setArguments(bundle);
                addFragment(fragment);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        ButterKnife.bind(this, view);

        initViews(view);

        return view;
    }

    /**
     * Adds on top of the current fragment and records a back stack entry, so Back removes the
     * subcategory screen and shows this grid again, unlike AccountFragment.replaceFragment.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public void showError(String msg) {
        PreferenceUtils.showToast(getContext(), msg);
    }
}
