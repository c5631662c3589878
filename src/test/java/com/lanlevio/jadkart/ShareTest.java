/*
 * Exercises the sharing actions on product 101's details: download, copy, sharing to messaging
 * apps with a reseller mark-up, and sharing from the full-image viewer. Storage permission is
 * either granted on the application beforehand or answered through the request the activity
 * starts. Share intents are then picked out from among those requests. The mark-up dialog's price
 * field is read after each edit to check how flat and percent additions build on the base price.
 */
package com.lanlevio.jadkart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.jadkart.activity.FullImageViewActivity;
import com.lanlevio.jadkart.activity.ProductDetailsActivity;
import com.lanlevio.jadkart.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import shopserver.ShopServer;

public class ShareTest extends ShopTestBase {

    /**
     * Both download and image sharing ask for this one permission.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Product 101 as a product card opens it; its three images are in the pager. */
    private ProductDetailsActivity details() {
        Intent open = new Intent(context, ProductDetailsActivity.class).putExtra("product_id", "101")
                .putExtra("product_name", "Classic Cotton Shirt");
        ProductDetailsActivity pd = open(ProductDetailsActivity.class, open);
        ViewPager pager = pd.findViewById(R.id.pager);
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return pd;
    }

    /** Answers the activity's storage request the way the system does, through its result. */
    private static void answer(Activity activity, int result) {
        // The request shows up as an intent started for result; the reply echoes its permission
        // names, gives every one the same result and arrives as RESULT_OK, as the system's
        // permission screen answers.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** The next start other than a permission request. */
    private static Intent nextShare(Activity activity) {
        Intent[] share = new Intent[1];
        waitUntil(() -> {
            // Pulls started intents, skipping permission requests, until one that is not a request
            // turns up; the one-element array lets the lambda keep its find across polls.
            for (Intent next; share[0] == null && (next = nextStarted(activity)) != null; ) {
                share[0] = PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) ? null : next;
            }
            return share[0] != null;
        });
        return share[0];
    }

