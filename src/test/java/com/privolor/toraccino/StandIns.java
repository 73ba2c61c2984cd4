package com.privolor.toraccino;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.google.gson.Gson;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.util.AppPreferences;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.ApiStandIn;

/** Test helper: the API stand-in on a free localhost port, a signed-in user, and waiting for replies. */
public final class StandIns {
    private static ApiStandIn api;

    private StandIns() {
    }

    /** A fresh API stand-in for each test, with the app's setting pointed at it, in a freshly started app. */
    public static ApiStandIn api() throws Exception {
        startProviders();
        if (api != null) {
            api.stop();
        }
        api = new ApiStandIn(0);
        System.setProperty("toraccino.api.url", api.url());
        return api;
    }

    /** Starts the manifest's content providers (Picasso's, WorkManager's initializer), as a device does at process start and Robolectric does not. */
    public static void startProviders() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Each test's app is a fresh process: WorkManager's static instances belong to the previous test's app.
        Field previous = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        previous.setAccessible(true);
        previous.set(null, null);
        WorkManagerImpl.setDelegate(null);
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
    }

    /** A pull to refresh: the spinner turns and the layout's refresh listener runs. */
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Registers a user on the stand-in and stores its token and profile as the OTP screen does. */
    public static ApiStandIn.User signIn(ApiStandIn server, String phoneNumber, String fullName) {
        ApiStandIn.User user = server.newUser(phoneNumber, fullName);
        AppPreferences.init(RuntimeEnvironment.getApplication());
        AppPreferences.setToken(server.tokenFor(user));
        AppPreferences.setUserData(new Gson().fromJson(server.gson.toJson(user.json()), UserProfile.class));
        return user;
    }

    /** Runs the main looper until the condition holds (replies arrive on it from OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the given time pass on the main looper (timers, delayed posts). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        SystemClock.uptimeMillis();
    }
}
