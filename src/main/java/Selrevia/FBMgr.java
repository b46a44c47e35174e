/*
 * Starts a Facebook login for the current Cocos2d-x activity, asking only for the public_profile
 * read permission.
 */
package Selrevia;

import android.app.Activity;

import com.facebook.login.LoginManager;

import java.io.IOException;
import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxHelper;

public class FBMgr {
    /**
     * Returns as soon as the login UI is requested.
     */
    public static void login() throws IOException {
        Activity activity = Cocos2dxHelper.getActivity();
        ArrayList<String> permissions = new ArrayList<String>();
        permissions.add("public_profile");
        LoginManager manager = LoginManager.getInstance();
        // The login result arrives through the SDK callback, not here.
        manager.logInWithReadPermissions(activity, permissions);
    }
}
