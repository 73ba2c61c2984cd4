/*
 * Command-line entry that starts both servers and publishes their URLs through system properties.
 * It then runs the nested OnHost test with JUnitCore so Robolectric hosts the launcher activity,
 * and the exit status reports whether that test passed.
 */
package com.privolor.toraccino;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiStandIn;
import standin.SocketStandIn;

/**
 * Starts the program in its host: the API stand-in on localhost (port 8080 or the first argument) and the
 * socket.io stand-in (port 3002 or the second argument), then Robolectric builds the launcher activity
 * that the manifest names and prints what its screen shows.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        // Set before JUnitCore starts, because Robolectric reads it when it loads its Android
        // jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // A first argument that is not a number throws NumberFormatException before anything
        // starts.
        ApiStandIn api = new ApiStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        // Published before OnHost runs, the same way StandIns.api sets it for tests.
        System.setProperty("toraccino.api.url", api.url());
        // The socket server is built with the API server passed in.
        SocketStandIn socket = new SocketStandIn(args.length > 1 ? Integer.parseInt(args[1]) : 3002, api);
        System.setProperty("toraccino.socket.url", socket.url());
        System.out.println("API stand-in at " + api.url() + ", socket.io stand-in at " + socket.url());
        // Runs OnHost in this process, and its result alone chooses the exit status.
        boolean ok = JUnitCore.runClasses(OnHost.class).wasSuccessful();
        // Both servers are stopped before System.exit, whether the test passed or not.
        socket.stop();
        api.stop();
        System.exit(ok ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class OnHost {
        @Test
        public void launch() throws Exception {
            // Resolves the launcher that the manifest declares, and main is null if there is none.
            Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
            // The launch intent is attached so the activity sees the same intent a device launch
            // would give it.
            Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Started " + launcher.getName());
            // Prints the content TextView of each DialogFragment present; the cast assumes each
            // such dialog has R.id.content.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    System.out.println("Dialog: " + ((TextView) ((DialogFragment) fragment).getDialog()
                            .findViewById(R.id.content)).getText());
                }
            }
        }
    }
}
