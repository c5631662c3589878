// Stand-in for the Paytm SDK's assist helper (a payment SDK that can't be had here): it holds the
// activity it was made for.
package com.paytm.pgsdk.p.b;

import android.app.Activity;

public class b {
    public final Activity activity;

    public b(Activity activity) {
        this.activity = activity;
    }
}
