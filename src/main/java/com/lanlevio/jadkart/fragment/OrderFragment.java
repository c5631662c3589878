package com.lanlevio.jadkart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.j.a.d_2;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.activity.OrderDetailsActivity;
import com.lanlevio.jadkart.adapter.OrderListAdapter;
import com.lanlevio.jadkart.model.order.OrderListResponceModel;
import com.lanlevio.jadkart.model.order.OrderModel;
import com.lanlevio.jadkart.util.EndlessScrollListener;
import com.lanlevio.jadkart.util.LoadingDialog;
import com.lanlevio.jadkart.util.Logger;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PreferenceUtils;

import data.network.api.client.ApiClient;
import data.network.api.client.ApiService;

import j.f_2;
import j.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the user's orders one page at a time. The first page builds the list view and later pages
 * are appended to it.
 */
public class OrderFragment extends d_2 {
    @BindView
    RecyclerView recyclerview_order_list;
    @BindView
    LottieAnimationView av_from_code;

    /**
     * Pages count from 1. isLoading keeps the scroll listener from asking for another page while
     * one is in flight, and isLastPage stops it for good.
     */
    private int firstPage = 1;
    private int currentPage = 1;
    private int totalPage;
    private boolean isLoading = false, isLastPage = false;
    private LinearLayoutManager layoutManager;
    private LoadingDialog loadingDialog;
    private ArrayList<OrderModel> orderList;
    private OrderListResponceModel response;
    private OrderListAdapter adapter;

    @Override
    public View c0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.b(this, view);
        initData(view);
        return view;
    }

    private void initData(View view) {
        loadingDialog = LoadingDialog.create(n());

        response = new OrderListResponceModel();
        orderList = new ArrayList<>();

        // With no network no request is made, so the list view is never set up.
        if (NetworkUtils.isNetworkAvailable(n())) {
            loadOrders();
        }
    }

    private void loadOrders() {
        // The dialog only appears for the first page. Later pages rely on the adapter's loading
        // footer instead.
        if (currentPage == firstPage) {
            loadingDialog.show();
        }

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put(z().getString(R.string.autorization), z().getString(R.string.api_header));

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("user_id", PreferenceUtils.getString(n(), "USERID"));
        // currentPage has already been advanced by loadMoreItems when a later page is requested.
        mapParams.put("page_no", String.valueOf(currentPage));

        for (String key : mapParams.keySet()) {
            Logger.debug("Map=key" + key + "==" + mapParams.get(key));
        }

        ApiService service = ApiClient.getClient().b(ApiService.class);
        j.d_2<OrderListResponceModel> call = service.getOrderList(mapHeader, mapParams);

        call.S(new f_2<OrderListResponceModel>() {
            @Override
            public void a(j.d_2<OrderListResponceModel> call, t<OrderListResponceModel> response) {
                OrderFragment.this.response = response.a();
                loadingDialog.dismiss();
                try {
                    if (response.d()) {
                        if (OrderFragment.this.response.getCode() == 200) {
                            av_from_code.setVisibility(View.GONE);
                            totalPage = response.a().getTotalPage();
                            // Only the first successful page replaces orderList and creates the
                            // adapter and scroll listener.
                            if (currentPage == firstPage) {
                                orderList = (ArrayList<OrderModel>) OrderFragment.this.response.getData();
                                setupRecyclerView();
                                // This reduces to currentPage >= totalPage. With totalPage 1 (or
                                // 0) paging ends at once; with totalPage 3 a footer is added for
                                // page 2.
                                if (!(currentPage <= totalPage) || (currentPage == totalPage)) {
                                    isLastPage = true;
                                } else {
                                    adapter.addLoadingFooter();
                                }
                            } else {
                                // This appends to orderList, the same list object handed to the
                                // adapter in setupRecyclerView.
                                orderList.addAll(OrderFragment.this.response.getData());
                                adapter.g();
                                // The previous page's footer is removed and is re-added below only
                                // if more pages remain.
                                adapter.removeLoadingFooter();

                                isLoading = false;
                                // This is true exactly when currentPage == totalPage.
                                if (!(currentPage != totalPage)) {
                                    isLastPage = true;
                                } else {
                                    adapter.addLoadingFooter();
                                }
                            }
                        } else if (OrderFragment.this.response.getCode() == 400) {
                            av_from_code.setVisibility(View.VISIBLE);
                            av_from_code.setAnimation("empty.json");
                            av_from_code.p();
                            av_from_code.n(true);
                        }
                    } else {
                        // An unsuccessful HTTP response shows its message only when one is
                        // present.
                        if (!TextUtils.isEmpty(OrderFragment.this.response.getMessage())) {
                            PreferenceUtils.showToast(n(), OrderFragment.this.response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    Logger.error("Error" + e.getMessage());
                    // Guards a null body before reading its message.
                    if (OrderFragment.this.response != null
                            && !TextUtils.isEmpty(OrderFragment.this.response.getMessage())) {
                        PreferenceUtils.showToast(n(), E(R.string.error_msg));
                    }
                }
            }

            @Override
            public void b(j.d_2<OrderListResponceModel> call, Throwable t) {
                loadingDialog.dismiss();
                PreferenceUtils.showToast(n(), E(R.string.error));
            }
        });
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(n());
        recyclerview_order_list.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter(n(), orderList);
        recyclerview_order_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                g1(new Intent(n(), OrderDetailsActivity.class)
                        .putExtra("order_id", orderList.get(position).getId())
                        .putExtra("currentPage",currentPage)
                        .putExtra("order_currency_name_symbol", orderList.get(position).getOrderCurrencyNameSymbol()));
            }
        });

        recyclerview_order_list.l(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return OrderFragment.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return OrderFragment.this.isLoading;
            }

            @Override
            protected void loadMoreItems() {
                // Set before advancing the page, so scroll events arriving before the response
                // cannot trigger the same page twice.
                OrderFragment.this.isLoading = true;
                currentPage += 1;
                loadOrders();
            }
        });
    }
}
