/*
 * Drives the browsing screens against ShopServer, whose home list is served four items a page
 * across three pages. Tests open MainActivity or OfferActivity, wait for rows, tap rows or footer
 * views, and check texts, started intents and titles. Failures are injected with
 * ShopServer.failNext and checked with toastsServerError. retryFailedPage is shared for the
 * footer's retry.
 */
package com.lanlevio.jadkart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.activity.OfferActivity;
import com.lanlevio.jadkart.activity.ProductDetailsActivity;
import com.lanlevio.jadkart.activity.SearchActivity;

import org.junit.Test;

import shopserver.ShopServer;

/**
 * Browsing jobs: the Home grid and its paging, search, the Collection and Offer Zone tabs.
 */
public class BrowsingTest extends ShopTestBase {

    private MainActivity startMain() {
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        // Four rows means the first page has bound, which the paging test counts from.
        waitUntil(() -> rows(main, R.id.relative_product_list) >= 4);
        return main;
    }

    @Test
    public void homeShowsTheFirstPageThenPagesOnScrollUntilTheLast() {
        ShopServer.failNext("getProductList", 0, "page_no", "2"); // lost on the way, then asked for again
        MainActivity main = startMain();
        assertShows(main, "Classic Cotton Shirt", "₹799.00", "Slim Fit Chinos");

        RecyclerView grid = main.findViewById(R.id.relative_product_list);
        retryFailedPage(main, R.id.relative_product_list);
        for (int page = 2; page <= 3; page++) {
            // Pages hold four items, so the count must reach 8 after page 2 and 12 after page 3.
            int expected = page * 4;
            // Scrolling inside the wait keeps nudging the grid, since a page only loads while the
            // end of the list is visible.
            waitUntil(() -> {
                grid.scrollBy(0, 5000);
                return grid.getAdapter().getItemCount() == expected;
            });
        }
        grid.scrollBy(0, 5000);
        // An always-true wait gives any request the last scroll might trigger a chance to finish
        // before the count is read.
        waitUntil(() -> true);
        // The count is still 12, so no fourth page is asked for after the last one.
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.scrollToPosition(11);
        waitUntil(() -> texts(main).contains("Digital Sports Watch"));
    }

    /** Scrolls to the end until the footer shows the failed page, then taps its retry. */
    static void retryFailedPage(android.app.Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        waitUntil(() -> {
            // The list can have no adapter yet, so the check keeps waiting rather than failing.
            if (list.getAdapter() == null) {
                return false;
            }
            // Scrolling on each round brings the footer at the last adapter position into view, so
            // it gets a ViewHolder.
            list.scrollBy(0, 5000);
            int last = list.getAdapter().getItemCount() - 1;
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(last);
            return footer != null && footer.itemView.findViewById(R.id.loadmore_errorlayout) != null
                    && footer.itemView.findViewById(R.id.loadmore_errorlayout).getVisibility() == View.VISIBLE;
        });
        // The footer is the last adapter item, so its retry view is found at count - 1.
        rowView(screen, listId, list.getAdapter().getItemCount() - 1, R.id.loadmore_retry).performClick();
    }

    @Test
    public void anOfferOrCategoryListRetriesAFailedPageAndShowsServerErrors() {
        loginAs("7");
        // Puts product 101 on the wishlist first, so row 0's heart sends removeFromWishlist and
        // row 1's heart sends addToWishlist.
        reply(api().addToWishlist(auth(), fields("user_id", "7", "product_id", "101")));
        // The same intent serves both the failing first open and the second open.
        Intent all = new Intent(context, OfferActivity.class).putExtra("category_id", "").putExtra("offer_value", "")
                .putExtra("category_name", "All");
        OfferActivity[] list = new OfferActivity[1];
        toastsServerError("getProductList", () -> list[0] = open(OfferActivity.class, all));

        // Only page 2 fails this time, so the first page shows and the footer offers a retry.
        ShopServer.failNext("getProductList", 500, "page_no", "2");
        OfferActivity products = open(OfferActivity.class, all);
        retryFailedPage(products, R.id.recyclerview_productlist);
        // At least 8 rows proves that the retried page 2 arrived.
        waitUntil(() -> rows(products, R.id.recyclerview_productlist) >= 8);
        toastsServerError("addToCart", () -> clickRow(products, R.id.recyclerview_productlist, 0, R.id.txt_add_to_cart));
        toastsServerError("removeFromWishlist", () -> clickRow(products, R.id.recyclerview_productlist, 0, R.id.img_favourite));
        toastsServerError("addToWishlist", () -> clickRow(products, R.id.recyclerview_productlist, 1, R.id.img_favourite));
    }

