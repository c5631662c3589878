package com.lanlevio.jadkart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.activity.OfferActivity;
import com.lanlevio.jadkart.activity.ProductDetailsActivity;
import com.lanlevio.jadkart.activity.SearchActivity;

import org.junit.Test;

/**
 * Browsing jobs: the Home grid and its paging, search, the Collection and Offer Zone tabs.
 */
public class BrowsingTest extends ShopTestBase {

    private MainActivity startMain() {
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        waitUntil(() -> rows(main, R.id.relative_product_list) >= 4);
        return main;
    }

    @Test
    public void homeShowsTheFirstPageThenPagesOnScrollUntilTheLast() {
        MainActivity main = startMain();
        assertShows(main, "Classic Cotton Shirt", "₹799.00", "Slim Fit Chinos");

        RecyclerView grid = main.findViewById(R.id.relative_product_list);
        for (int page = 2; page <= 3; page++) {
            int expected = page * 4;
            waitUntil(() -> {
                grid.scrollBy(0, 5000);
                return grid.getAdapter().getItemCount() == expected;
            });
        }
        grid.scrollBy(0, 5000);
        waitUntil(() -> true);
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.scrollToPosition(11);
        waitUntil(() -> texts(main).contains("Digital Sports Watch"));
    }

    @Test
    public void searchListsMatchingProductsAndOpensTheOneTapped() {
        MainActivity main = startMain();
        main.findViewById(R.id.linear_search).performClick();
        SearchActivity search = open(SearchActivity.class, nextStarted(main));
        ListView list = search.findViewById(R.id.list_search);

        ((EditText) search.findViewById(R.id.edt_search)).setText("cotton");
        waitUntil(() -> list.getCount() == 3);
        assertEquals("Printed Cotton Kurti", list.getItemAtPosition(1));
        list.performItemClick(null, 1, 1);
        Intent details = nextStarted(search);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("105", details.getStringExtra("product_id"));

        ((EditText) search.findViewById(R.id.edt_search)).setText("no such thing");
        waitUntil(() -> true);
        assertEquals(0, list.getCount());
    }

    @Test
    public void collectionShowsCategoriesThenSubcategoriesThenTheirProducts() {
        MainActivity main = startMain();
        tab(main, 1);
        waitUntil(() -> rows(main, R.id.recyclerview_category) == 3);
        assertShows(main, "Men", "Women", "Accessories");

        clickRow(main, R.id.recyclerview_category, 1, 0);
        waitUntil(() -> rows(main, R.id.recyclerview_subcategory) == 2);
        assertShows(main, "Kurtis", "Sarees");
        clickRow(main, R.id.recyclerview_subcategory, 1, 0);
        Intent intent = nextStarted(main);
        assertEquals("22", intent.getStringExtra("category_id"));

        OfferActivity products = open(OfferActivity.class, intent);
        waitUntil(() -> rows(products, R.id.recyclerview_productlist) == 2);
        assertShows(products, "Silk Saree", "Cotton Saree");
        assertEquals("Sarees", products.getSupportActionBar().getTitle().toString());

        main.onBackPressed();
        waitUntil(() -> main.findViewById(R.id.recyclerview_subcategory) == null);
        assertShows(main, "Men");
    }

    @Test
    public void offerZoneOpensTheProductsOfTheOfferTapped() {
        MainActivity main = startMain();
        tab(main, 2);
        waitUntil(() -> rows(main, R.id.recyclerview_offer) == 2);

        clickRow(main, R.id.recyclerview_offer, 0, R.id.linea_main);
        OfferActivity offer = open(OfferActivity.class, nextStarted(main));
        waitUntil(() -> rows(offer, R.id.recyclerview_productlist) == 3);
        assertShows(offer, "Classic Cotton Shirt", "Slim Fit Chinos", "Denim Jeans");
        assertEquals("Festive 20% Off", offer.getSupportActionBar().getTitle().toString());
    }
}
