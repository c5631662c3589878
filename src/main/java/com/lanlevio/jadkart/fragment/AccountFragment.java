/*
 * Account screen: fills the name and mobile header from stored preferences, shows or hides the
 * details and logout rows by the ISLOGIN flag, and routes each row tap. setupViews runs once from
 * onCreateView; it fills the header and makes this fragment the click handler for every row.
 * onResume fills the header again, so changes made in other screens show on return. Favourites
 * need a login: a logged-out tap starts the login screen for result 123, and onActivityResult
 * opens favourites when that returns RESULT_OK. Other rows open web pages, the profile editor or
 * the offer list, and logout wipes preferences before restarting at login.
 */
package com.lanlevio.jadkart.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.activity.EditProfileActivity;
import com.lanlevio.jadkart.activity.LoginActivity;
import com.lanlevio.jadkart.activity.OfferListActivity;
import com.lanlevio.jadkart.util.PreferenceUtils;

public class AccountFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.img_edit_profile)
    ImageView img_edit_profile;
    @BindView(R.id.relative_details)
    RelativeLayout relative_details;
    @BindView(R.id.relative_my_order)
    RelativeLayout relative_my_order;
    @BindView(R.id.relative_fevouritelist)
    RelativeLayout relative_fevouritelist;
    @BindView(R.id.relative_privacy_police)
    RelativeLayout relative_privacy_police;
    @BindView(R.id.relative_tearm_condiction)
    RelativeLayout relative_tearm_condiction;
    @BindView(R.id.relative_refund_cancellation)
    RelativeLayout relative_refund_cancellation;
    @BindView(R.id.relative_contact_us)
    RelativeLayout relative_contact_us;
    @BindView(R.id.relative_logout)
    RelativeLayout relative_logout;
    @BindView(R.id.relative_offer_code)
    RelativeLayout relative_offer_code;
    @BindView(R.id.txt_user_name)
    TextView txt_user_name;
    @BindView(R.id.txt_mobile_number)
    TextView txt_mobile_number;

    /**
     * The order and favourites rows get the click handler but are hidden, so their onClick
     * branches run only if something shows those rows again.
     */
    private void setupViews(View view) {

        if (PreferenceUtils.getBoolean(getContext(), "ISLOGIN")) {
            txt_user_name.setText(PreferenceUtils.getString(getContext(), "USERNAME"));
            txt_mobile_number.setText(PreferenceUtils.getString(getContext(), "USERMOBILE"));
            // A USERTYPE of "1" appends " (Reseller)" to the name just set, so "name" shows as
            // "name (Reseller)".
            if (PreferenceUtils.getString(getContext(), "USERTYPE").equalsIgnoreCase("1")) {
                txt_user_name.setText(txt_user_name.getText().toString() + " (Reseller)");
            }
            relative_details.setVisibility(View.VISIBLE);
            relative_logout.setVisibility(View.VISIBLE);
        } else {
            relative_details.setVisibility(View.GONE);
            relative_logout.setVisibility(View.GONE);
        }

        relative_my_order.setOnClickListener(this);
        relative_my_order.setVisibility(View.GONE);
        relative_fevouritelist.setVisibility(View.GONE);
        relative_fevouritelist.setOnClickListener(this);
        relative_privacy_police.setOnClickListener(this);
        relative_tearm_condiction.setOnClickListener(this);
        relative_refund_cancellation.setOnClickListener(this);
        relative_contact_us.setOnClickListener(this);
        relative_logout.setOnClickListener(this);
        img_edit_profile.setOnClickListener(this);
        relative_offer_code.setOnClickListener(this);
    }

    /**
     * 123 is the request code onClick uses for a logged-out favourites tap; a cancelled login
     * leaves this screen as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            replaceFragment(new FevouriteFragment());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, view);

        setupViews(view);

        return view;
    }

    /**
     * Swaps the whole container for the new fragment with a fade and no back stack entry.
     * commitAllowingStateLoss lets this run after state is saved, at the cost of the change being
     * lost if the activity is restored.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each branch that opens a screen only builds the intent, and the single startActivity at the
     * end launches it; branches that handle the tap themselves return first.
     */
    @Override
    public void onClick(View view) {
        Intent i = null;

        // The order row does nothing on tap.
        if (view == relative_my_order) {
            return;
        } else if (view == relative_fevouritelist) {
            if (PreferenceUtils.getBoolean(getContext(), "ISLOGIN")) {
                replaceFragment(new FevouriteFragment());
            } else {
                i = new Intent(getContext(), LoginActivity.class);
                startActivityForResult(i, 123);
            }
            return;
        } else if (view == relative_privacy_police) {
            // Each of the four link rows opens its page in whatever app handles ACTION_VIEW for a
            // web URI.
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.shop.example/privacy"));
        } else if (view == relative_tearm_condiction) {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.shop.example/terms-condition"));
        } else if (view == relative_refund_cancellation) {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.shop.example/shipping"));
        } else if (view == relative_contact_us) {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.shop.example/contact"));
        } else if (view == relative_logout) {
            // Preferences are wiped before login starts. NEW_TASK with CLEAR_TASK removes the
            // current task's activities, so Back cannot return to this signed-in screen.
            PreferenceUtils.clear(getContext());
            i = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (view == img_edit_profile) {
            i = new Intent(getContext(), EditProfileActivity.class);
        } else if (view == relative_offer_code) {
            i = new Intent(getContext(), OfferListActivity.class).putExtra("isApplyShow", false);
        } else {
            return;
        }
        startActivity(i);
    }

    /**
     * Repeats the header logic of setupViews, so a name edited in the profile screen, or a login
     * made from here, shows on return. On first display it runs just after onCreateView and redoes
     * the same work.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (PreferenceUtils.getBoolean(getContext(), "ISLOGIN")) {

            txt_user_name.setText(PreferenceUtils.getString(getContext(), "USERNAME"));
            txt_mobile_number.setText(PreferenceUtils.getString(getContext(), "USERMOBILE"));
            if (PreferenceUtils.getString(getContext(), "USERTYPE").equalsIgnoreCase("1")) {
                txt_user_name.setText(txt_user_name.getText().toString() + " (Reseller)");
            }
            relative_details.setVisibility(View.VISIBLE);
            relative_logout.setVisibility(View.VISIBLE);
        } else {

            relative_details.setVisibility(View.GONE);
            relative_logout.setVisibility(View.GONE);
        }
    }
}
