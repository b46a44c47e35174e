// Stand-in for Google sign-in (a sign-in service, not rebuilt): only what googleLoginMgr calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** The sign-in screen, asked for the options' client id (and the email, where requested). */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.SIGN_IN")
                .putExtra("clientId", options.serverClientId)
                .putExtra("email", options.email);
    }
}
