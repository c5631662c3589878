/*
 * Drives the product screens against the shop server and checks both what is shown and what the
 * server's cart holds afterwards. Each test opens an activity with the extras the app reads, then
 * taps views or list rows. It polls with waitUntil until the asynchronous load or send shows on
 * screen, then reads the server back through serverCart or the favourite list. openDetails and
 * badge are the shared steps: the first waits for the related list to fill before any assertion,
 * the second reads the toolbar cart count. Tests that send to the cart log in first with loginAs,
 * or go through loginThrough when a guest taps add.
 */
package com.lanlevio.jadkart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.jadkart.activity.CartListActivity;
import com.lanlevio.jadkart.activity.FullImageViewActivity;
import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.activity.OfferActivity;
import com.lanlevio.jadkart.activity.ProductDetailsActivity;
import com.lanlevio.jadkart.model.cart.CartModel;
import com.lanlevio.jadkart.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Product details, add to cart and buy now from every list that offers them, and the stock rule.
 */
public class BuyingTest extends ShopTestBase {

    /**
     * Returns only once the related-products list has rows, which the tests take as the page
     * having finished loading, so assertions never read a half-filled screen.
     */
    private ProductDetailsActivity openDetails(String productId) {
        Intent intent = new Intent(context, ProductDetailsActivity.class).putExtra("product_id", productId);
        ProductDetailsActivity details = open(ProductDetailsActivity.class, intent);
        RecyclerView related = details.findViewById(R.id.recyclerview_related_product);
        waitUntil(() -> related.getChildCount() > 0);
        return details;
    }

