/*
 * Takes a real cart through CreateOrderActivity to a placed order and checks every displayed
 * amount against the server's order record. checkoutIntent seeds the cart, logs in, lets Home
 * store the profile and captures the intent the cart's checkout starts. openCheckout opens it and
 * waits for the state and country spinners; completeForm then fills what the profile lacks and
 * picks a state so the shipping charge loads. Tests then switch payment method, apply coupons or
 * place the order, and read the server with lastOrder. The payment sheet is answered through
 * Checkout.answerPaid after placeOnlineUntilPaymentFails has seen its first, unpaid reply.
 */
package com.lanlevio.jadkart;

import static com.lanlevio.jadkart.CartTest.addToCart;
import static com.lanlevio.jadkart.CartTest.serverOrders;
import static com.lanlevio.jadkart.CartTest.text;
import static com.lanlevio.jadkart.CartTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanlevio.jadkart.activity.CartListActivity;
import com.lanlevio.jadkart.activity.CreateOrderActivity;
import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.activity.OfferListActivity;
import com.lanlevio.jadkart.util.PreferenceUtils;
import com.razorpay.Checkout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.ShopServer;

/** Checkout, payment method, coupon, placing orders and paying, and the total rules behind them. */
public class CheckoutTest extends ShopTestBase {

    /** Logs in, lets Home load the profile, opens the cart and taps checkout: the intent it starts. */
    private Intent checkoutIntent(String user, String... productAndQuantity) throws Exception {
        // Arguments come as product, quantity pairs; an odd count makes the loop read past the end
        // and throw.
        for (int i = 0; i < productAndQuantity.length; i += 2) {
            addToCart(user, productAndQuantity[i], Integer.parseInt(productAndQuantity[i + 1]));
        }
        // Cart lines are added before login, then Home is opened and polled until USERMOBILE is
        // stored, since the checkout form is expected to open already filled from the profile.
        loginAs(user);
        open(MainActivity.class, new Intent(context, MainActivity.class));
        waitUntil(() -> !PreferenceUtils.getString(context, "USERMOBILE").isEmpty());
        CartListActivity cart = open(CartListActivity.class, new Intent(context, CartListActivity.class));
        RecyclerView list = cart.findViewById(R.id.recyclerview_cart);
        waitUntil(() -> list.getChildCount() > 0);
        cart.findViewById(R.id.relative_process_check).performClick();
        // The intent is returned rather than opened, so rule tests can copy it and add extras
        // first.
        return nextStarted(cart);
    }

    private CreateOrderActivity openCheckout(Intent intent) {
        CreateOrderActivity co = open(CreateOrderActivity.class, intent);
        Spinner states = co.findViewById(R.id.spinner);
        Spinner countries = co.findViewById(R.id.spinner_country);
        // Each spinner starts with a prompt row, so a count above 1 means its list has arrived
        // from the server.
        waitUntil(() -> states.getCount() > 1 && countries.getCount() > 1);
        return co;
    }

    /** Asha's cart: 2 x 101 (799, online discount 20, GST 5 %) and 1 x 105 (649, 15, 5 %). */
    private CreateOrderActivity ashaCheckout() throws Exception {
        return openCheckout(checkoutIntent("7", "101", "2", "105", "1"));
    }

