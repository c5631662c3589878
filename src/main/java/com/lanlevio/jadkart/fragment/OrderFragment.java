/*
 * Shows the signed-in user's orders as a paged list, fetched from the order-list API one page at a
 * time. The view is inflated, then initData requests page one if the network is up. The first
 * successful response builds the RecyclerView, its adapter and an endless-scroll listener. Each
 * scroll to the end raises currentPage and calls loadOrders again, and the results are appended to
 * the same orderList that the adapter shows. The flags isLoading and isLastPage, read by the
 * scroll listener, decide whether another page is requested.
 */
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

import androidx.fragment.app.Fragment;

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

import app.data.remote.api.ApiClient;
import app.data.remote.api.ApiService;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The paging fields are shared between the network callback and the scroll listener, and both run
 * on the main thread.
 */
public class OrderFragment extends Fragment {
    @BindView(R.id.recyclerview_order_list)
    RecyclerView recyclerview_order_list;
    @BindView(R.id.av_from_code)
    LottieAnimationView av_from_code;

    private int firstPage = 1;
    private int currentPage = 1;
    private int totalPage;
    /** Orders per page, as many as the first page holds. */
    private int pageSize;
    private boolean isLoading = false, isLastPage = false;
    private LinearLayoutManager layoutManager;
    private LoadingDialog loadingDialog;
    private ArrayList<OrderModel> orderList;
    private OrderListResponceModel response;
    private OrderListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        initData(view);
        return view;
    }

    private void initData(View view) {
        loadingDialog = LoadingDialog.create(getContext());

        response = new OrderListResponceModel();
        orderList = new ArrayList<>();

        // With no network nothing is requested, and the RecyclerView stays without an adapter.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadOrders();
        }
    }

    private void loadOrders() {
        // The blocking dialog appears only for page one; later pages are tracked through isLoading
        // instead.
        if (currentPage == firstPage) {
            loadingDialog.show();
        }

        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> mapParams = new HashMap<>();
        // The user id is read from preferences under "USERID", and page_no carries the page
        // currently being requested.
        mapParams.put("user_id", PreferenceUtils.getString(getContext(), "USERID"));
        mapParams.put("page_no", String.valueOf(currentPage));

        for (String key : mapParams.keySet()) {
            Logger.debug("Map=key" + key + "==" + mapParams.get(key));
        }

        ApiService service = ApiClient.getClient().create(ApiService.class);
        retrofit2.Call<OrderListResponceModel> call = service.getOrderList(mapHeader, mapParams);

        call.enqueue(new Callback<OrderListResponceModel>() {
            @Override
            public void onResponse(retrofit2.Call<OrderListResponceModel> call, Response<OrderListResponceModel> response) {
                // The field is overwritten with this page's body before any checks, so the catch
                // block below sees the body that failed.
                OrderFragment.this.response = response.body();
                loadingDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (OrderFragment.this.response.getCode() == 200) {
                            av_from_code.setVisibility(View.GONE);
                            totalPage = response.body().getTotalPage();
                            // On page one orderList is replaced by the response list, and the
                            // adapter is built on that same list object. This is why later pages
                            // can append to it and only notify the adapter.
                            if (currentPage == firstPage) {
                                orderList = (ArrayList<OrderModel>) OrderFragment.this.response.getData();
                                pageSize = orderList.size();
                                setupRecyclerView();
                                // This holds when currentPage is at or beyond totalPage. For
                                // example, with totalPage 1 paging stops, and with totalPage 3
                                // load-more is enabled.
                                if (!(currentPage <= totalPage) || (currentPage == totalPage)) {
                                    isLastPage = true;
                                } else {
                                    adapter.enableLoadMore();
                                }
                            } else {
                                // Here the load-more state is turned off first, then turned back
                                // on only if pages remain.
                                orderList.addAll(OrderFragment.this.response.getData());
                                adapter.notifyDataSetChanged();
                                adapter.disableLoadMore();

                                // Clearing isLoading lets the scroll listener ask for the next
                                // page again.
                                isLoading = false;
                                // This is true only when currentPage equals totalPage. For
                                // example, page 3 of 3 ends paging.
                                if (!(currentPage != totalPage)) {
                                    isLastPage = true;
                                } else {
                                    adapter.enableLoadMore();
                                }
                            }
                        } else if (OrderFragment.this.response.getCode() == 400) {
                            // A 400 code shows a looping empty-state animation, while a 200 code
                            // hides it.
                            av_from_code.setVisibility(View.VISIBLE);
                            av_from_code.setAnimation("empty.json");
                            av_from_code.playAnimation();
                            av_from_code.loop(true);
                        }
                    } else {
                        // An unsuccessful HTTP response has no body; its status message is shown
                        // only when one is present.
                        if (!TextUtils.isEmpty(response.message())) {
                            PreferenceUtils.showToast(getContext(), response.message());
                        }
                    }
                } catch (Exception e) {
                    Logger.error("Error" + e.getMessage());
                    if (OrderFragment.this.response != null
                            && !TextUtils.isEmpty(OrderFragment.this.response.getMessage())) {
                        // The generic error toast appears only when a body with a non-empty
                        // message was read.
                        PreferenceUtils.showToast(getContext(), getString(R.string.error_msg));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<OrderListResponceModel> call, Throwable t) {
                loadingDialog.dismiss();
                // A later page that failed is asked for again on the next scroll to the end.
                if (isLoading) {
                    isLoading = false;
                    currentPage -= 1;
                }
                // Nothing is shown once the user has left this screen.
                if (isAdded()) {
                    PreferenceUtils.showToast(getContext(), getString(R.string.error));
                }
            }
        });
    }

    /**
     * Runs only after a successful first page, so the list, the click handler and the scroll
     * listener all refer to the orderList built from it.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerview_order_list.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter(getContext(), orderList);
        recyclerview_order_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                        .putExtra("order_id", orderList.get(position).getId())
                        .putExtra("currentPage", position / pageSize + 1)
                        .putExtra("order_currency_name_symbol", orderList.get(position).getOrderCurrencyNameSymbol()));
            }
        });

        recyclerview_order_list.addOnScrollListener(new EndlessScrollListener(layoutManager) {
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
                // isLoading is set before the request, so further scrolls don't queue duplicate
                // pages until a response or failure clears it.
                OrderFragment.this.isLoading = true;
                currentPage += 1;
                loadOrders();
            }
        });
    }
}