    /**
     * The badge view is polled for first because it may not exist yet when the activity opens. A
     * hidden badge reads as an empty string, so a caller can simply wait for "1" or "2".
     */
    private static String badge(android.app.Activity activity) {
        waitUntil(() -> activity.findViewById(R.id.cart_badge) != null);
        TextView badge = activity.findViewById(R.id.cart_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void detailsShowTheProductAndATappedImageOpensFullScreen() {
        ProductDetailsActivity details = openDetails("101");
        // 999 down to 799 is the 20 % off shown; the size rows S, M, L, XL are the ones later
        // tests pick by position.
        assertShows(details, "Classic Cotton Shirt", "OFFER PRICE : ₹799.00", "₹999.00",
                "20%Off", "IN STOCK", "Unit: 1 piece", "(5.0 % GST)", "Sku : MSH-101", "Moq : 1", "S", "M", "L", "XL",
                "Linen Casual Shirt", "Slim Fit Chinos");
        TextView description = details.findViewById(R.id.txt_description);
        assertTrue(description.getText().toString().startsWith("A classic cotton shirt for every day.\n\n100% cotton"));

        ViewPager pager = details.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Waiting for three laid-out children means every image page exists, so getChildAt(1) is
        // the page just selected.
        waitUntil(() -> pager.getChildCount() == 3);
        pager.getChildAt(1).findViewById(R.id.relativelayout).performClick();
        // Tapping the image starts the full-screen viewer with the page index as "position", and
        // the viewer is expected to open on that same page of three.
        Intent full = nextStarted(details);
        assertEquals(1, full.getIntExtra("position", -1));
        FullImageViewActivity viewer = open(FullImageViewActivity.class, full);
        ViewPager images = viewer.findViewById(R.id.view_pager);
        assertEquals(3, images.getAdapter().getCount());
        waitUntil(() -> images.getCurrentItem() == 1);
    }

    @Test
    public void addToCartOnDetailsLogsAGuestInThenSendsTheSizeAndImageShown() {
        ProductDetailsActivity details = openDetails("101");
        // Size row 1 is "M" and image page 2 has id 10103, both of which the server line must
        // carry. Add is tapped while still a guest, so after loginThrough the add must resume by
        // itself.
        clickRow(details, R.id.recyclerview_size, 1, 0);
        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(2);
        details.findViewById(R.id.btn_add_to_cart).performClick();
        loginThrough(details, "9876543210", "pass123");

        waitUntil(() -> badge(details).equals("1"));
        CartModel line = serverCart("7").get(0);
        assertEquals("101", line.getProductId());
        assertEquals("M", line.getProductSize());
        assertEquals("10103", line.getProduct_image_id());
        assertEquals(1, PreferenceUtils.getInt(context, "cart_count"));
    }

    @Test
    public void homeAddToCartLogsAGuestInAndResumesAndBuyNowOpensTheCart() {
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        waitUntil(() -> rows(main, R.id.relative_product_list) >= 4);
        clickRow(main, R.id.relative_product_list, 1, R.id.txt_add_to_cart);
        loginThrough(main, "9876543210", "pass123");
        waitUntil(() -> badge(main).equals("1"));

        // Buy now both adds and opens the cart, so the badge must reach 2 and the next started
        // activity must be CartListActivity.
        clickRow(main, R.id.relative_product_list, 0, R.id.txt_buy_now);
        waitUntil(() -> badge(main).equals("2"));
        assertEquals(CartListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        List<String> ids = new ArrayList<>();
        for (CartModel line : serverCart("7")) {
            ids.add(line.getProductId());
        }
        // Home row 0 is product 102 and row 1 is 101; the expected list is the order in which the
        // server returns the two lines.
        assertEquals(List.of("102", "101"), ids);
    }

    @Test
    public void offerListAndRelatedProductsAddToTheCart() {
        loginAs("7");
        // OfferActivity reads the category, offer value and title from extras; category 2 yields
        // three products here.
        Intent intent = new Intent(context, OfferActivity.class).putExtra("category_id", "2")
                .putExtra("offer_value", "25").putExtra("category_name", "Women's Week 25% Off");
        OfferActivity offer = open(OfferActivity.class, intent);
        waitUntil(() -> rows(offer, R.id.recyclerview_productlist) == 3);
        clickRow(offer, R.id.recyclerview_productlist, 0, R.id.txt_buy_now);
        waitUntil(() -> badge(offer).equals("1"));
        assertEquals(CartListActivity.class.getName(), nextStarted(offer).getComponent().getClassName());

        ProductDetailsActivity details = openDetails("105");
        // Adding from the related list on the page for 105 puts 106 as the second server line,
        // after the offer item.
        clickRow(details, R.id.recyclerview_related_product, 0, R.id.txt_add_to_cart);
        waitUntil(() -> badge(details).equals("2"));
        assertEquals("106", serverCart("7").get(1).getProductId());

        // Column 0 clicks the row itself, which reloads the same activity with the related product
        // instead of starting a new one.
        clickRow(details, R.id.recyclerview_related_product, 0, 0);
        TextView name = details.findViewById(R.id.txt_product_name);
        waitUntil(() -> name.getText().toString().equals("Anarkali Kurti"));
    }

    @Test
    public void aRelatedProductWithoutSizesDropsTheSizeChosenBefore() {
        loginAs("7");
        ProductDetailsActivity details = openDetails("106");
        // A size is picked first so the test can prove the next product does not inherit it.
        clickRow(details, R.id.recyclerview_size, 1, 0);
        clickRow(details, R.id.recyclerview_related_product, 1, 0);
        TextView name = details.findViewById(R.id.txt_product_name);
        waitUntil(() -> name.getText().toString().equals("Silk Saree"));
        assertEquals(View.GONE, details.findViewById(R.id.cvsize).getVisibility());
        details.findViewById(R.id.btn_add_to_cart).performClick();
        waitUntil(() -> badge(details).equals("1"));
        // The expected text ends in a space because the line for 107 must carry no size, not the
        // "M" picked on the previous product.
        assertEquals("107 ", serverCart("7").get(0).getProductId() + " " + serverCart("7").get(0).getProductSize());
    }

    @Test
    public void withoutANetworkDetailsShowNothingToBuy() {
        loginAs("7");
        // Clearing the active network before opening makes the screen hide its main layout instead
        // of loading a product.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ProductDetailsActivity details = open(ProductDetailsActivity.class,
                new Intent(context, ProductDetailsActivity.class).putExtra("product_id", "101"));
        assertEquals(View.GONE, details.findViewById(R.id.relative_main).getVisibility());
    }

    @Test
    public void heartOnDetailsAddsThenRemovesTheFavourite() {
        loginAs("7");
        ProductDetailsActivity details = openDetails("102");
        // The same menu item toggles: the first tap adds, the second removes, each confirmed on
        // the server's favourite list for user 7.
        shadowOf(details).clickMenuItem(R.id.fevourite);
        waitUntil(() -> reply(api().getFavouriteList(auth(), fields("user_id", "7"))).getData().size() == 1);
        shadowOf(details).clickMenuItem(R.id.fevourite);
        waitUntil(() -> reply(api().getFavouriteList(auth(), fields("user_id", "7"))).getData().isEmpty());
    }

    @Test
    public void detailsShowTheOnlineDiscountToAUserAndTheResellerPriceToAReseller() {
        // USERTYPE "0" gets the offer price and the pay-online discount line. "1" gets the
        // reseller price instead, 719 being 799 less the 80 reseller discount used in the checkout
        // rules, and no offer price.
        PreferenceUtils.putString(context, "USERTYPE", "0");
        assertShows(openDetails("101"), "OFFER PRICE : ₹799.00", "Pay Online and Get  ₹20.00 Extra Discount");

        PreferenceUtils.putString(context, "USERTYPE", "1");
        ProductDetailsActivity details = openDetails("101");
        assertShows(details, "ReSeller PRICE : ₹719.00");
        assertFalse(texts(details).contains("OFFER PRICE : ₹799.00"));
    }

    @Test
    public void anOutOfStockProductIsRefusedWithoutASend() {
        loginAs("7");
        Intent intent = new Intent(context, OfferActivity.class).putExtra("category_id", "1")
                .putExtra("offer_value", "20").putExtra("category_name", "Festive 20% Off");
        OfferActivity offer = open(OfferActivity.class, intent);
        waitUntil(() -> rows(offer, R.id.recyclerview_productlist) == 3);
        // Row 2 of category 1 is out of stock, so the list refuses with a toast.
        clickRow(offer, R.id.recyclerview_productlist, 2, R.id.txt_add_to_cart);
        assertEquals("Out of Stock", ShadowToast.getTextOfLatestToast());

        ProductDetailsActivity details = openDetails("104");
        assertShows(details, "Out Stock");
        // The details page refuses with on-screen text, and after both refusals the server cart is
        // still empty.
        details.findViewById(R.id.btn_buy_now).performClick();
        waitUntil(() -> texts(details).contains("Out of Stock"));
        assertTrue(serverCart("7").isEmpty());
    }
}
