package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the host's part of starting the app, as a phone would, under Robolectric.
 * The application (AFApplication) starts first, then the launcher activity. The AppsFlyer SDK has
 * no network here, so the conversion data that it would deliver is handed to its listener as the
 * SDK would. Run with -Drobolectric.logging=stdout to see the log.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> conversionData = new HashMap<>();
        conversionData.put("af_status", "Organic");
        new AFConversionListener((AFApplication) RuntimeEnvironment.getApplication()).onConversionDataSuccess(conversionData);
    }
}
