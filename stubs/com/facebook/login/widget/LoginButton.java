// Stand-in for the Facebook SDK's login button (com.facebook.login.widget.LoginButton): a sign-in
// with no account. A press reports onCancel to the registered callback, unless a test has set a
// user name with setUserName: then it reports onSuccess for that account.
package com.facebook.login.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

    private static String userName;

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** For tests only: the account the next presses sign in with; null for none. */
    public static void setUserName(String name) {
        userName = name;
    }

    public void setReadPermissions(String... permissions) {
    }

    public void setFragment(Fragment fragment) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The manager is unused: results come from performClick, not its onActivityResult as in
        // the SDK.
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (callback != null) {
            if (userName == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(new LoginResult(new AccessToken(userName)));
            }
        }
        return true;
    }
}
