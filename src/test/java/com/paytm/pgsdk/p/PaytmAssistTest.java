/*
 * Checks two pieces of the Paytm assist code against the stub classes. In the first test, d.a is
 * obtained through e, set up through r with a real activity and WebView, and must register itself
 * on the page as "Android". Its sendEvent must then appear as an application broadcast whose
 * extras carry the event's arguments. In the second test, c.a's onFling is fed an upward and then
 * a downward fling, and the calls reaching a counting c_2 subclass are recorded.
 */
package com.paytm.pgsdk.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.paytm.pgsdk.p.a.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaytmAssistTest {

    @Test
    public void sendEventBroadcastsTheEventThroughTheActivitySetUpByR() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.paytm.pgsdk.p.d.a assist = com.paytm.pgsdk.p.d.a.e();
        WebView page = new WebView(activity);
        assist.r(activity, true, true, 1, page, activity, "ORDER1", "MID1");
        // The page's script reaches sendEvent through the object registered as "Android".
        assertSame(assist, shadowOf(page).getJavascriptInterface("Android"));

        // The arguments after the event name are expected back as the extras data0 and data1, in
        // order.
        assist.sendEvent("otpRead", "123456", "done");

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, so any broadcasts sent earlier do not matter.
        Intent intent = sent.get(sent.size() - 1);
        assertEquals("com.paytm.com.paytm.pgsdk.easypay.CUSTOM_EVENT", intent.getAction());
        assertEquals("otpRead", intent.getStringExtra("eventName"));
        assertEquals("123456", intent.getStringExtra("data0"));
        assertEquals("done", intent.getStringExtra("data1"));
    }

    @Test
    public void flingUpOpensThePanelAndFlingDownClosesIt() {
        StringBuilder calls = new StringBuilder();
        c_2 panel = new c_2() {
            @Override
            public void m() {
                calls.append("m");
            }

            @Override
            public void l() {
                calls.append("l");
            }
        };
        com.paytm.pgsdk.p.c.a listener = new com.paytm.pgsdk.p.c.a(panel);

        // The y coordinate falls from 500 to 100 with a negative velocity, which is an upward
        // fling. Both calls return false, so neither fling reports the event as consumed.
        assertFalse(listener.onFling(touch(500), touch(100), 0, -900));
        assertFalse(listener.onFling(touch(100), touch(500), 0, 900));

        // Across the two flings, exactly one call to m and then one to l.
        assertEquals("ml", calls.toString());
    }

    private static MotionEvent touch(float y) {
        // The arguments are down time, event time, action, x, y and meta state. x stays at 50, so
        // only the vertical movement differs between events.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, y, 0);
    }
}
