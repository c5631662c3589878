/*
 * Covers My Order and the order details screen. Orders are placed through the API, the orders tab
 * is opened, and the list, paging, status colours and details are checked against the server's
 * data. User 8 starts with one seeded order, 1001, and user 7 starts with none, which the
 * empty-list and paging tests rely on. Adapter rows are also bound straight from JSON-built
 * models, so every status and payment mode is covered without server data.
 */
package com.lanlevio.jadkart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.activity.OrderDetailsActivity;
import com.lanlevio.jadkart.adapter.OrderListAdapter;
import com.lanlevio.jadkart.model.order.OrderModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

public class OrdersTest extends ShopTestBase {

    /** One Classic Cotton Shirt ordered cash on delivery to Karnataka (the GST home state). */
    private static String placeCodOrder(String userId) {
        // Fills the cart with one item first, because the order is placed from that cart; the new
        // order's id is returned.
        reply(api().addToCart(auth(), fields("user_id", userId, "product_id", "101", "quantity", "1", "is_decrease", "0")));
        return reply(api().placeOrder(auth(), fields("user_id", userId, "payment_type", "1", "state_id", "1", "fullname", "Asha",
                "city", "Bengaluru", "gst", "40", "subtotal", "799", "net_total", "799"))).getData().getOrderId();
    }

    /**
     * Tab 3 is My Order; the login comes before the activity opens so the list loads for that
     * user.
     */
    private MainActivity myOrders(String userId) {
        loginAs(userId);
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        tab(main, 3);
        return main;
    }

