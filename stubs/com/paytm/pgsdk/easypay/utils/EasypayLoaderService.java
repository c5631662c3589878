// Stand-in for the Paytm SDK's EasypayLoaderService (a payment SDK that can't be had here): a
// service that binds nothing and does no work.
package com.paytm.pgsdk.easypay.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EasypayLoaderService extends Service {

    public interface a {
    }

    private a listener;

    public EasypayLoaderService() {
    }

    public EasypayLoaderService(a listener) {
        this.listener = listener;
    }

    public void c(a listener) {
        this.listener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
