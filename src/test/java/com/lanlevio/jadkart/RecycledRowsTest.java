/*
 * Binds an adapter row to one item and then to another, as a RecyclerView does when it reuses a
 * view, and checks that nothing of the first item stays. Each adapter is built from server replies
 * or JSON-built models, with the second item lacking the field the first one had. Rows are
 * attached to a live activity window so image loading runs as it would in a list.
 */
package com.lanlevio.jadkart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanlevio.jadkart.activity.LoginActivity;
import com.lanlevio.jadkart.adapter.FilterAdapter;
import com.lanlevio.jadkart.adapter.OfferAdapter;
import com.lanlevio.jadkart.adapter.OfferCodeAdapter;
import com.lanlevio.jadkart.adapter.OrderProductAdapter;
import com.lanlevio.jadkart.adapter.ProductListAdapter;
import com.lanlevio.jadkart.adapter.SizeSelectionAdapter;
import com.lanlevio.jadkart.model.OfferBean;
import com.lanlevio.jadkart.model.SizeListModel;
import com.lanlevio.jadkart.model.offer.OfferModel;
import com.lanlevio.jadkart.model.order.OrderProductModel;
import com.lanlevio.jadkart.model.productdetails.FilterModel;
import com.lanlevio.jadkart.model.productlist.ProductListModel;
import com.lanlevio.jadkart.model.productlist.ProductListResponceModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A row that a list reuses for another item shows that item only. */
public class RecycledRowsTest extends ShopTestBase {

    /**
     * Gson reads the single-quoted JSON used here, and fields missing from the text stay unset.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** A row of the adapter, shown in a window as a list shows it, bound to position 0. */
    private RecyclerView.ViewHolder row(RecyclerView.Adapter adapter) {
        // LoginActivity serves only as a live window; its content is replaced by a bare
        // FrameLayout that parents the row.
        LoginActivity host = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        // The row is attached before binding, so any image load the bind starts runs on an
        // attached view.
        parent.addView(row.itemView);
        adapter.bindViewHolder(row, 0);
        return row;
    }

    /** Binds an item with an image, then one without into the same row: its image goes. */
    private void assertImageReplaced(RecyclerView.Adapter adapter, int imageId) {
        RecyclerView.ViewHolder row = row(adapter);
        ImageView image = row.itemView.findViewById(imageId);
        // Waits for the first item's bitmap before rebinding; the identity check then catches a
        // row that still shows that same drawable.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        Drawable shown = image.getDrawable();
        adapter.bindViewHolder(row, 1);
        waitUntil(() -> image.getDrawable() != shown);
    }

    @Test
    public void anItemWithoutAnImageShowsNoneOfTheItemBefore() {
        loginAs("7");
        ProductListResponceModel page = reply(api().getProductList(auth(), fields("user_id", "7", "page_no", "1")));
        // A real product from page 1 is paired with one whose img1 is empty; the offer and coupon
        // adapters below follow the same pattern with their own image fields.
        ArrayList<ProductListModel> products = new ArrayList<>(List.of(page.getData().get(0),
                json("{'name':'Plain','sellprice':'10','img1':''}", ProductListModel.class)));
        assertImageReplaced(new ProductListAdapter(context, products, page), R.id.img_product);

        ArrayList<OfferModel> offers = new ArrayList<>(List.of(reply(api().getOffers()).getData().get(0),
                json("{'name':'Plain','img':''}", OfferModel.class)));
        assertImageReplaced(new OfferAdapter(context, offers), R.id.img_offer);

        OfferBean coupons = reply(api().getOfferList(auth(), fields("user_id", "7", "user_type", "0", "udid", "d")));
        ArrayList<OfferBean.Datum> codes = new ArrayList<>(List.of(coupons.getData().get(0),
                json("{'couponcode':'PLAIN','offer_img':''}", OfferBean.Datum.class)));
        assertImageReplaced(new OfferCodeAdapter(context, codes, true), R.id.ivbanner);
    }

    @Test
    public void emptyFilterTextsAndAMissingSizeShowNothingOfTheItemBefore() {
        RecyclerView.Adapter filters = new FilterAdapter(context, new ArrayList<>(List.of(
                json("{'attribute':'Fabric','value':'Cotton'}", FilterModel.class), json("{}", FilterModel.class))));
        RecyclerView.ViewHolder filter = row(filters);
        // Rebinding to an item with no attribute and no value must clear both texts rather than
        // keep the earlier pair.
        filters.bindViewHolder(filter, 1);
        assertEquals("", ((TextView) filter.itemView.findViewById(R.id.txt_filter_name)).getText().toString());
        assertEquals("", ((TextView) filter.itemView.findViewById(R.id.txt_filter_value)).getText().toString());

        RecyclerView.Adapter lines = new OrderProductAdapter(context, new ArrayList<>(List.of(
                json("{'product_name':'Saree'}", OrderProductModel.class),
                json("{'product_name':'Shirt','product_size':'M'}", OrderProductModel.class))), "\u20b9", "1");
        RecyclerView.ViewHolder line = row(lines);
        // The first line has no size and hides its size view; the second has M, so the rebind must
        // show the view again with "Size - M".
        lines.bindViewHolder(line, 1);
        TextView size = line.itemView.findViewById(R.id.txt_size);
        assertEquals(View.VISIBLE, size.getVisibility());
        assertEquals("Size - M", size.getText().toString());
    }

    @Test
    public void pickingASizeClearsOneChosenBeforeItsRowWasShown() {
        // M starts selected, but only row 0 (S) is ever bound; clicking it must leave S as the
        // only choice, so M's earlier selection is cleared even though its row never appeared.
        SizeSelectionAdapter sizes = new SizeSelectionAdapter(context, new ArrayList<>(List.of(
                new SizeListModel("S", false), new SizeListModel("M", true))));
        row(sizes).itemView.performClick();
        assertEquals("S", sizes.getSelectedSizeName());
    }
}
