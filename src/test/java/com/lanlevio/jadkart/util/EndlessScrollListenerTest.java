/*
 * Checks when EndlessScrollListener asks for another page by feeding it fixed counts instead of a
 * real list. The layout manager and the listener are subclassed so that each case sets the item
 * count, the last visible position and the loading and last-page flags in fields. The test then
 * counts the calls to loadMoreItems that one scroll produces.
 */
package com.lanlevio.jadkart.util;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {

    private int itemCount;
    private int lastVisible;
    private boolean loading;
    private boolean lastPage;
    private int loads;

    /**
     * Only the two values the listener is expected to read are overridden.
     */
    private final LinearLayoutManager layoutManager = new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return lastVisible;
        }
    };

    private final EndlessScrollListener listener = new EndlessScrollListener(layoutManager) {
        @Override
        public boolean isLastPage() {
            return lastPage;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }

        @Override
        protected void loadMoreItems() {
            loads++;
        }
    };

    private int loadsAfterScroll(int count, int last, boolean isLoading, boolean isLastPage) {
        itemCount = count;
        lastVisible = last;
        loading = isLoading;
        lastPage = isLastPage;
        // Reset before every scroll, so each case counts only its own load calls.
        loads = 0;
        // Passes no RecyclerView and a downward dy of 10, so the outcome depends only on the
        // layout manager and the two flags.
        listener.onScrolled(null, 0, 10);
        return loads;
    }

    @Test
    public void loadsTheNextPageOnlyWhenTheLastItemShowsAndNothingHoldsItBack() {
        // 19 is the last index of 20 items, so a load is expected; 15 is not the last; loading or
        // the last page holds the load back; an empty list with -1 loads nothing.
        assertEquals(1, loadsAfterScroll(20, 19, false, false));
        assertEquals(0, loadsAfterScroll(20, 15, false, false));
        assertEquals(0, loadsAfterScroll(20, 19, true, false));
        assertEquals(0, loadsAfterScroll(20, 19, false, true));
        assertEquals(0, loadsAfterScroll(0, -1, false, false));
    }
}
