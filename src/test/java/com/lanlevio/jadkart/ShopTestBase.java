package com.lanlevio.jadkart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.remote.api.ApiClient;
import app.data.remote.api.ApiService;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.lanlevio.jadkart.activity.LoginActivity;
import com.lanlevio.jadkart.activity.MainActivity;
import com.lanlevio.jadkart.model.cart.CartModel;
import com.lanlevio.jadkart.util.PreferenceUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import retrofit2.Call;
import shopserver.ShopServer;

/**
 * Runs each test against a fresh stand-in server, and waits for the app's network answers by
 * running the main looper until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    /** The status text of the HTTP 500 answers ShopServer.failNext gives. */
    protected static final String SERVER_ERROR = "Internal Server Error";

    /**
     * The application context, set again before every test, used for preferences and for building
     * intents.
     */
    protected Context context;

    /**
     * JUnit runs this before every test, so each test starts from ShopServer.reset and can use
     * context in its first line.
     */
    @Before
    public void freshServer() {
        ShopServer.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes the ISLOGIN and USERID preferences directly, with no server call, so a screen opened
     * afterwards starts as that user.
     */
    protected void loginAs(String userId) {
        PreferenceUtils.putBoolean(context, "ISLOGIN", true);
        PreferenceUtils.putString(context, "USERID", userId);
    }

    /**
     * Starts a screen as the system does: its first frame, which builds its menu, comes before the
     * server's answers, as it does on a device over a network.
     */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The finally block releases held answers even if setup throws, so the server never stays
        // holding for the rest of the test.
        ShopServer.holdAnswers(true);
        try {
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // 100 ms of clock runs the frame callbacks posted during setup while answers are still
            // held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity;
        } finally {
            ShopServer.holdAnswers(false);
        }
    }

    protected static void waitUntil(BooleanSupplier condition) {
        // Wall-clock budget of 15 seconds; the condition is checked after every 20 ms looper pass.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Advancing the clock also runs the frame callbacks (menus are built on the next frame).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The app's HTTP calls finish on OkHttp's own threads, so a short real sleep lets
                // them deliver before the next looper pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only when 15 seconds pass without the condition ever being true.
        fail("condition not reached");
    }

    /** Waits until no call to the server is running and their answers have been handled. */
    protected static void settle() {
        // Reads the dispatcher of the OkHttpClient behind ApiClient's Retrofit; the cast throws if
        // another call factory is used.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        // Queued calls are counted too, because a call waiting for a free thread has not started
        // running yet.
        waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // One more idle runs the answer callbacks that Retrofit posts to the main thread after the
        // last call ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the next call of that name answer HTTP 500, runs the action and waits for the toast of it. */
    protected static void toastsServerError(String call, Runnable action) {
        // Clears earlier toasts, so an old toast with the same text cannot end the wait.
        ShadowToast.reset();
        // Armed before the action runs, so the action's own call of that name is the one that
        // fails.
        ShopServer.failNext(call, 500);
        action.run();
        waitUntil(() -> SERVER_ERROR.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the visible TextViews under the activity's window, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    protected static void assertShows(Activity activity, String... expected) {
        List<String> shown = texts(activity);
        // Shown texts are trimmed, but the expected ones are not, so each expected text must equal
        // a trimmed text exactly. removeAll drops every copy: asking for "A" twice passes when "A"
        // is shown once.
        shown.replaceAll(String::trim);
        List<String> missing = new ArrayList<>(List.of(expected));
        missing.removeAll(shown);
        assertTrue("not shown: " + missing + " among " + shown, missing.isEmpty());
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree. The walk is depth
        // first in child order, and a view's own text comes before its children's.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so each call gives the next start, or null
        // when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The app's own API, called synchronously, to read the server's state. */
    protected static ApiService api() {
        // Makes a new Retrofit proxy on each call, over the same client the app uses.
        return ApiClient.getClient().create(ApiService.class);
    }

    /** The server's answer to a call of the app's API. */
    protected static <T> T reply(Call<T> call) {
        try {
            // Runs on the calling thread. Retrofit's body() is null for a non-2xx answer, so
            // callers get null rather than an exception.
            return call.execute().body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static List<CartModel> serverCart(String userId) {
        return reply(api().getCart(auth(), fields("user_id", userId))).getData();
    }

    protected static Map<String, String> auth() {
        Map<String, String> headers = new HashMap<>();
        // Builds a new map on every call, so a caller may add headers without affecting later
        // calls.
        headers.put("Authorization", "Bearer shop-api-key");
        return headers;
    }

    /**
     * Reads the arguments as key, value pairs: fields("user_id", "7") gives {user_id=7}. A
     * repeated key keeps its last value, and an odd count throws at the last key.
     */
    protected static Map<String, String> fields(String... keysAndValues) {
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return fields;
    }

    /** A row of a list of the activity (or a view in it, viewId 0 for the row), once laid out. */
    protected static View rowView(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition is null for rows that are not laid out, so the row is
        // scrolled to first and the wait covers the layout pass.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // 0 selects the row itself. Any other id is looked up inside the row and may give null.
        return viewId == 0 ? row : row.findViewById(viewId);
    }

    protected static void clickRow(Activity activity, int listId, int position, int viewId) {
        rowView(activity, listId, position, viewId).performClick();
    }

    /**
     * Answers the LoginActivity that the screen started for a result: logs in there with the
     * given credentials and hands its result back to the screen, as the system does.
     */
    protected static void loginThrough(Activity screen, String mobile, String password) {
        // Takes and removes the next start-for-result, and fails unless it targets LoginActivity.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, request.intent);
        // Marks the login screen as not the task root, as it is when another screen started it.
        shadowOf(login).setIsTaskRoot(false);
        logIn(login, mobile, password);
        // The login screen finishing shows that its login answer has been handled.
        waitUntil(login::isFinishing);
        // receiveResult finds the request code through this same intent. The data is passed as
        // null, so only the result code returns.
        shadowOf(screen).receiveResult(request.intent, shadowOf(login).getResultCode(), null);
    }

    protected static void logIn(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.edt_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    protected static void tab(MainActivity main, int position) {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(position).performClick();
        // A condition that is always true gives exactly one 20 ms looper pass, so the tab switch
        // and its next frame run and this wait never fails.
        waitUntil(() -> true);
    }

    protected static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Gives 0 while the list is absent or has no adapter yet, so callers can poll before the
        // screen fills.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