    /** Picks a spinner row; the spinner reports it again at its next layout, which is let run. */
    private static void pick(Activity co, int spinner, int position) {
        ((Spinner) co.findViewById(spinner)).setSelection(position);
        // Idling 100 ms on the main looper lets the selection callback run at layout, so its
        // effects are in place before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Types what the profile leaves empty, picks India and the state, and waits for its charge. */
    private static void completeForm(Activity co, int state, String shipping) {
        ((EditText) co.findViewById(R.id.edt_landmark)).setText("Near Park");
        ((EditText) co.findViewById(R.id.edt_city)).setText("Bengaluru");
        pick(co, R.id.spinner_country, 1);
        pick(co, R.id.spinner, state);
        settle();
        assertEquals(shipping, text(co, R.id.txt_shipping_charge));
    }

    private static String payable(Activity co) {
        return text(co, R.id.txt_total_payment).replace("Total Payable Amount ", "");
    }

    /** The text of the latest order-status dialog showing ("" when none). */
    private static String dialogText() {
        // Every dialog ever shown is scanned, and the last one still showing that has an
        // order-status view wins, so a closed earlier dialog cannot mask the current one.
        String shown = "";
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView status = dialog.findViewById(R.id.txt_order_status);
            if (status != null && dialog.isShowing()) {
                shown = status.getText().toString();
            }
        }
        return shown;
    }

    /** Waits for the coupon message; the symbol shown before the amount is the chosen currency's. */
    private static void waitSaved(Activity co, String amount) {
        // The prefix is waited for and only the trailing amount checked, because the currency
        // symbol between them follows the chosen currency.
        waitUntil(() -> text(co, R.id.txt_offer_code_appyr_message).startsWith("Successfully apply Code & Save"));
        assertTrue(text(co, R.id.txt_offer_code_appyr_message).endsWith(" " + amount));
    }

    private static JsonObject lastOrder(String user) throws Exception {
        // Index 0 is taken as the most recently placed order.
        return serverOrders(user).get(0).getAsJsonObject();
    }

