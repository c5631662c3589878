// Stand-in for the Paytm SDK's assist session info (a payment SDK that can't be had here): it only
// records the values it is given.
package com.paytm.pgsdk.p.a;

public class d_2 {
    public boolean easyPayEnabled;
    public boolean assistEnabled;
    public String packageName, orderId, appVersion, merchantId;

    public void g(boolean enabled) {
        easyPayEnabled = enabled;
    }

    public void d(String packageName, String orderId, String appVersion) {
        this.packageName = packageName;
        this.orderId = orderId;
        this.appVersion = appVersion;
    }

    public void l(String merchantId) {
        this.merchantId = merchantId;
    }

    public void k(boolean enabled) {
        assistEnabled = enabled;
    }
}
