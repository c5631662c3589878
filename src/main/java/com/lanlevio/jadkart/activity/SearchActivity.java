/*
 * Each edit clears the results and, for text that is not blank, posts a page-one product search
 * with the trimmed text. The answer fills products and the adapter's names in the same order, so
 * the position of a tapped row finds its product. Answers for text the user has since changed are
 * dropped, so only the latest query's results show.
 */
package com.lanlevio.jadkart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.productlist.ProductListModel;
import com.lanlevio.jadkart.model.productlist.ProductListResponceModel;
import com.lanlevio.jadkart.util.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the names of the products the server finds for the typed text; tapping one opens it.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.list_search)
    ListView list_search;

    /**
     * Runs parallel to the adapter: index i here is row i of the list, which the click handler
     * relies on.
     */
    private final List<ProductListModel> products = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list_search.setAdapter(adapter);
        // The position indexes products directly, so this holds only while products and the
        // adapter list the same items in the same order.
        list_search.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, ProductDetailsActivity.class)
                        .putExtra("product_id", products.get(position).getId())
                        .putExtra("product_name", products.get(position).getName())));
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both lists are cleared before the blank check, so emptying the box leaves an
                // empty list and sends no request.
                products.clear();
                adapter.clear();
                if (s.toString().trim().length() > 0) {
                    search(s.toString().trim());
                }
            }
        });
    }

    private void search(String text) {
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getString(this, "USERID"));
        // Only the first page is ever requested.
        params.put("page_no", "1");
        params.put("search_text", text);

        apiService.getProductList(headers, params).enqueue(new Callback<ProductListResponceModel>() {
            @Override
            public void onResponse(Call<ProductListResponceModel> call, Response<ProductListResponceModel> response) {
                // An answer for text that has since changed is dropped.
                if (!text.equals(edt_search.getText().toString().trim())) {
                    return;
                }
                if (response.body() == null) {
                    showMessage(response.message());
                    return;
                }
                // The edit that started this request cleared products, so after addAll it holds
                // just these items. For example, two results become rows 0 and 1, matching their
                // product indexes.
                products.addAll(response.body().getData());
                for (ProductListModel product : products) {
                    adapter.add(product.getName());
                }
            }

            @Override
            public void onFailure(Call<ProductListResponceModel> call, Throwable t) {
                // A failure shows the generic error and leaves the list empty.
                showMessage(getString(R.string.error));
            }
        });
    }
}
