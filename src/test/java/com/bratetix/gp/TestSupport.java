package com.bratetix.gp;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.gp.base.AdUtil;
import com.bratetix.gp.utils.DeviceUuidFactory;
import com.bratetix.iab.IabHelper;
import com.bratetix.utils.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Base of the tests: clears the app's process-wide singletons, which outlive one test's
 * application, and ends the activities a test started, which closes their databases.
 */
public abstract class TestSupport {
    private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    @Before
    public void resetSingletons() throws Exception {
        setStatic(AdUtil.class, "mInstance", null);
        setStatic(PreferencesManager.class, "sInstance", null);
        setStatic(DeviceUuidFactory.class, "uuid", null);
        IabHelper.setStoreAnswerForTest(null, IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED);
        // Questions load at once instead of on a pool thread; onPostExecute still waits for the
        // main looper.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    @After
    public void destroyStarted() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** Starts the activity as Android does. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return startController(type, intent).get();
    }

    /** Starts the activity as Android does; the test leads the rest of its life. */
    public static <T extends Activity> ActivityController<T> startController(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The messages logged under the tag. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
