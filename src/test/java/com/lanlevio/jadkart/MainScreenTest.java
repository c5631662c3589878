/*
 * Drives the main screen end to end against the test shop server. Each test either logs a user in
 * or stays a guest, opens MainActivity and waits for the Home grid. It then acts through toolbar
 * items, dialogs, grid rows and Back. Results are checked both on screen and by querying the
 * server's API directly, so a screen that only looks right cannot pass. Preferences written before
 * startMain (currency, user type, cart count) are the stored state the screen starts from, so they
 * must be set before it opens.
 */
package com.lanlevio.jadkart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.activity.ProductDetailsActivity;
import com.lanlevio.jadkart.fragment.HomeFragment;
import com.lanlevio.jadkart.model.fevourite.FevouriteModel;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/**
 * Jobs of the main screen's toolbar and Back: favourites, currency and exit; and the price and
 * badge rules of the Home grid.
 */
public class MainScreenTest extends ShopTestBase {

    /**
     * Returns only once the Home grid holds at least four rows, so every caller starts from a
     * loaded grid whose row 0 is product 101.
     */
    private MainActivity startMain() {
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        waitUntil(() -> rows(main, R.id.relative_product_list) >= 4);
        return main;
    }

    /**
     * Reads the user's wishlist straight from the server and keeps only the ids in the server's
     * order; callers compare it with List.of, so order and duplicates count.
     */
    private static List<String> serverFavourites(String userId) {
        List<String> ids = new ArrayList<>();
        for (FevouriteModel favourite : reply(api().getFavouriteList(auth(), fields("user_id", userId))).getData()) {
            ids.add(favourite.getId());
        }
        return ids;
    }

    @Test
    public void heartOnAHomeCardAddsTheFavouriteAndOnAReloadedCardRemovesIt() {
        // User 7 is logged in beforehand, so the heart on row 0 writes product 101 to that user's
        // server list.
        loginAs("7");
        MainActivity main = startMain();
        clickRow(main, R.id.relative_product_list, 0, R.id.img_favourite);
        waitUntil(() -> serverFavourites("7").equals(List.of("101")));

        // Selecting Home again reloads the grid from the server with the favourite flag set, so
        // the same heart now removes the product and the list ends empty.
        tab(main, 0);
        waitUntil(() -> rows(main, R.id.relative_product_list) >= 4);
        clickRow(main, R.id.relative_product_list, 0, R.id.img_favourite);
        waitUntil(() -> serverFavourites("7").isEmpty());
    }

    @Test
    public void favouritesOpenAfterLoginAndTheirItemsCanBeRemovedAddedToCartAndOpened() {
        // Seeds the wishlist through the API in the order 101 then 105, which is the order the
        // favourites list shows.
        reply(api().addToWishlist(auth(), fields("user_id", "7", "product_id", "101")));
        reply(api().addToWishlist(auth(), fields("user_id", "7", "product_id", "105")));
        MainActivity main = startMain();
        // As a guest, the favourites item leads to login first; these credentials belong to user
        // 7, whose two seeded items then appear.
        shadowOf(main).clickMenuItem(R.id.fevourite);
        loginThrough(main, "9876543210", "pass123");
        waitUntil(() -> rows(main, R.id.recyclerview_fevourite) == 2);
        assertShows(main, "Classic Cotton Shirt", "Printed Cotton Kurti");

        // Row 0 is product 101, so removing it leaves only 105, both on screen and on the server.
        clickRow(main, R.id.recyclerview_fevourite, 0, R.id.img_favourite);
        waitUntil(() -> rows(main, R.id.recyclerview_fevourite) == 1);
        assertEquals(List.of("105"), serverFavourites("7"));

        clickRow(main, R.id.recyclerview_fevourite, 0, R.id.txt_add_to_cart);
        // The stored cart count going to 1 marks that the add has reached the server; the cart is
        // then checked to hold product 105.
        waitUntil(() -> PreferenceUtils.getInt(context, "cart_count") == 1);
        assertEquals("105", reply(api().getCart(auth(), fields("user_id", "7"))).getData().get(0).getProductId());

        // Tapping the card body starts ProductDetailsActivity with the product id as an extra.
        clickRow(main, R.id.recyclerview_fevourite, 0, R.id.card_main);
        Intent details = nextStarted(main);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("105", details.getStringExtra("product_id"));
    }

