package Selrevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: does the JS side's part. It starts AppActivity, then makes the calls in the file named
 * by the system property "calls", one a line ("Class method arg..."), as the engine's bridge does.
 */
@RunWith(RobolectricTestRunner.class)
public class JsSide {
    @Test
    public void run() throws Exception {
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(AppActivity.class).setup().get());
        ShadowLog.clear();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            Object result = call(line.trim().split("\\s+"));
            if (result != null) System.out.println("returned: " + result);
            printLogs();
            ShadowActivity.IntentForResult started;
            while ((started = activity.getNextStartedActivityForResult()) != null) {
                System.out.println("started for result " + started.requestCode + ": " + started.intent
                        + " " + started.intent.getExtras() + "; answered RESULT_CANCELED");
                activity.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
                printLogs();
            }
        }
    }

    /** Calls the public static method of Selrevia.<Class> named in words, with the rest as its arguments. */
    static Object call(String... words) throws Exception {
        for (Method method : Class.forName("Selrevia." + words[0]).getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(words[1]) || types.length != words.length - 2
                    || !Modifier.isStatic(method.getModifiers())) continue;
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String word = words[i + 2];
                args[i] = types[i] == int.class ? Integer.valueOf(word) : types[i] == float.class ? Float.valueOf(word)
                        : types[i] == boolean.class ? (Object) Boolean.valueOf(word) : word;
            }
            return method.invoke(null, args);
        }
        throw new NoSuchMethodException(String.join(" ", words));
    }

    /** Lets the main looper and then the GL thread run all that is queued, and returns the scripts JS got. */
    static List<String> received() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch ran = new CountDownLatch(1);
        Cocos2dxHelper.runOnGLThread(ran::countDown);
        ran.await();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JS")) scripts.add(item.msg);
        return scripts;
    }

    private static void printLogs() throws InterruptedException {
        received();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) System.out.println("log " + item.tag + ": " + item.msg);
        ShadowLog.clear();
    }
}
