// Stand-in for the Paytm SDK's assist panel fragment (a payment SDK that can't be had here): an
// empty fragment whose panel calls do nothing.
package com.paytm.pgsdk.p.a;

import android.app.Fragment;
import android.webkit.WebView;

import com.paytm.pgsdk.p.b.b;

public class c_2 extends Fragment {

    public static c_2 t(b helper, Integer containerId, WebView webView) {
        return new c_2();
    }

    public void m() {
    }

    public void l() {
    }
}
