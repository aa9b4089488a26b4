// Stand-in for Fabric (io.fabric.sdk.android.Fabric): there is no crash-reporting service here, so
// starting kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
