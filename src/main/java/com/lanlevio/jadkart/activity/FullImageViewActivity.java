/*
 * Shows product images full screen in a swipeable pager and lets the user share the one on screen.
 * onCreate reads the image list and the start page from the launching intent. Only when the list
 * has entries does it build a pager adapter over it, link the tab strip to the pager and jump to
 * the start page. SlidePagerAdapter builds pages on demand. Tapping the share button asks for
 * storage permission through PermissionHelper. On grant, PermissionCallback downloads the current
 * page's image on a background thread into the external cache and opens a share chooser for it.
 */
package com.lanlevio.jadkart.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.productdetails.ProductImageModel;
import com.lanlevio.jadkart.util.PermissionHelper;
import com.lanlevio.jadkart.util.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

public class FullImageViewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.relative_back)
    RelativeLayout relative_back;
    @BindView(R.id.img_full)
    ImageView img_full;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fabshare)
    FloatingActionButton fabshare;
    String productImageUrl;
    ArrayList<ProductImageModel> productImages;
    /**
     * Page shown first. It comes from the "position" extra and defaults to 0 when that extra is
     * missing.
     */
    int startPosition = 0;
    private PermissionHelper permissionHelper;
    /**
     * Both storage permissions are requested together each time the share button is tapped.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_view);
        ButterKnife.bind(this);
        relative_back.setOnClickListener(this);
        productImages = new ArrayList();
        // The list arrives as a Serializable extra under "productImageModels". If that extra is
        // absent this is null, and the check below then leaves the pager without an adapter.
        productImages = (ArrayList<ProductImageModel>) getIntent().getSerializableExtra("productImageModels");
        startPosition = getIntent().getIntExtra("position", 0);
        permissionHelper = new PermissionHelper(this);

        if (productImages != null && productImages.size() != 0) {

            SlidePagerAdapter mAdapter= new SlidePagerAdapter();
            view_pager.setAdapter(mAdapter);
            // The second argument makes the tabs rebuild whenever the adapter's data changes. One
            // tab is created per page, so here there is one per image.
            tabLayout.setupWithViewPager(view_pager, true);
            setCurrentPage(startPosition);
            // Replace the VM policy with one that has no checks enabled
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

        }
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(this);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(25f);
        circularProgressDrawable.setColorSchemeColors(getApplicationContext().getResources().getColor(R.color.colorAccent));
        circularProgressDrawable.start();

    }


    /**
     * Scrolls smoothly to the page. ViewPager clamps a position past the last page to the last
     * one.
     */
    private void setCurrentPage(int position) {
        view_pager.setCurrentItem(position, true);
    }

    @Override
    public void onClick(View view) {
        if (view == relative_back) {
            finish();
        }
    }

    /**
     * Builds one page per entry of productImages on demand. The view returned from instantiateItem
     * is itself the key object that ViewPager keeps. That is why isViewFromObject compares by
     * identity and destroyItem removes that same view.
     */
    class SlidePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        public SlidePagerAdapter() {

        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return productImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container,
                                      int position) {

            inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with attachToRoot false and added by hand below, because instantiateItem
            // must add the page to the container itself.
            View view = inflater.inflate(R.layout.image_slide, container, false);
            ImageView imageView = view
                    .findViewById(R.id.image_slide);
            RelativeLayout relativeLayout = view
                    .findViewById(R.id.relativelayout);
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(FullImageViewActivity.this);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(25f);
            circularProgressDrawable.setColorSchemeColors(getApplicationContext().getResources().getColor(R.color.colorAccent));
            circularProgressDrawable.start();

            // A page whose image URL is empty stays blank and does not touch the share button.
            final ProductImageModel  productImageModel = productImages.get(position);
            if(!TextUtils.isEmpty(productImageModel.getProductImg())){
                productImageUrl=productImageModel.getProductImg();
                // The spinner drawable shows while Glide loads, and the app logo replaces it if
                // the load fails.
                Glide.with(getApplicationContext()).load(productImageModel.getProductImg())
                        .apply(new RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.jad_kart_logo)).into(imageView);

                // Each page built replaces the share listener, so the listener comes from
                // whichever page was built last, often a neighbour of the visible one. The granted
                // callback reads the pager's current item rather than anything from this page.
                fabshare.setOnClickListener(view1 -> {
                    permissionHelper.requestPermissions(PERMISSIONS, new PermissionCallback(this));
                });


            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }
    /**
     * Hands permission results on to PermissionHelper, which decides between onGranted and
     * onDenied. Any exception it throws is printed and swallowed, so the activity keeps running.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            if (permissionHelper != null) {
                permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Asked for by the pager's share button: once storage is granted, the image on the current page
     * is fetched off the main thread, written to a file and offered to other apps.
     */
    class PermissionCallback implements PermissionHelper.PermissionCallback {

        PermissionCallback(SlidePagerAdapter adapter) {
        }

        @Override
        public void onGranted() {
            // The URL is read on the main thread at the moment of the grant, from the page then on
            // screen.
            String url = productImages.get(view_pager.getCurrentItem()).getProductImg();
            // The download runs on a plain thread because network access on the main thread throws
            // NetworkOnMainThreadException. UI work goes back to the main thread through
            // runOnUiThread.
            new Thread(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    // The file name is the URL's last path segment, so two images with the same
                    // file name share one cache file. REPLACE_EXISTING makes the newer download
                    // overwrite the older one.
                    File file = new File(getExternalCacheDir(), Uri.parse(url).getLastPathSegment());
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    Intent share = new Intent(Intent.ACTION_SEND).setType("image/*")
                            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    runOnUiThread(() -> startActivity(Intent.createChooser(share, "Share image")));
                } catch (IOException e) {
                    // Any IO failure, whether in the connection, the read or the write, ends in a
                    // generic error toast and no chooser.
                    runOnUiThread(() -> PreferenceUtils.showToast(FullImageViewActivity.this, getString(R.string.error)));
                }
            }).start();
        }

        @Override
        public void onDenied() {
            // A denial only shows a toast. Tapping the share button again asks for permission
            // anew.
            PreferenceUtils.showToast(FullImageViewActivity.this, "No permission");
        }
    }
}
