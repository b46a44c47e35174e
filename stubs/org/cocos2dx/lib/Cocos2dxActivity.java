// Stand-in for the Cocos2d-x engine's activity (a whole engine, not rebuilt): it registers itself with
// Cocos2dxHelper when created, so the engine runs in it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
