/*
 * Small helpers called from script: a debug log under tag "111", the fixed platform name "google",
 * and the text of crossPlatformConfig.json read from the app's assets.
 */
package Selrevia;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ConfigMgr {
    public static void showLog(String s) {
        Log.d("111", s);
    }

    public static String getPlatform() {
        return "google";
    }

    public static String getCrossPlatformConfig() {
        StringBuilder builder = new StringBuilder();
        Activity activity = Cocos2dxHelper.getActivity();
        AssetManager assets = activity.getAssets();
        // Lines are appended with no separator, so line breaks are dropped; on an IOException the
        // stack trace is printed and whatever was read so far is returned.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("crossPlatformConfig.json")))) {
            String line;
            while((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }
}