    private static String field(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    @Test
    public void checkoutOpensFilledAndLoadsShippingForStateOrCountry() throws Exception {
        CreateOrderActivity co = ashaCheckout();
        assertEquals("Asha Verma", text(co, R.id.edt_full_name));
        assertEquals("9876543210", text(co, R.id.edt_mobile));
        assertEquals("asha@example.com", text(co, R.id.edt_email));
        assertEquals("12 MG Road", text(co, R.id.edt_address));
        assertEquals("560001", text(co, R.id.edt_pincode));
        assertEquals("India", text(co, R.id.edt_country));
        assertEquals(4, ((Spinner) co.findViewById(R.id.spinner_country)).getCount());
        assertEquals(6, ((Spinner) co.findViewById(R.id.spinner)).getCount());
        // 2 × 799 + 649 = 2247, and the online discount is 2 × 20 + 15 = 55. GST is rounded per
        // unit on the discounted price, 2 × 39 + 32 = 110, so payable is 2247 − 55 + 110 = 2302
        // before shipping.
        assertEquals("₹2247.00", text(co, R.id.txt_total_prices));
        assertEquals("- ₹55.00", text(co, R.id.txt_discount));
        assertEquals("+ ₹110.00", text(co, R.id.txt_gst));
        assertEquals("₹2302.00", payable(co));

        completeForm(co, 1, "+ ₹40.00");
        assertEquals("Karnataka", text(co, R.id.edt_state));
        // State 1 adds 40 shipping: net total 2247 − 55 + 40 = 2232, and payable 2232 + 110 =
        // 2342.
        assertEquals("₹2232.00", text(co, R.id.txt_net_total));
        assertEquals("₹2342.00", payable(co));

        // Country 2 hides the state row and charges 500, giving 2302 + 500 = 2802. Picking India
        // again brings back the state row and its 40.
        pick(co, R.id.spinner_country, 2);
        waitText(co, R.id.txt_shipping_charge, "+ ₹500.00");
        assertEquals(View.GONE, co.findViewById(R.id.layout_state).getVisibility());
        assertEquals("₹2802.00", payable(co));

        pick(co, R.id.spinner_country, 1);
        waitText(co, R.id.txt_shipping_charge, "+ ₹40.00");
        assertEquals(View.VISIBLE, co.findViewById(R.id.layout_state).getVisibility());
        assertEquals("₹2342.00", payable(co));
    }

    @Test
    public void invalidFormShowsMessageAndPlacesNothing() throws Exception {
        CreateOrderActivity co = ashaCheckout();
        completeForm(co, 1, "+ ₹40.00");
        // Each case names a field by its id string, a bad value and the expected message. The good
        // value is restored after each, so only one field is wrong at a time.
        String[][] cases = {{"edt_full_name", " ", "Please Enter Name"},
                {"edt_mobile", "98765", "Please Enter Valid Mobile Number"},
                {"edt_email", "asha@", "Please Enter Valid Email"}};
        for (String[] c : cases) {
            EditText field = co.findViewById(co.getResources().getIdentifier(c[0], "id", co.getPackageName()));
            String good = field.getText().toString();
            field.setText(c[1]);
            co.findViewById(R.id.relative_process_check).performClick();
            waitUntil(() -> texts(co).contains(c[2]));
            field.setText(good);
        }
        pick(co, R.id.spinner_country, 0); // the "Select Country" prompt is no country
        co.findViewById(R.id.relative_process_check).performClick();
        waitUntil(() -> texts(co).contains("Enter Country"));
        // Three seconds of idling give any delayed send time to happen before checking that no
        // order, cart change or activity start occurred.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, serverOrders("7").size());
        assertEquals(2, serverCart("7").size());
        assertNull(nextStarted(co));
    }

    @Test
    public void paymentMethodRecomputesTotals() throws Exception {
        CreateOrderActivity co = ashaCheckout();
        completeForm(co, 1, "+ ₹40.00");
        co.findViewById(R.id.radio_cod).performClick();
        // COD drops the online discount, so GST is on full prices, 2 × 40 + 32 = 112. Net total
        // 2317 is 2247 + 40 shipping + 30 more added for COD, and payable is 2317 + 112 = 2429.
        assertEquals("+ ₹112.00", text(co, R.id.txt_gst));
        assertEquals("+ ₹0.00", text(co, R.id.txt_discount));
        assertEquals(View.VISIBLE, co.findViewById(R.id.txt_cod).getVisibility());
        assertEquals("₹2317.00", text(co, R.id.txt_net_total));
        assertEquals("₹2429.00", payable(co));
        assertEquals(View.GONE, co.findViewById(R.id.linear_bank_details).getVisibility());

        co.findViewById(R.id.radio_bank_transfer).performClick();
        // Bank transfer brings back the online discount and GST and shows the bank details;
        // choosing online hides those details again.
        assertEquals("+ ₹110.00", text(co, R.id.txt_gst));
        assertEquals("- ₹55.00", text(co, R.id.txt_discount));
        assertEquals(View.GONE, co.findViewById(R.id.txt_cod).getVisibility());
        assertEquals("₹2342.00", payable(co));
        assertEquals(View.VISIBLE, co.findViewById(R.id.linear_bank_details).getVisibility());
        assertTrue(texts(co).containsAll(java.util.List.of("Bank :-Example Bank", "A/c No :-001234567890", "IFSC :-EXMP0001234")));

        co.findViewById(R.id.radio_online).performClick();
        assertEquals("₹2342.00", payable(co));
        assertEquals(View.GONE, co.findViewById(R.id.linear_bank_details).getVisibility());
    }

    @Test
    public void typedCouponSavesAndIsReappliedAndUnknownCodeShowsServerMessage() throws Exception {
        CreateOrderActivity co = ashaCheckout();
        completeForm(co, 1, "+ ₹40.00");
        ((EditText) co.findViewById(R.id.edt_offer_code)).setText("SAVE10");
        co.findViewById(R.id.btnapply_offer).performClick();
        // SAVE10 saves 200 while paying online, and 2197 is 2342 − 200 + 55, matching the coupon
        // taken in place of the 55 online discount.
        waitSaved(co, "200");
        assertEquals(co.getColor(R.color.green_a700), ((TextView) co.findViewById(R.id.txt_offer_code_appyr_message)).getCurrentTextColor());
        assertEquals("₹2197.00", payable(co));

        co.findViewById(R.id.radio_cod).performClick();
        // Under COD the same coupon gives 2429 − 200 = 2229.
        waitText(co, R.id.txt_total_payment, "Total Payable Amount ₹2229.00");

        ((EditText) co.findViewById(R.id.edt_offer_code)).setText("NOPE");
        co.findViewById(R.id.btnapply_offer).performClick();
        // An unknown code shows the server's message in red, and the total falls back to the COD
        // figure of 2429 with no coupon.
        waitText(co, R.id.txt_offer_code_appyr_message, "Invalid coupon");
        assertEquals(co.getColor(R.color.red), ((TextView) co.findViewById(R.id.txt_offer_code_appyr_message)).getCurrentTextColor());
        assertEquals("₹2429.00", payable(co));
    }

    @Test
    public void offerListShowsCouponsForThePaymentTypeAndAppliesThePickedOne() throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        CreateOrderActivity co = ashaCheckout();
        completeForm(co, 1, "+ ₹40.00");
        co.findViewById(R.id.radio_cod).performClick();
        co.findViewById(R.id.txt_offer_list).performClick();
        Intent started = nextStarted(co);
        assertEquals(OfferListActivity.class.getName(), started.getComponent().getClassName());
        OfferListActivity offers = open(OfferListActivity.class, started);
        RecyclerView list = offers.findViewById(R.id.rcvlist);
        waitUntil(() -> list.getChildCount() > 0);
        // COD is selected, so the list holds only the coupons valid for it.
        assertEquals(2, list.getAdapter().getItemCount()); // FLAT50 and SAVE10; ONLINE15 is online only
        list.getChildAt(0).findViewById(R.id.tvapply).performClick();
        assertTrue(offers.isFinishing());
        // Tapping apply finishes the list with the code as "offercode"; that result is handed to
        // checkout with receiveResult.
        Intent result = shadowOf(offers).getResultIntent();
        assertEquals("FLAT50", result.getStringExtra("offercode"));

        shadowOf(co).receiveResult(started, Activity.RESULT_OK, result);
        waitSaved(co, "50");
        assertEquals("FLAT50", text(co, R.id.edt_offer_code));
        // FLAT50 under COD gives 2429 − 50 = 2379.
        assertEquals("₹2379.00", payable(co));
    }