    @Test
    public void theCurrencyDialogChecksTheStoredOneAndTheChosenOneConvertsHomeAndDetails() {
        // Stores USD with a rate of 83 rupees before launch, so the first load converts: 799 / 83
        // = 9.626…, shown as $9.63.
        PreferenceUtils.putString(context, NetworkUtils.CURRENCY_ID, "2");
        PreferenceUtils.putString(context, NetworkUtils.CURRENCY_SYMBOL, "$");
        PreferenceUtils.putString(context, NetworkUtils.CURRENCY_NAME, "USD");
        PreferenceUtils.putString(context, NetworkUtils.CURRENCY_PRICE_IN_RS, "83");
        MainActivity main = startMain();
        assertShows(main, "$9.63");
        settle(); // the currency list answers apart from the grid
        TextView chip = main.findViewById(R.id.txt_currency);
        ((View) chip.getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Stored currency id "2" is the checked row at position 1; picking position 2 and
        // confirming switches to euros.
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> texts(main).contains("€8.88"));
        // The chip joins symbol and name with a space, and a details screen opened afterwards uses
        // the same stored currency.
        assertEquals("€ EUR", ((TextView) main.findViewById(R.id.txt_currency)).getText().toString());
        ProductDetailsActivity details = open(ProductDetailsActivity.class,
                new Intent(context, ProductDetailsActivity.class).putExtra("product_id", "101"));
        waitUntil(() -> texts(details).contains("OFFER PRICE : €8.88"));
    }

    @Test
    public void withoutCurrenciesDoneInTheCurrencyDialogChangesNothing() {
        // A 500 on the currency list leaves the dialog with no choices, so Done must store
        // nothing.
        ShopServer.failNext("getCurrencies", 500);
        MainActivity main = startMain();
        settle();
        ((View) main.findViewById(R.id.txt_currency).getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is already true, so this wait only lets queued work run before the checks.
        waitUntil(() -> true);
        assertEquals("", PreferenceUtils.getString(context, NetworkUtils.CURRENCY_ID));
        // With no currency stored, product 101 keeps its rupee price.
        assertShows(main, "₹799.00");
    }

    @Test
    public void backOnHomeAsksBeforeExitingAndBackOnAnotherTabReturnsHome() {
        MainActivity main = startMain();
        // Back on the Home tab opens a confirmation dialog instead of finishing; tvClose dismisses
        // it and the activity stays.
        main.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tvClose).performClick();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());

        // From tab 1, Back swaps Home back into the container and restores the app name as the
        // title, with no exit dialog.
        tab(main, 1);
        main.onBackPressed();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.txt_title)).getText().toString());

        main.onBackPressed();
        // A second Back, now on Home, shows the dialog again, and tvDone finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void gridPricesFollowTheUserTypeAndTheBadgesFollowTheFlagsAndCount() {
        // User type "1" selects reseller prices: 719 and 1079 instead of the 799 and 1199 that
        // product 101 and the next product show otherwise.
        PreferenceUtils.putString(context, "USERTYPE", "1");
        PreferenceUtils.putInt(context, "cart_count", 150);
        MainActivity main = startMain();
        assertShows(main, "₹719.00", "₹1079.00");
        waitUntil(() -> main.findViewById(R.id.cart_badge) != null);
        // A stored count of 150 shows as "99", so the badge text never goes past two digits.
        assertEquals("99", ((TextView) main.findViewById(R.id.cart_badge)).getText().toString());
        // The free-shipping icon follows each product's flag: hidden on row 0, shown on row 1.
        assertEquals(View.GONE, rowView(main, R.id.relative_product_list, 0, R.id.img_freeshipping).getVisibility());
        assertEquals(View.VISIBLE, rowView(main, R.id.relative_product_list, 1, R.id.img_freeshipping).getVisibility());
    }

    @Test
    public void aResellerSeesSellPricesInEveryGridWhenNoResellerDiscountApplies() {
        // With the server's reseller discount switched off, a reseller sees sell prices
        // everywhere: on Home, in favourites (649 for product 105) and among related products on
        // the details screen.
        ShopServer.setGlobal("define_reseller_discount_activation", 0);
        loginAs("8");
        PreferenceUtils.putString(context, "USERTYPE", "1");
        reply(api().addToWishlist(auth(), fields("user_id", "8", "product_id", "105")));
        MainActivity main = startMain();
        assertShows(main, "₹799.00", "₹1199.00");
        shadowOf(main).clickMenuItem(R.id.fevourite);
        waitUntil(() -> rows(main, R.id.recyclerview_fevourite) == 1);
        assertShows(main, "₹649.00");
        ProductDetailsActivity details = open(ProductDetailsActivity.class,
                new Intent(context, ProductDetailsActivity.class).putExtra("product_id", "101"));
        waitUntil(() -> rows(details, R.id.recyclerview_related_product) == 2);
        waitUntil(() -> texts(details).containsAll(List.of("₹1199.00", "₹1299.00")));
    }
}
