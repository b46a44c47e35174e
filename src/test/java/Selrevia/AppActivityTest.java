/*
 * Checks that AppActivity is the activity the engine stub registers and that it passes activity
 * results to googleLoginMgr. The login starts are read back from Robolectric's shadow activity and
 * answered with receiveResult, which reaches onActivityResult. The GoogleSignIn stub turns an
 * "idToken" extra into a success and a missing token into status 12501.
 */
package Selrevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void theEngineRunsInItAndItsResultsReachGoogleLogin() throws Exception {
        assertSame(activity, Cocos2dxHelper.getActivity());
        // With null data the stub's getSignedInAccountFromIntent fails with ApiException 12501, so
        // 12501 is the expected failure code.
        activity.onActivityResult(901, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("onGoogleLoginFail(12501)"), JsSide.received());
    }

    @Test
    public void googleLoginStartsSignInFor901AndSendsTheIdToken() throws Exception {
        googleLoginMgr.login();
        // This is the start that googleLoginMgr.login() recorded on the shadow; the test expects
        // 901 as its request code.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(901, started.requestCode);
        // receiveResult sends the answer to onActivityResult with the request code of the start it
        // matches.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("idToken", "t1"));
        assertEquals(List.of("onGoogleLoginSuccess('t1')"), JsSide.received());
    }

    @Test
    public void resultsForOtherRequestCodesAreIgnored() throws Exception {
        // Even a result that carries a token must send no script when the request code is not 901.
        activity.onActivityResult(902, Activity.RESULT_OK, new Intent().putExtra("idToken", "t1"));
        assertEquals(List.of(), JsSide.received());
    }

    @Test
    public void facebookLoginAsksForPublicProfile() throws Exception {
        FBMgr.login();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The LoginManager stub stores the requested permissions as a string list extra on the
        // login intent.
        assertEquals(List.of("public_profile"), started.getStringArrayListExtra("permissions"));
    }
}
