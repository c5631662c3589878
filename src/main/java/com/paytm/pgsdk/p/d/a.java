/*
 * Keeps one shared instance that attaches itself to a WebView and activity, then decides whether
 * to start EasypayLoaderService and add a c_2 panel. r() must run first: it stores the context,
 * flags, order and merchant ids, registers this object with the page and creates a_4. q() then
 * posts the merchant id on a background thread, and once a response body arrives it runs
 * updateSessionInfo on the UI thread. updateSessionInfo records the package, order and app version
 * in sessionInfo. The static flags and context are shared by every caller and overwritten on each
 * r().
 */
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
  /**
   * e() creates it on first use and returns the same object on every later call.
   */
  private static a instance;
  public WebView b = null;

  protected Activity activity;
  private c_2 panel;

  private Integer containerId;
  private static Context savedContext;

  public b a_4;
  private d_2 sessionInfo;

  /**
   * variable that enables easypay messaging service if set to true
   */
  private static boolean easyPayEnabled = true;

  /**
   * variable that checks if app is allowed to read messages or not.
   */
  private static boolean smsEnabled = true;

  private String orderId;

  private String merchantId;

  public static void l(Context context)
  {
    savedContext = context;
  }

  /**
   * Uses the activity field, which r() assigns just before calling this; a_4 stays null when that
   * field is null.
   */
  private void createHelper(Activity activity)
  {
    if (this.activity != null)
      a_4 = new b(this.activity);
  }

  private void setWebView(WebView webView)
  {
    this.b = webView;
  }

  public c_2 f()
  {
    return panel;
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
    return sessionInfo;
  }

  public void m(c_2 fragment)
  {
    panel = fragment;
  }

  public void n(Integer containerId)
  {
    this.containerId = containerId;
  }

  public static a e()
  {
    if (instance == null)
    {
      instance = new a();
    }
    return instance;
  }

  public void q()
  {
    enableAssist();
  }

  /**
   * The request runs on a new thread because execute() blocks. Nothing happens without a merchant
   * id, and any exception, such as a network failure, is swallowed, in which case
   * updateSessionInfo never runs.
   */
  private void enableAssist()
  {
    new Thread(new Runnable() {
      @Override
      public void run() {
        if (merchantId != null) {
          try {
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mid", merchantId);
            MediaType MEDIA_TYPE_JSON
                    = MediaType.get("application/json; charset=utf-8");
            OkHttpClient client = new OkHttpClient();
            GsonBuilder gson = new GsonBuilder();
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, gson.create().toJson(postData));
            Request.Builder builder = new Request.Builder();
            builder.url("https://securegw.paytm.in/merchant-settlement-service/paytmAssist/enable");
            builder.post(body);
            Request request = builder.build();
            // Only the presence of a body is checked, not the HTTP status; the body is closed
            // without being read.
            ResponseBody responseBody = client.newCall(request).execute().body();
            if (responseBody != null) {
              responseBody.close();
              if (activity != null) {
                // updateSessionInfo commits a fragment transaction through showPanel, so it is
                // posted to the UI thread; with no activity it is skipped.
                activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {

                    /**
                     * calling this method because we need
                     * to update session info here.
                     */
                    updateSessionInfo();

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

  /**
   * Must be called before q(): it fills every field the later steps read, and it always returns
   * true.
   */
  @SuppressLint("JavascriptInterface")
  public boolean r(final Context context, final Boolean enableEasyPay, final Boolean enableSms, final Integer containerId, WebView webView, final Activity activity, final String orderId, final String merchantId)
  {
    savedContext = context;
    easyPayEnabled = enableEasyPay;
    smsEnabled = enableSms;
    setWebView(webView);
    l(context);
    n(containerId);
    this.orderId = orderId;

    // A fresh sessionInfo is made on each call, so values from an earlier setup are dropped.
    sessionInfo = new d_2();

    this.containerId = containerId;

    this.activity = activity;

    this.merchantId = merchantId;

    // Exposes this object's @JavascriptInterface methods, here only sendEvent, to page scripts
    // under the name Android.
    this.b.addJavascriptInterface(this, "Android");

    createHelper(this.activity);

    return true;
  }

  /**
   * The service is started only when a context has been stored; its enableEasyPay extra is true
   * only when both static flags are true.
   */
  private void startLoaderService()
  {
    EasypayLoaderService service = new EasypayLoaderService(this);

    if (savedContext != null)
    {
      Intent smsIntent = new Intent(activity, EasypayLoaderService.class);
      smsIntent.putExtra("enableEasyPay", easyPayEnabled && smsEnabled);
      savedContext.startService(smsIntent);
    }

    service.c(new EasypayLoaderService.a() {
    });
  }

  /**
   * Builds the panel with c_2.t from a_4, the container id and the WebView, adds it to the
   * container and records the session details; it does nothing while the activity is finishing.
   * Any exception, including a failed package lookup, is swallowed, and the work already done
   * stays in place.
   */
  private void showPanel()
  {
    try
    {
      if (!activity.isFinishing())
      {
        panel = c_2.t(a_4, containerId, b);
        m(panel);

        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        fragmentTransaction.add(containerId, panel);
        // commitAllowingStateLoss lets the add go ahead even after the activity's state has been
        // saved.
        fragmentTransaction.commitAllowingStateLoss();

          PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
          String appVersion = pInfo.versionName;

          sessionInfo.g(true);
          sessionInfo.d(activity.getPackageName(), orderId, appVersion);
          sessionInfo.l(merchantId);
      }
    }
    catch (Exception e)
    {}

  }

  /**
   * Both permission branches do the same work, so in effect only smsEnabled decides. When it is
   * true, the loader service starts, sessionInfo gets k(true) and the panel is shown with g(true).
   * When it is false, only the package, order and version are recorded, with g(false).
   */
  private void updateSessionInfo()
  {
    /**
     * sms permission is given and reading sms is allowed.
     */
    if(androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED && smsEnabled){

      startLoaderService();
      sessionInfo.k(true);
      showPanel();

      try {
        PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        String appVersion = pInfo.versionName;
        sessionInfo.g(true);
        sessionInfo.d(activity.getPackageName(), orderId, appVersion);
      }catch (Exception e){
      }
    }
    /**
     * if sms permission is not given.
     */
    else if(androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && smsEnabled){

      startLoaderService();
      sessionInfo.k(true);
      showPanel();

      try {
        PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        String appVersion = pInfo.versionName;
        sessionInfo.g(true);
        sessionInfo.d(activity.getPackageName(), orderId, appVersion);
      }catch (Exception e){
      }

    }
    /**
     * reading sms is not allowed.
     */
    else{
      try {
        PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        String appVersion = pInfo.versionName;
        sessionInfo.g(false);
        sessionInfo.d(activity.getPackageName(), orderId, appVersion);
      }catch (Exception e){
      }
    }
  }

  // This method is used to create an intent to broadcast the custom event
  @JavascriptInterface
  public void sendEvent(String eventName, String data0, String data1)
  {

    // Page scripts call this as Android.sendEvent on a WebView-owned thread, not the UI thread.
    // The three strings become extras of a broadcast with a fixed action and no target component,
    // sent through the activity stored by r().
    Intent intent = new Intent();
    intent.setAction("com.paytm.com.paytm.pgsdk.easypay.CUSTOM_EVENT");
    intent.putExtra("eventName", eventName);
    intent.putExtra("data0", data0);
    intent.putExtra("data1", data1);
    activity.sendBroadcast(intent);

  }

}
