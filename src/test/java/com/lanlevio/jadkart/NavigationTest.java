/*
 * Checks movement between screens: the login gate on the cart icon, replies that land after their
 * tab was left, and each secondary screen finishing on Up or on its back view. Each screen is
 * opened alone, with only the extras it needs, so a failure points at that screen's own handling
 * of the home item.
 */
package com.lanlevio.jadkart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lanlevio.jadkart.activity.CartListActivity;
import com.lanlevio.jadkart.activity.CreateOrderActivity;
import com.lanlevio.jadkart.activity.EditProfileActivity;
import com.lanlevio.jadkart.activity.FullImageViewActivity;
import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.activity.OfferActivity;
import com.lanlevio.jadkart.activity.OfferListActivity;
import com.lanlevio.jadkart.activity.OrderDetailsActivity;
import com.lanlevio.jadkart.activity.ProductDetailsActivity;

import org.junit.Test;

import java.util.ArrayList;

import shopserver.ShopServer;

/**
 * The toolbar's cart icon, and Up (or the back view) closing each screen that offers it.
 */
public class NavigationTest extends ShopTestBase {

    @Test
    public void theCartIconLogsAGuestInThenOpensTheCart() {
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        waitUntil(() -> main.findViewById(R.id.img_cart) != null);
        ((View) main.findViewById(R.id.img_cart).getParent()).performClick();
        loginThrough(main, "9876543210", "pass123");
        assertEquals(CartListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void answersArrivingAfterTheirTabWasLeftAreDropped() {
        loginAs("7");
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        waitUntil(() -> rows(main, R.id.relative_product_list) >= 4);
        // Status 0 makes each of these calls fail once as if the connection were lost; holdAnswers
        // keeps every reply back until it is released.
        ShopServer.failNext("addToCart", 0);
        ShopServer.failNext("getCategories", 0);
        ShopServer.failNext("getOffers", 0);
        ShopServer.failNext("getOrderList", 0);
        ShopServer.holdAnswers(true);
        clickRow(main, R.id.relative_product_list, 0, R.id.img_favourite);
        clickRow(main, R.id.relative_product_list, 0, R.id.txt_add_to_cart);
        // Walks tabs 1 to 4 while the favourite and cart replies are still held, so Home is gone
        // before they land.
        for (int tab = 1; tab <= 4; tab++) {
            tab(main, tab);
        }
        ShopServer.holdAnswers(false);
        settle();
        // The favourite call was not among the failed ones, so it still reached the server even
        // though its reply came after Home was left.
        assertEquals("101", reply(api().getFavouriteList(auth(), fields("user_id", "7"))).getData().get(0).getId());
        // The last tab still shows the profile text, so the late failures neither crashed it nor
        // replaced its content.
        assertTrue(texts(main).contains("Asha Verma"));
    }

    @Test
    public void upClosesEachScreenThatOffersIt() {
        loginAs("8");
        // Gives the device an id before any screen opens, for screens that read
        // Settings.Secure.ANDROID_ID.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        assertClosesOnUp(CartListActivity.class, new Intent());
        assertClosesOnUp(CreateOrderActivity.class, new Intent().putExtra("cartmodel", new ArrayList<>()));
        assertClosesOnUp(EditProfileActivity.class, new Intent());
        assertClosesOnUp(OfferActivity.class, new Intent().putExtra("category_id", "11")
                .putExtra("offer_value", "").putExtra("category_name", "Shirts"));
        assertClosesOnUp(OfferListActivity.class, new Intent());
        assertClosesOnUp(OrderDetailsActivity.class, new Intent().putExtra("order_id", "1001"));
        assertClosesOnUp(ProductDetailsActivity.class, new Intent().putExtra("product_id", "101"));

        // FullImageViewActivity is checked through its back view rather than the home item.
        FullImageViewActivity viewer = open(FullImageViewActivity.class, new Intent(context, FullImageViewActivity.class));
        viewer.findViewById(R.id.relative_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    /**
     * setClass aims the extras-only intent at the screen under test; the assertion message is the
     * class name, so a failure names the screen that stayed open.
     */
    private <T extends Activity> void assertClosesOnUp(Class<T> type, Intent extras) {
        T screen = open(type, extras.setClass(context, type));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(type.getSimpleName(), screen.isFinishing());
    }
}
