// Stand-in for Fabric (io.fabric.sdk.android), which is not served here: with(...) keeps the kits it is
// given and logs that it started. Own code, no network work.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static Fabric singleton;

    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
            Log.i("Fabric", "started with " + kits.length + " kit(s)");
        }
        return singleton;
    }
}
