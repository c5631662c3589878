// Stand-in for Razorpay's Checkout (a billing service that can't be had here). It opens no payment
// sheet: open() always answers unpaid through the activity's PaymentResultListener. Only a test's
// own call to answerPaid() reports a payment as made.
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {

    public void setImage(int drawableRes) {
    }

    /**
     * Answers at once with an error; Razorpay's real Checkout first shows a payment screen.
     */
    public void open(Activity activity, JSONObject options) {
        ((PaymentResultListener) activity).onPaymentError(0, "Payment not completed");
    }

    /** For tests only: reports to the activity that the payment with this id was made. */
    public static void answerPaid(Activity activity, String paymentId) {
        ((PaymentResultListener) activity).onPaymentSuccess(paymentId);
    }
}
