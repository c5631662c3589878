/*
 * Exercises the account flows against the test shop server: logging in from a guest tab, logging
 * out, refreshing the stored profile on resume, editing the profile, and the Account tab's links.
 * Each test starts from a user id given to loginAs or from the login screen, opens real
 * activities, and waits on preferences, screen texts or started intents. Server state is checked
 * back through api() calls such as getUserProfile.
 */
package com.lanlevio.jadkart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanlevio.jadkart.activity.EditProfileActivity;
import com.lanlevio.jadkart.activity.LoginActivity;
import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.activity.OfferListActivity;
import com.lanlevio.jadkart.model.usermodel.UserModel;
import com.lanlevio.jadkart.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends ShopTestBase {

    /**
     * Reads the profile straight from the server rather than from the screen, so the edit tests
     * can prove what was saved.
     */
    private static UserModel profile(String userId) {
        return reply(api().getUserProfile(auth(), fields("user_id", userId))).getData();
    }

    /** Opens MainActivity, waits for the profile refresh, then the Account tab. */
    private MainActivity account(String userId) {
        loginAs(userId);
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        // Waiting for a non-empty USERMOBILE ties the tab switch to the profile refresh having
        // stored its values.
        waitUntil(() -> !PreferenceUtils.getString(context, "USERMOBILE").isEmpty());
        tab(main, 4);
        return main;
    }

    @Test
    public void guestTappingMyOrderLogsInThenTheOrdersOpen() {
        // As a guest, the fourth tab (index 3) starts the login screen for a result instead of
        // showing the orders.
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        tab(main, 3);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(456, asked.requestCode);
        nextStarted(main); // the same start, from the list of all starts
        LoginActivity login = open(LoginActivity.class, asked.intent);
        shadowOf(login).setIsTaskRoot(false); // started over MainActivity

        // A wrong password must leave the screen open, with the server's toast shown and ISLOGIN
        // still false.
        logIn(login, "9123456780", "wrong");
        waitUntil(() -> "Invalid mobile or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtils.getBoolean(context, "ISLOGIN"));

        logIn(login, "9123456780", "pass456");
        waitUntil(login::isFinishing);
        assertTrue(PreferenceUtils.getBoolean(context, "ISLOGIN"));
        assertEquals("8", PreferenceUtils.getString(context, "USERID"));
        // Because the login screen is not the task root here, it finishes without starting
        // MainActivity; the logout test shows the opposite case.
        assertNull(nextStarted(login));
        // Robolectric does not route results between activities by itself, so the login result is
        // handed to MainActivity here to let it open the orders.
        shadowOf(main).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitUntil(() -> texts(main).contains("Order #1001"));
        assertTrue(texts(main).contains("My Order"));
    }

    @Test
    public void logoutClearsThePrefsAndLoggingInAgainOpensMain() {
        MainActivity main = account("7");
        assertTrue(texts(main).contains("Asha Verma")); // no reseller suffix for user type "0"
        main.findViewById(R.id.relative_logout).performClick();

        assertFalse(PreferenceUtils.getBoolean(context, "ISLOGIN"));
        assertEquals("", PreferenceUtils.getString(context, "USERID"));
        Intent started = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // assertEquals on the whole flags value means no other flag may be added to this intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        LoginActivity login = open(LoginActivity.class, started);
        logIn(login, "9876543210", "pass123");
        waitUntil(login::isFinishing);
        assertEquals("7", PreferenceUtils.getString(context, "USERID"));
        // Opened as the root of the cleared task, the login screen starts MainActivity itself.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void eachResumeStoresTheServersProfileShownOnTheAccountTab() {
        loginAs("8");
        // setup runs create, start and resume, so the first profile refresh starts here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> PreferenceUtils.getString(context, "USERNAME").equals("Ravi Kumar"));
        assertEquals("1", PreferenceUtils.getString(context, "USERTYPE"));
        assertEquals("10", PreferenceUtils.getString(context, "USERDISCOUNT"));
        assertEquals("400001", PreferenceUtils.getString(context, "PINCODE"));

        // Changes the name on the server without the app's knowledge, so only a new refresh can
        // bring the changed name into preferences.
        reply(api().updateProfile(auth(), fields("user_id", "8", "fullname", "Ravi K")));
        // Pausing and resuming triggers the second fetch; no new activity is created.
        controller.pause().resume();
        waitUntil(() -> PreferenceUtils.getString(context, "USERNAME").equals("Ravi K"));

        tab(controller.get(), 4);
        assertTrue(texts(controller.get()).contains("Ravi K (Reseller)"));
        assertTrue(texts(controller.get()).contains("9123456780"));
    }

    @Test
    public void editProfileIsFilledFromTheServerAndSaveKeepsTheChanges() {
        MainActivity main = account("8");
        main.findViewById(R.id.img_edit_profile).performClick();
        EditProfileActivity edit = open(EditProfileActivity.class, nextStarted(main));
        EditText name = edit.findViewById(R.id.edt_full_name);
        Spinner states = edit.findViewById(R.id.spinner);
        // The name and the state list arrive through separate requests, so both are awaited before
        // the form is checked.
        waitUntil(() -> name.getText().toString().equals("Ravi Kumar") && states.getAdapter() != null);
        assertEquals("Mumbai", ((EditText) edit.findViewById(R.id.edt_city)).getText().toString());
        assertFalse(edit.findViewById(R.id.edt_mobile).isEnabled());
        assertEquals(6, states.getAdapter().getCount()); // "Select State" and five states
        waitUntil(() -> "Maharashtra".equals(states.getSelectedItem()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the spinner reports it at its next layout

        name.setText("Ravi Kumar Rao");
        ((EditText) edit.findViewById(R.id.edt_city)).setText("Pune");
        edit.findViewById(R.id.btn_save_profile).performClick();
        waitUntil(edit::isFinishing);
        // Re-reading from the server proves that save sent the new name and city and kept the
        // state chosen in the spinner.
        UserModel saved = profile("8");
        // Joining the three values lets one assertion report all of them on failure.
        assertEquals("Ravi Kumar Rao Pune Maharashtra", saved.getFullname() + " " + saved.getCity() + " " + saved.getState());
    }

    @Test
    public void editProfileShowsTheStatusOfServerErrorsAndStaysOpen() {
        loginAs("7");
        // A one-slot array lets the lambda hand the activity back, since a lambda cannot assign a
        // local variable.
        EditProfileActivity[] edit = new EditProfileActivity[1];
        toastsServerError("getStates", () -> edit[0] = open(EditProfileActivity.class, new Intent(context, EditProfileActivity.class)));
        EditText name = edit[0].findViewById(R.id.edt_full_name);
        // Waiting for the name means the profile has loaded before save is tapped.
        waitUntil(() -> name.getText().length() > 0);
        toastsServerError("updateProfile", () -> edit[0].findViewById(R.id.btn_save_profile).performClick());
        // After a failed save, the screen stays open for another try.
        assertFalse(edit[0].isFinishing());
    }

    @Test
    public void anEmptyNameIsRefusedWithTheServersMessage() {
        loginAs("7");
        EditProfileActivity edit = open(EditProfileActivity.class, new Intent(context, EditProfileActivity.class));
        EditText name = edit.findViewById(R.id.edt_full_name);
        waitUntil(() -> name.getText().length() > 0);
        name.setText("");
        edit.findViewById(R.id.btn_save_profile).performClick();
        // The refusal text appears on the screen itself, not only in a toast.
        waitUntil(() -> texts(edit).contains("Name is required"));
        assertFalse(edit.isFinishing());
        // The server still holds the old name, so nothing was saved.
        assertEquals("Asha Verma", profile("7").getFullname());
    }

    @Test
    public void accountRowsOpenTheOfferCodesToBrowseAndTheSitesPages() {
        MainActivity main = account("7");
        // rows and pages are parallel arrays: each row must open a VIEW intent for the page at the
        // same index.
        int[] rows = {R.id.relative_privacy_police, R.id.relative_tearm_condiction, R.id.relative_refund_cancellation,
                R.id.relative_contact_us};
        String[] pages = {"privacy", "terms-condition", "shipping", "contact"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent view = nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://www.shop.example/" + pages[i], view.getDataString());
        }

        // Gives ANDROID_ID a known value before the offer list opens.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        main.findViewById(R.id.relative_offer_code).performClick();
        OfferListActivity offers = open(OfferListActivity.class, nextStarted(main));
        waitUntil(() -> texts(offers).stream().anyMatch(t -> t.startsWith("Flat \u20b950 off")));
        // When opened from the Account tab, the offers are only for browsing, so no Apply button
        // shows.
        assertFalse(texts(offers).contains("Apply"));
        // A second open whose getOfferList call fails must toast the server's error status.
        toastsServerError("getOfferList", () -> open(OfferListActivity.class, new Intent(context, OfferListActivity.class)));
    }
}