    @Test
    public void cashOnDeliveryOrderIsRecordedAndReturnsHome() throws Exception {
        CreateOrderActivity co = ashaCheckout();
        completeForm(co, 1, "+ ₹40.00");
        co.findViewById(R.id.radio_cod).performClick();
        co.findViewById(R.id.relative_process_check).performClick();
        // COD places the order with no payment step. Checkout finishes and starts Home, and the
        // server cart and cart_count are emptied; the order records method 1, grandtotal 2429 and
        // both lines.
        waitUntil(co::isFinishing);
        Intent home = nextStarted(co);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, PreferenceUtils.getInt(context, "cart_count"));
        assertTrue(serverCart("7").isEmpty());
        JsonObject order = lastOrder("7");
        assertEquals("1", field(order, "payment_method"));
        assertEquals("2429", field(order, "grandtotal"));
        assertEquals("Karnataka", field(order, "state"));
        assertEquals(2, order.getAsJsonArray("order").size());
    }

    /** Places the order online and waits for the payment sheet's answer (unpaid): its order. */
    private JsonObject placeOnlineUntilPaymentFails(CreateOrderActivity co) throws Exception {
        co.findViewById(R.id.relative_process_check).performClick();
        // Placing an online order brings up the payment sheet, whose first answer here is unpaid,
        // so this waits for the "Payment Failed" dialog; by then the order already exists on the
        // server.
        waitUntil(() -> dialogText().startsWith("Payment Failed"));
        return lastOrder("7");
    }

    @Test
    public void onlinePaymentLeftUnpaidShowsFailureAndReturnsHome() throws Exception {
        CreateOrderActivity co = ashaCheckout();
        completeForm(co, 1, "+ ₹40.00");
        JsonObject order = placeOnlineUntilPaymentFails(co);
        assertEquals("2", field(order, "payment_method"));
        // Online orders carry payment_method 2 and the gateway order id the server issued.
        assertEquals("order_1", field(order, "razor_order_id"));
        // After two seconds checkout starts Home and finishes, and the order stays unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(co).getComponent().getClassName());
        assertTrue(co.isFinishing());
        assertEquals("0", field(lastOrder("7"), "payment_status"));
    }

    @Test
    public void aPaymentTheServerFailsToSaveIsToldAndFreesTheScreen() throws Exception {
        CreateOrderActivity co = ashaCheckout();
        completeForm(co, 1, "+ ₹40.00");
        placeOnlineUntilPaymentFails(co);
        // failNext makes the next savePayment fail with the given status: with 0 the app toasts
        // its generic error string, with 500 a toast ending in the server error text.
        ShopServer.failNext("savePayment", 0);
        Checkout.answerPaid(co, "pay_1");
        waitUntil(() -> co.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));

        ShopServer.failNext("savePayment", 500);
        Checkout.answerPaid(co, "pay_1");
        waitUntil(() -> ShadowToast.getTextOfLatestToast().endsWith("\n" + SERVER_ERROR));
        // In both failure cases no progress dialog is left showing, and the order stays unpaid.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.txt_order_status) == null));
        assertEquals("0", field(lastOrder("7"), "payment_status"));
    }

    @Test
    public void onlinePaymentMadeIsSavedOnTheOrder() throws Exception {
        CreateOrderActivity co = ashaCheckout();
        completeForm(co, 1, "+ ₹40.00");
        placeOnlineUntilPaymentFails(co);
        // Answering paid after the failure saves the payment: the thank-you dialog shows, and the
        // order records the transaction id, status 1 and the online grandtotal of 2342.
        Checkout.answerPaid(co, "pay_1");
        waitUntil(() -> dialogText().equals("Thank you for your order"));
        JsonObject order = lastOrder("7");
        assertEquals("pay_1", field(order, "transaction_id"));
        assertEquals("1", field(order, "payment_status"));
        assertEquals("2342", field(order, "grandtotal"));
    }

    // ---- rules ----

    @Test
    public void resellerGetsResellerDiscountOnEveryMethodAndBankOrderRecordsIt() throws Exception {
        // Ravi (reseller) in Maharashtra: 101 (799, reseller 80, GST 5 %) + 103 (1299, 130, 12 %), 700 g paid shipping.
        CreateOrderActivity co = openCheckout(checkoutIntent("8", "101", "1", "103", "1"));
        // 799 + 1299 = 2098, and the reseller discount is 80 + 130 = 210. GST per unit on reseller
        // prices is 719 × 5 % ≈ 36 plus 1169 × 12 % ≈ 140, giving 176. Payable is 2098 − 210 + 176
        // + 120 shipping = 2184.
        completeForm(co, 2, "+ ₹120.00");
        assertEquals("- ₹210.00", text(co, R.id.txt_discount));
        assertEquals("+ ₹176.00", text(co, R.id.txt_gst));
        assertEquals("₹2184.00", payable(co));
        // Unlike a plain user, the reseller keeps the 210 discount and the same GST under COD;
        // payable rises by 40 to 2224.
        co.findViewById(R.id.radio_cod).performClick();
        assertEquals("- ₹210.00", text(co, R.id.txt_discount));
        assertEquals("+ ₹176.00", text(co, R.id.txt_gst));
        assertEquals("₹2224.00", payable(co));
        co.findViewById(R.id.radio_bank_transfer).performClick();
        assertEquals("₹2184.00", payable(co));

        // Bank transfer places the order directly, recording payment_method 3 and
        // reseller_discount 210.
        co.findViewById(R.id.relative_process_check).performClick();
        waitUntil(co::isFinishing);
        JsonObject order = lastOrder("8");
        assertEquals("3", field(order, "payment_method"));
        assertEquals("210", field(order, "reseller_discount"));
        assertEquals("2184", field(order, "grandtotal"));
    }

    @Test
    public void gstAtTheFixedRateOrSwitchedOff() throws Exception {
        Intent intent = checkoutIntent("7", "101", "2", "105", "1");
        // Each opening copies the intent, so one test's extras do not reach the other. At a fixed
        // 12 % per unit, 779 × 12 % ≈ 93 twice plus 634 × 12 % ≈ 76 gives 262.
        CreateOrderActivity fixed = openCheckout(new Intent(intent).putExtra("gst", 12).putExtra("dis_gst_charge_by_default_fixed", 1));
        assertEquals("+ ₹262.00", text(fixed, R.id.txt_gst));
        CreateOrderActivity off = openCheckout(new Intent(intent).putExtra("dis_gst_charge_apply", 0));
        assertEquals("+ ₹0.00", text(off, R.id.txt_gst));
        // With GST off, payable is 2247 − 55 = 2192, since no state and so no shipping has been
        // picked.
        assertEquals("₹2192.00", payable(off));
    }

    @Test
    public void codChargeAtAFixedRateReplacesTheStatesOrIsHidden() throws Exception {
        Intent intent = checkoutIntent("7", "101", "2", "105", "1");
        CreateOrderActivity fixed = openCheckout(new Intent(intent).putExtra("dis_cod_charge_fixed_rate_apply", 1).putExtra("cod_fix_rate", 90));
        completeForm(fixed, 1, "+ ₹40.00");
        fixed.findViewById(R.id.radio_cod).performClick();
        // A fixed COD rate of 90 stands in for the state's charge, so net total is 2247 + 40 + 90
        // = 2377.
        assertEquals("+ ₹90.00", text(fixed, R.id.txt_cod));
        assertEquals("₹2377.00", text(fixed, R.id.txt_net_total));
        CreateOrderActivity off = openCheckout(new Intent(intent).putExtra("cod_charge_apply", 0));
        off.findViewById(R.id.radio_cod).performClick();
        // With COD charges switched off, both the charge and its title are hidden.
        assertEquals(View.GONE, off.findViewById(R.id.txt_cod).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.txt_cod_title).getVisibility());
    }

    @Test
    public void codWithPartialAdvanceChargesTheAdvanceOnline() throws Exception {
        Intent intent = checkoutIntent("7", "101", "2", "105", "1")
                .putExtra("dis_cod_charge_partialy_advanced_payment_apply", 1).putExtra("cod_partialy_payment", 20);
        CreateOrderActivity co = openCheckout(intent);
        completeForm(co, 1, "+ ₹40.00");
        co.findViewById(R.id.radio_cod).performClick();
        // 20 % of 2429 is 485.8, shown as 485, and the rest is the remainder 2429 − 485 = 1944
        // rather than 80 % rounded.
        assertEquals("PAY NOW FOR COD (20 %) : ₹485.00\n(COD CONFIRMATION)", text(co, R.id.txt_parsayal_payment));
        assertEquals("REST OF COD AMOUNT (80 %) : ₹1944.00\n(PAY AT A TIME OF DELIVERY)", text(co, R.id.txt_parsayal_payment_pending));
        // The advance goes through the same payment sheet, yet the order stays a COD order
        // (payment_method 1) with cod_paid_amount 485 and status paid.
        placeOnlineUntilPaymentFails(co);
        Checkout.answerPaid(co, "pay_1");
        waitUntil(() -> dialogText().equals("Thank you for your order"));
        JsonObject order = lastOrder("7");
        assertEquals("1", field(order, "payment_method"));
        assertEquals("485", field(order, "cod_paid_amount"));
        assertEquals("1", field(order, "payment_status"));
    }
}