    private String clipboard() {
        return context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String price(Dialog margin) {
        return ((TextView) margin.findViewById(R.id.edt_prices)).getText().toString();
    }

    @Test
    public void downloadAsksForStorageSavesEveryImageAndSaysSo() {
        ProductDetailsActivity pd = details();
        pd.findViewById(R.id.linear_download).performClick();
        // The download asks for storage first, and nothing is saved until the answer comes.
        assertArrayEquals(new String[]{STORAGE}, shadowOf(pd).getLastRequestedPermission().requestedPermissions);
        answer(pd, PackageManager.PERMISSION_GRANTED);

        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Sorting puts the -2 and -3 names before the plain one, since "-" sorts before ".";
        // startsWith allows anything after the extension.
        String[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).list();
        Arrays.sort(saved);
        assertEquals(3, saved.length);
        assertTrue(saved[0].startsWith("Classic Cotton Shirt-p101-2.png"));
        assertTrue(saved[1].startsWith("Classic Cotton Shirt-p101-3.png"));
        assertTrue(saved[2].startsWith("Classic Cotton Shirt-p101.png"));

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf((Application) context).grantPermissions(STORAGE);
        // With storage already granted no request is made; the first three files stay and three
        // more are added, six in all.
        pd.findViewById(R.id.linear_download).performClick(); // a second download saves them again
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).list().length == 6);
    }

    @Test
    public void copyPutsTheDescriptionOnTheClipboard() {
        ProductDetailsActivity pd = details();
        pd.findViewById(R.id.txt_copy).performClick();
        // The whole description goes to the clipboard, and a toast confirms it.
        assertTrue(clipboard().startsWith("A classic cotton shirt for every day."));
        assertEquals(((TextView) pd.findViewById(R.id.txt_description)).getText().toString(), clipboard());
        assertEquals("Text Copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsappSharesTheImagesWithTheResellersMarkedUpPrice() {
        // Installs the business messenger package with an icon, so the app picker lists exactly
        // one entry.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.whatsapp.w4b";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(context.getPackageManager()).installPackage(app);
        shadowOf(context.getPackageManager()).setApplicationIcon(app.packageName, new ColorDrawable());
        shadowOf((Application) context).grantPermissions(STORAGE);
        loginAs("8");
        PreferenceUtils.putString(context, "USERTYPE", "1"); // as the profile refresh stores it
        ProductDetailsActivity pd = details();

        pd.findViewById(R.id.linear_whatsapp_share).performClick();
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_whatsapp);
        waitUntil(() -> apps.getChildCount() == 1);
        assertEquals("Business Whatsapp", ((TextView) apps.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        apps.getChildAt(0).findViewById(R.id.linear_main).performClick();

        Dialog margin = ShadowDialog.getLatestDialog();
        assertEquals("719.0", price(margin)); // 799 less the reseller discount 80
        EditText flat = margin.findViewById(R.id.edt_add_price);
        EditText percent = margin.findViewById(R.id.edt_add_price_per);
        flat.setText("50");
        // A flat 50 on the 719 base gives 769.0, and while a flat amount is set the percent field
        // stays disabled.
        assertEquals("769.0", price(margin));
        assertFalse(percent.isEnabled());
        flat.setText("."); // a number still being typed
        // A lone "." is not yet a number, so the price falls back to the 719.0 base.
        assertEquals("719.0", price(margin));
        flat.setText("");
        percent.setText("10");
        // With the flat field empty, 10 percent on 719 gives 719 × 1.1 = 790.9.
        assertEquals("790.9", price(margin));
        ((RadioButton) margin.findViewById(R.id.radio_image)).setChecked(true);
        // Image-only hides the margin fields; "both" shares the images together with the priced
        // text.
        assertEquals(View.GONE, margin.findViewById(R.id.linear_margin).getVisibility());
        ((RadioButton) margin.findViewById(R.id.radio_both_share)).setChecked(true);
        margin.findViewById(R.id.btn_share_now).performClick();

        Intent share = nextShare(pd);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("com.whatsapp.w4b", share.getPackage());
        ArrayList<Uri> images = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, images.size());
        // The text travels on the clipboard, not in the intent: name, blank lines, description,
        // then the marked-up price after ":-".
        assertTrue(clipboard().startsWith("Classic Cotton Shirt\n\n\nA classic cotton shirt"));
        assertTrue(clipboard().contains(":- 790.9"));
    }

    @Test
    public void aResellerWithoutResellerPricesMarksUpTheSellingPrice() {
        ShopServer.setGlobal("define_reseller_discount_activation", 0);
        loginAs("8");
        PreferenceUtils.putString(context, "USERTYPE", "1");
        ProductDetailsActivity pd = details();
        pd.findViewById(R.id.linear_facebook).performClick();
        // With the reseller discount off, the base is the 799 selling price instead of 719.
        assertEquals("799.0", price(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void facebookAndOtherAppsShareTheDownloadedImages() {
        shadowOf((Application) context).grantPermissions(STORAGE);
        ProductDetailsActivity pd = details();
        pd.findViewById(R.id.linear_facebook).performClick();
        Dialog margin = ShadowDialog.getLatestDialog();
        // This share offers no choice between image, text or both.
        assertEquals(View.GONE, margin.findViewById(R.id.linear_choice).getVisibility());
        // The untouched field shows two decimals; once an amount is added it is recomputed and
        // shown as 899.0.
        assertEquals("799.00", price(margin));
        ((EditText) margin.findViewById(R.id.edt_add_price)).setText("100");
        assertEquals("899.0", price(margin));
        margin.findViewById(R.id.btn_share_now).performClick();

        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ohk) != null);
        Dialog hint = ShadowDialog.getLatestDialog();
        // Ticking the box before OK stores ISCHECKED, which the end of the test reads back.
        hint.findViewById(R.id.checkbox).performClick();
        hint.findViewById(R.id.btn_ohk).performClick();
        Intent share = nextShare(pd);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals(3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(clipboard().contains(":- 899.0"));
        assertTrue(PreferenceUtils.getBoolean(context, "ISCHECKED"));

        // Other apps go through a chooser; the wrapped intent carries the three images and the
        // product name as text.
        pd.findViewById(R.id.linear_other).performClick();
        Intent chooser = nextShare(pd);
        Intent other = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, other.getAction());
        assertEquals("image/*", other.getType());
        assertEquals("Classic Cotton Shirt", other.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(3, other.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void fullImageViewSwipesAndSharesTheImageShownOnceStorageIsGranted() {
        ProductDetailsActivity pd = details();
        ViewPager pager = pd.findViewById(R.id.pager);
        // Tapping the first pager image starts the full-image viewer with all three images.
        pager.getChildAt(0).performClick();
        FullImageViewActivity full = open(FullImageViewActivity.class, nextStarted(pd));
        ViewPager images = full.findViewById(R.id.view_pager);
        assertEquals(3, images.getAdapter().getCount());
        images.setCurrentItem(2);
        waitUntil(() -> images.getCurrentItem() == 2);

        full.findViewById(R.id.fabshare).performClick();
        // A denied answer only toasts "No permission"; the second tap asks again.
        answer(full, PackageManager.PERMISSION_DENIED);
        assertEquals("No permission", ShadowToast.getTextOfLatestToast());
        full.findViewById(R.id.fabshare).performClick();
        answer(full, PackageManager.PERMISSION_GRANTED);
        Intent chooser = nextShare(full);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the image on screen is shared: item 2 is the third image, p101-3.png, and its file
        // has been written.
        assertEquals("p101-3.png", image.getLastPathSegment());
        assertTrue(new File(image.getPath()).length() > 0);
    }
}
