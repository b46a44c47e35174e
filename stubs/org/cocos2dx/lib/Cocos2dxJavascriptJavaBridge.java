// Stand-in for the Cocos2d-x JS engine's bridge (a whole engine, not rebuilt): it runs no JS, it logs
// each script under the tag "JS", so a run shows what JS received.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("JS", script);
    }
}
