/*
 * Queues a JavaScript statement, given as raw source, to be evaluated on the Cocos2d-x GL thread,
 * so callbacks arriving on other threads run script on the engine's thread.
 */
package Selrevia;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class CallJSMgr {
    public static void callJS(String fn) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(fn);
            }
        });
    }
}
