// Stand-in for the Facebook SDK (com.facebook.FacebookSdk): nothing to set up, as there is no
// Facebook here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
