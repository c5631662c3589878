package com.paytm.pgsdk.p.d;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.paytm.pgsdk.easypay.utils.EasypayLoaderService;
import com.paytm.pgsdk.p.a.c_2;
import com.paytm.pgsdk.p.a.d_2;
import com.paytm.pgsdk.p.b.b;

import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.HashMap;

public class a implements EasypayLoaderService.a
{
  private static a i;
  public WebView b = null;

  protected Activity c_4;
  private c_2 d;

  private Integer e;
  private static Context j;

  public b a_4;
  private d_2 g;

  /**
   * variable that enables easypay messaging service if set to true
   */
  private static boolean k = true;

  /**
   * variable that checks if app is allowed to read messages or not.
   */
  private static boolean l = true;

  private String f;

  private String h_4;

  public static void l(Context context)
  {
    j = context;
  }

  private void o(Activity activity)
  {
    if (c_4 != null)
      a_4 = new b(c_4);
  }

  private void p(WebView webView)
  {
    this.b = webView;
  }

  public c_2 f()
  {
    return d;
  }

  public b g()
  {
    return a_4;
  }

  public WebView h()
  {
    return b;
  }

  public d_2 i()
  {
    return g;
  }

  public void m(c_2 fragment)
  {
    d = fragment;
  }

  public void n(Integer containerId)
  {
    this.e = containerId;
  }

  public static a e()
  {
    if (i == null)
    {
      i = new a();
    }
    return i;
  }

  public void q()
  {
    c();
  }

  private void c()
  {
    new Thread(new Runnable() {
      @Override
      public void run() {
        if (h_4 != null) {
          try {
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mid", h_4);
            MediaType MEDIA_TYPE_JSON
                    = MediaType.get("application/json; charset=utf-8");
            OkHttpClient client = new OkHttpClient();
            GsonBuilder gson = new GsonBuilder();
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, gson.create().toJson(postData));
            Request.Builder builder = new Request.Builder();
            builder.url("https://securegw.paytm.in/merchant-settlement-service/paytmAssist/enable");
            builder.post(body);
            Request request = builder.build();
            ResponseBody responseBody = client.newCall(request).execute().body();
            if (responseBody != null) {
              responseBody.close();
              if (c_4 != null) {
                c_4.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {

                    /**
                     * calling this method because we need
                     * to update session info here.
                     */
                    k();

                  }
                });
              }
            }
          } catch (Exception e) {

          }
        }
      }
    }).start();
  }

  @SuppressLint("JavascriptInterface")
  public boolean r(final Context context, final Boolean enableEasyPay, final Boolean enableSms, final Integer containerId, WebView webView, final Activity activity, final String orderId, final String merchantId)
  {
    j = context;
    k = enableEasyPay;
    l = enableSms;
    p(webView);
    l(context);
    n(containerId);
    this.f = orderId;

    g = new d_2();

    this.e = containerId;

    this.c_4 = activity;

    this.h_4 = merchantId;

    this.b.addJavascriptInterface(this, "Android");

    o(c_4);

    return true;
  }

  private void d()
  {
    EasypayLoaderService service = new EasypayLoaderService(this);

    if (j != null)
    {
      Intent smsIntent = new Intent(c_4, EasypayLoaderService.class);
      smsIntent.putExtra("enableEasyPay", k && l);
      j.startService(smsIntent);
    }

    service.c(new EasypayLoaderService.a() {
    });
  }

  private void j()
  {
    try
    {
      if (!c_4.isFinishing())
      {
        d = c_2.t(a_4, e, b);
        m(d);

        FragmentTransaction fragmentTransaction = c_4.getFragmentManager().beginTransaction();
        fragmentTransaction.add(e, d);
        fragmentTransaction.commitAllowingStateLoss();

          PackageInfo pInfo = c_4.getPackageManager().getPackageInfo(c_4.getPackageName(), 0);
          String appVersion = pInfo.versionName;

          g.g(true);
          g.d(c_4.getPackageName(), f, appVersion);
          g.l(h_4);
      }
    }
    catch (Exception e)
    {}

  }

  private void k()
  {
    /**
     * sms permission is given and reading sms is allowed.
     */
    if(androidx.core.content.ContextCompat.checkSelfPermission(c_4, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED && l){

      d();
      g.k(true);
      j();

      try {
        PackageInfo pInfo = c_4.getPackageManager().getPackageInfo(c_4.getPackageName(), 0);
        String appVersion = pInfo.versionName;
        g.g(true);
        g.d(c_4.getPackageName(), f, appVersion);
      }catch (Exception e){
      }
    }
    /**
     * if sms permission is not given.
     */
    else if(androidx.core.content.ContextCompat.checkSelfPermission(c_4, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && l){

      d();
      g.k(true);
      j();

      try {
        PackageInfo pInfo = c_4.getPackageManager().getPackageInfo(c_4.getPackageName(), 0);
        String appVersion = pInfo.versionName;
        g.g(true);
        g.d(c_4.getPackageName(), f, appVersion);
      }catch (Exception e){
      }

    }
    /**
     * reading sms is not allowed.
     */
    else{
      try {
        PackageInfo pInfo = c_4.getPackageManager().getPackageInfo(c_4.getPackageName(), 0);
        String appVersion = pInfo.versionName;
        g.g(false);
        g.d(c_4.getPackageName(), f, appVersion);
      }catch (Exception e){
      }
    }
  }

  // This method is used to create an intent to broadcast the custom event
  @JavascriptInterface
  public void sendEvent(String eventName, String data0, String data1)
  {

    Intent intent = new Intent();
    intent.setAction("com.paytm.com.paytm.pgsdk.easypay.CUSTOM_EVENT");
    intent.putExtra("eventName", eventName);
    intent.putExtra("data0", data0);
    intent.putExtra("data1", data1);
    c_4.sendBroadcast(intent);

  }

}
