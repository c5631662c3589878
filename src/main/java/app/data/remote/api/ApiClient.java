/*
 * Builds the Retrofit client once, on first use, and every caller of getClient shares it. The
 * client decodes JSON with Gson and posts each callback to the main looper, so callers can touch
 * views directly.
 */
package app.data.remote.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance every screen shares. BASE_URL is the shop server's address: the
 * stand-in server on this machine. Answers are handed to the main thread, as Retrofit does on a
 * device, also where it does not detect Android (under Robolectric on a JVM).
 */
public class ApiClient {

    public static final String BASE_URL = "http://localhost:8089/";

    /**
     * Null until the first getClient call, then kept for the life of the process.
     */
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        // Because the method is synchronized, two threads racing here cannot build two clients, so
        // every caller gets the same instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
