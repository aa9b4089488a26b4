// Stand-in for the Facebook SDK's access token (com.facebook.AccessToken): stands for the account
// that signed in.
package com.facebook;

public final class AccessToken {

    final String userName;

    public AccessToken(String userName) {
        this.userName = userName;
    }
}
