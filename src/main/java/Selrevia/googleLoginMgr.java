/*
 * Runs Google Sign-In for the script side. login builds options requesting the email and an ID
 * token for the configured web client id, then opens the sign-in screen with request code 901. The
 * host activity has to forward its results to onActivityResult, which reads the signed-in account
 * and sends onGoogleLoginSuccess with the ID token, or onGoogleLoginFail with the API status code
 * when getResult throws.
 */
package Selrevia;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.ApiException;

import org.cocos2dx.lib.Cocos2dxHelper;

public class googleLoginMgr {
    public static void login() {
        GoogleSignInOptions googleSignOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();
        Activity activity = Cocos2dxHelper.getActivity();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(activity, googleSignOptions);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // Request code 901 must match the check in onActivityResult, or the result is ignored.
        activity.startActivityForResult(signInIntent, 901);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes are skipped, so every activity result can be passed here.
        if(requestCode == 901) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                final String idToken = account.getIdToken();
                // The ID token is placed in single quotes in the script call.
                CallJSMgr.callJS(String.format("onGoogleLoginSuccess('%s')", idToken));
            } catch (ApiException exception) {
                exception.printStackTrace();
                final int code = exception.getStatusCode();
                // Only the numeric status code reaches script; the exception itself is just
                // printed.
                CallJSMgr.callJS(String.format("onGoogleLoginFail(%d)", code));
            }
        }
    }
}
