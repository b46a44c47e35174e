package Selrevia;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's activity: the engine runs in it, and it forwards every activity result to googleLoginMgr.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        googleLoginMgr.onActivityResult(requestCode, resultCode, data);
    }
}