    @Test
    public void myOrderListsTheOrdersAndATapOpensThatOrdersDetails() {
        placeCodOrder("8");
        MainActivity main = myOrders("8");
        RecyclerView list = main.findViewById(R.id.recyclerview_order_list);
        // The seeded order plus the one just placed; the newer one is row 0, so the Dispatched
        // order 1001 is row 1.
        waitUntil(() -> list.getChildCount() == 2);
        List<String> shown = texts(main);
        assertTrue(shown.containsAll(Arrays.asList("Pending Order", "Cash On Delivery", "Order #1001", "12-05-2024 10:30 AM ",
                "\u20b93572", "2 items", "Dispatched Order", "Online Payment")));
        assertEquals(context.getColor(R.color.conform),
                ((CardView) list.getChildAt(1).findViewById(R.id.cardStatus)).getCardBackgroundColor().getDefaultColor());

        // A tap on the details area starts OrderDetailsActivity with order_id, and the test then
        // opens that same intent.
        list.getChildAt(1).findViewById(R.id.linear_details).performClick();
        Intent open = nextStarted(main);
        assertEquals("1001", open.getStringExtra("order_id"));
        OrderDetailsActivity details = open(OrderDetailsActivity.class, open);
        waitUntil(() -> details.findViewById(R.id.linear_main).getVisibility() == View.VISIBLE);
        shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Ravi Kumar", "45 Marine Drive", "Mumbai , Maharashtra",
                "\u20b93298", "\u20b9380", "\u20b9120", "\u20b9534", "\u20b93572", "Payment Method Online ", "Dispatched Order",
                "Leather Tote Bag", "Digital Sports Watch", "Successfully Apply Code : FLAT50\nFlat 50 off\nSave : \u20b950",
                "Courier Name : Swift Couriers", "Tracking Docket No. : SC123456789")));
        assertEquals(context.getColor(R.color.conform), ((TextView) details.findViewById(R.id.txt_order_status)).getCurrentTextColor());
        assertEquals(View.GONE, details.findViewById(R.id.txt_cod).getVisibility()); // scharge_cod "0"

        details.findViewById(R.id.txt_copy).performClick();
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        assertEquals("SC123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy puts the docket number on the clipboard, and Track now starts an ACTION_VIEW intent
        // whose address carries that docket.
        details.findViewById(R.id.txt_track_now).performClick();
        Intent track = nextStarted(details);
        assertEquals(Intent.ACTION_VIEW, track.getAction());
        assertEquals("https://track.example.com/?docket=SC123456789", track.getDataString());
    }

    @Test
    public void noOrdersShowTheEmptyAnimationAndElevenArePagedTenAtATime() {
        MainActivity main = myOrders("7");
        // User 7 has no orders yet, so the empty animation shows.
        waitUntil(() -> main.findViewById(R.id.av_from_code).getVisibility() == View.VISIBLE);

        // Eleven orders make a page of ten plus a page of one; the first one placed is the oldest
        // and lands alone on page 2.
        String first = placeCodOrder("7");
        for (int i = 0; i < 10; i++) {
            placeCodOrder("7");
        }
        // Only the request for page 2 is dropped, and only once.
        ShopServer.failNext("getOrderList", 0, "page_no", "2"); // lost on the way, then asked for again
        tab(main, 3);
        RecyclerView list = main.findViewById(R.id.recyclerview_order_list);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        // Reaching the last row of page 1 asks for page 2; the dropped reply shows the error toast
        // and adds nothing.
        list.scrollToPosition(9);
        waitUntil(() -> main.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
        list.scrollToPosition(0);
        waitUntil(() -> true);
        // Scrolling away and back to row 9 asks again, and this time the eleventh order arrives.
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitUntil(() -> texts(main).contains("Order #" + first));

        // Row 0 is the newest order, from page 1, and its details still load after page 2 was
        // appended.
        clickRow(main, R.id.recyclerview_order_list, 0, R.id.linear_details); // an order of the first page
        OrderDetailsActivity details = open(OrderDetailsActivity.class, nextStarted(main));
        waitUntil(() -> details.findViewById(R.id.linear_main).getVisibility() == View.VISIBLE);
        assertShows(details, "Asha");
    }

    @Test
    public void orderDetailsShowTheStatusOfAServerError() {
        loginAs("8");
        // Failing getOrderList while only the details screen is open shows that the screen loads
        // its order through that call and toasts the server's error status.
        toastsServerError("getOrderList", () -> open(OrderDetailsActivity.class, new Intent(context, OrderDetailsActivity.class)
                .putExtra("order_id", "1001").putExtra("currentPage", 1)));
    }

    @Test
    public void orderCardsShowEachStatusInItsColourAndEachPaymentMode() {
        String[] labels = {"Pending Order", "Confirm Order", "Dispatched Order", "Rejected Order", "Closed Order"};
        int[] colours = {R.color.pending, R.color.colorAccent, R.color.conform, R.color.red, R.color.off_prices};
        String[] payments = {"Cash On Delivery", "Online Payment", "Bank Transfer"};
        ArrayList<OrderModel> orders = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // Statuses run 1 to 5, and payment_method i % 3 + 1 gives 2, 3, 1, 2, 3; so row i
            // shows payments[(i + 1) % 3], for example row 0 with method 2 shows Online Payment.
            orders.add(new Gson().fromJson("{'id':'" + i + "','status':'" + i + "','payment_method':'" + (i % 3 + 1) + "'}",
                    OrderModel.class));
        }
        OrderListAdapter adapter = new OrderListAdapter(context, orders);
        for (int i = 0; i < 5; i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            assertEquals(labels[i], ((TextView) row.itemView.findViewById(R.id.txt_order_status)).getText().toString());
            assertEquals(context.getColor(colours[i]),
                    ((CardView) row.itemView.findViewById(R.id.cardStatus)).getCardBackgroundColor().getDefaultColor());
            assertEquals(payments[(i + 1) % 3], ((TextView) row.itemView.findViewById(R.id.txt_payment_mode)).getText().toString());
        }
    }

    @Test
    public void aCodOrderInTheHomeStateShowsItsCodChargeAndSplitGstWithoutCourierOrCoupon() {
        loginAs("7");
        String id = placeCodOrder("7");
        OrderDetailsActivity details = open(OrderDetailsActivity.class, new Intent(context,
                OrderDetailsActivity.class).putExtra("order_id", id).putExtra("currentPage", 1)
                .putExtra("order_currency_name_symbol", "\u20b9"));
        waitUntil(() -> details.findViewById(R.id.linear_main).getVisibility() == View.VISIBLE);
        // This home-state COD order shows a ₹30 COD charge, unlike order 1001, whose scharge_cod
        // is "0".
        assertEquals("\u20b930", ((TextView) details.findViewById(R.id.txt_cod)).getText().toString());
        assertEquals("\u20b940", ((TextView) details.findViewById(R.id.txt_gst)).getText().toString()); // 20 + 20
        assertTrue(texts(details).containsAll(Arrays.asList("Payment Method Cash On Delivery", "Pending Order")));
        // With no courier and no coupon, both the tracking card and the coupon row are hidden.
        assertEquals(View.GONE, details.findViewById(R.id.card_track_details).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.rlcuponcode).getVisibility());
    }
}