    @Test
    public void searchListsMatchingProductsAndOpensTheOneTapped() {
        MainActivity main = startMain();
        main.findViewById(R.id.linear_search).performClick();
        SearchActivity search = open(SearchActivity.class, nextStarted(main));
        ListView list = search.findViewById(R.id.list_search);

        ((EditText) search.findViewById(R.id.edt_search)).setText("cotton");
        // Three products match "cotton"; position 1 is the one whose details open.
        waitUntil(() -> list.getCount() == 3);
        assertEquals("Printed Cotton Kurti", list.getItemAtPosition(1));
        list.performItemClick(null, 1, 1);
        Intent details = nextStarted(search);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the tapped product's id as a String extra.
        assertEquals("105", details.getStringExtra("product_id"));

        ((EditText) search.findViewById(R.id.edt_search)).setText("no such thing");
        // Gives the new search text time to be handled before the empty list is checked.
        waitUntil(() -> true);
        assertEquals(0, list.getCount());
    }

    @Test
    public void collectionShowsCategoriesThenSubcategoriesThenTheirProducts() {
        MainActivity main = startMain();
        tab(main, 1);
        waitUntil(() -> rows(main, R.id.recyclerview_category) == 3);
        assertShows(main, "Men", "Women", "Accessories");

        // Tapping category row 1 lists its two subcategories in place; tapping subcategory row 1
        // then starts OfferActivity for category 22.
        clickRow(main, R.id.recyclerview_category, 1, 0);
        waitUntil(() -> rows(main, R.id.recyclerview_subcategory) == 2);
        assertShows(main, "Kurtis", "Sarees");
        clickRow(main, R.id.recyclerview_subcategory, 1, 0);
        Intent intent = nextStarted(main);
        assertEquals("22", intent.getStringExtra("category_id"));

        OfferActivity products = open(OfferActivity.class, intent);
        waitUntil(() -> rows(products, R.id.recyclerview_productlist) == 2);
        assertShows(products, "Silk Saree", "Cotton Saree");
        // The product screen takes its title from the subcategory that was tapped.
        assertEquals("Sarees", products.getSupportActionBar().getTitle().toString());

        // Back on MainActivity first removes the subcategory list and returns to the categories.
        main.onBackPressed();
        waitUntil(() -> main.findViewById(R.id.recyclerview_subcategory) == null);
        assertShows(main, "Men");
    }

    @Test
    public void collectionShowsTheStatusOfAServerError() {
        MainActivity main = startMain();
        // Opening the Collection tab sends getCategories, so its failure must show a toast.
        toastsServerError("getCategories", () -> tab(main, 1));
    }

    @Test
    public void offerZoneOpensTheProductsOfTheOfferTapped() {
        MainActivity main = startMain();
        tab(main, 2);
        waitUntil(() -> rows(main, R.id.recyclerview_offer) == 2);

        // The offer row is tapped on its linea_main view, which starts OfferActivity.
        clickRow(main, R.id.recyclerview_offer, 0, R.id.linea_main);
        OfferActivity offer = open(OfferActivity.class, nextStarted(main));
        waitUntil(() -> rows(offer, R.id.recyclerview_productlist) == 3);
        assertShows(offer, "Classic Cotton Shirt", "Slim Fit Chinos", "Denim Jeans");
        // The title is the name of the offer that was tapped.
        assertEquals("Festive 20% Off", offer.getSupportActionBar().getTitle().toString());
    }
}
