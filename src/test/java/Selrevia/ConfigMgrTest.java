/*
 * Checks the fixed values and the logging that ConfigMgr gives the JS side.
 */
package Selrevia;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConfigMgrTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void platformIsGoogle() {
        assertEquals("google", ConfigMgr.getPlatform());
    }

    @Test
    public void crossPlatformConfigIsTheAssetWithoutLineBreaks() throws Exception {
        // The path is resolved against the working directory, so the test must run from the
        // module's root.
        String asset = Files.readString(Paths.get("src/main/assets/crossPlatformConfig.json"));
        // Only "\n" is removed here, so a file saved with "\r\n" line endings would still keep its
        // "\r" in the expected string.
        assertEquals(asset.replace("\n", ""), ConfigMgr.getCrossPlatformConfig());
    }

    @Test
    public void showLogLogsUnderTag111() {
        ConfigMgr.showLog("hello");
        // ShadowLog records android.util.Log calls, so it can read the message back by its tag.
        assertEquals("hello", ShadowLog.getLogsForTag("111").get(0).msg);
    }
}
