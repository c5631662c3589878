/*
 * Turns RecyclerView scroll events into next-page requests. The subclass supplies the loading and
 * last-page state and performs the fetch itself.
 */
package com.lanlevio.jadkart.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the last item is visible, unless a page is already loading or the
 * last page has been reached. Works with GridLayoutManager too.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int itemCount = layoutManager.getItemCount();
        // With no items, findLastVisibleItemPosition gives NO_POSITION (-1), which equals
        // itemCount - 1. The itemCount check stops a load on an empty list. With 8 items, a last
        // visible position of 7 triggers a load.
        if (!isLoading() && !isLastPage() && itemCount > 0
                && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            // Runs on every qualifying scroll event, so isLoading must turn true before this
            // returns, or the next event asks for the page again.
            loadMoreItems();
        }
    }

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    protected abstract void loadMoreItems();
}
