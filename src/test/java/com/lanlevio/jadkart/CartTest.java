/*
 * Exercises the cart screen against the server's cart, and holds static helpers that CheckoutTest
 * imports. addToCart seeds the server directly through the API, serverOrders reads orders raw, and
 * text and waitText read a TextView or wait on it. The main test adds two products, then checks
 * the totals, each quantity change and delete, and the server's copy after each. The error test
 * makes single calls fail and checks the screen's fallback.
 */
package com.lanlevio.jadkart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lanlevio.jadkart.activity.CartListActivity;
import com.lanlevio.jadkart.util.PreferenceUtils;

import org.junit.Test;

import java.io.IOException;
import java.util.List;

import app.data.remote.api.ApiClient;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The cart job; also the server helpers the checkout tests share. */
public class CartTest extends ShopTestBase {

    /**
     * Seeds the server cart through the API with no screen involved, so a test can open the cart
     * already filled; quantity is sent as a form string.
     */
    static void addToCart(String user, String product, int quantity) {
        reply(api().addToCart(auth(), fields("user_id", user, "product_id", product, "quantity", String.valueOf(quantity))));
    }

    /** The user's orders as the server keeps them (all keys, not only those the app's model reads). */
    static JsonArray serverOrders(String user) throws IOException {
        // Calls getOrderList with OkHttp directly rather than through the app's model, so
        // assertions can see every key the server stores; the bearer key must be the one the
        // server accepts.
        Request request = new Request.Builder().url(ApiClient.BASE_URL + "getOrderList")
                .header("Authorization", "Bearer shop-api-key")
                .post(new FormBody.Builder().add("user_id", user).build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        // Only the "data" array of the reply is handed back, in the server's order.
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("data");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text; fails showing what it shows instead. */
    static void waitText(Activity activity, int id, String expected) {
        // A timeout in waitUntil is caught and the check rerun as assertEquals, so the failure
        // reports the text the view actually shows.
        try {
            waitUntil(() -> expected.equals(text(activity, id)));
        } catch (AssertionError e) {
            assertEquals(expected, text(activity, id));
        }
    }

    /**
     * The row index counts laid-out children of the list, not adapter positions.
     */
    private static void tap(RecyclerView list, int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void cartListsItemsAndChangesTheServersCart() {
        loginAs("7");
        addToCart("7", "101", 2);
        addToCart("7", "105", 1);
        CartListActivity cart = open(CartListActivity.class, new Intent(context, CartListActivity.class));
        RecyclerView list = cart.findViewById(R.id.recyclerview_cart);
        waitText(cart, R.id.txt_cart_iteam, "2 items");
        // 2 × 799 + 649 = 2247.
        assertEquals("₹2247.00", text(cart, R.id.txt_cart_total_rs));
        assertTrue(texts(cart).containsAll(List.of("Classic Cotton Shirt", "₹799.00", "2", "Printed Cotton Kurti")));
        assertEquals(2, PreferenceUtils.getInt(context, "cart_count"));

        // Each tap is checked on screen and then on the server: plus takes 101 to 3 (2247 + 799 =
        // 3046), and minus brings it back to 2.
        tap(list, 0, R.id.txt_incress);
        waitText(cart, R.id.txt_cart_total_rs, "₹3046.00");
        assertEquals("3", serverCart("7").get(0).getQuantity());
        tap(list, 0, R.id.txt_min);
        waitText(cart, R.id.txt_cart_total_rs, "₹2247.00");
        assertEquals("2", serverCart("7").get(0).getQuantity());
        // Deleting row 1 removes 105, leaving 101 as the only server line.
        tap(list, 1, R.id.img_delete);
        waitText(cart, R.id.txt_cart_iteam, "1 items");
        assertEquals("101", serverCart("7").get(0).getProductId());

        // Deleting the last line shows the empty view, hides the main layout and zeroes
        // cart_count.
        tap(list, 0, R.id.img_delete);
        View empty = cart.findViewById(R.id.av_from_code);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(R.id.relative_main).getVisibility());
        assertEquals(0, PreferenceUtils.getInt(context, "cart_count"));
        assertTrue(serverCart("7").isEmpty());
    }

    @Test
    public void serverErrorsOnTheCartShowTheirStatusAndLeaveNoCheckoutOfAnUnloadedCart() {
        loginAs("7");
        addToCart("7", "101", 2);
        CartListActivity cart = open(CartListActivity.class, new Intent(context, CartListActivity.class));
        RecyclerView list = cart.findViewById(R.id.recyclerview_cart);
        waitText(cart, R.id.txt_cart_iteam, "1 items");

        // toastsServerError makes the named call fail during the action and expects its status
        // toast. Since both the update and the remove fail, the server still holds quantity 2.
        toastsServerError("updateCart", () -> tap(list, 0, R.id.txt_incress));
        toastsServerError("removeCart", () -> tap(list, 0, R.id.img_delete));
        assertEquals("2", serverCart("7").get(0).getQuantity());

        // The update passes, the reload of the cart fails.
        toastsServerError("getCart", () -> tap(list, 0, R.id.txt_incress));
        // With getCart failing on reload the main layout is hidden, so no checkout control is left
        // on a cart that did not load.
        assertEquals(View.GONE, cart.findViewById(R.id.relative_main).getVisibility());
    }
}
