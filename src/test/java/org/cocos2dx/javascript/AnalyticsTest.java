/*
 * Tests two paths under Robolectric after the launcher activity starts: the attribution path from
 * conversion data to the game, and the event-logging path into the AppsFlyer SDK.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.analytics.AppsFlyerManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void startMainScreen() {
        // Building the activity sets AppActivity.appActivity, which every hand-off to the game
        // goes through.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void conversionDataHandsOrganicFlagToGame() {
        AFConversionListener listener = new AFConversionListener((AFApplication) RuntimeEnvironment.getApplication());
        // Only "Organic" gives flag 1; "Non-organic" and a missing af_status give 0. The final
        // "Organic" shows that each result sets the flag again instead of keeping the earlier one.
        String[] statuses = {"Organic", "Non-organic", null, "Organic"};
        String[] flags = {"initAFStatusOver(1)", "initAFStatusOver(0)", "initAFStatusOver(0)", "initAFStatusOver(1)"};
        for (int i = 0; i < statuses.length; i++) {
            Map<String, Object> data = new HashMap<>();
            if (statuses[i] != null) data.put("af_status", statuses[i]);
            listener.onConversionDataSuccess(data);
            List<String> game = Logs.of(Logs.GAME);
            assertEquals(flags[i], game.get(game.size() - 1));
        }
        int handed = Logs.of(Logs.GAME).size();
        // Failure callbacks hand nothing to the game, so the count stays the same.
        listener.onConversionDataFail("offline");
        listener.onAttributionFailure("offline");
        assertEquals(handed, Logs.of(Logs.GAME).size());
    }

    @Test
    public void logEventLogsAndHandsEventToSdk() throws InterruptedException {
        // Debug logging makes the SDK log each event it sends, which is what sdkLogged looks for.
        AppsFlyerLib.getInstance().setDebugLog(true);
        Map<String, Object> values = new HashMap<>();
        values.put("level", 3);
        AppsFlyerManager.getInstance().logEvent("level_up", values);

        assertTrue(Logs.of("LogUtil").contains("logEvent eventName=level_up values={level=3}"));
        // The SDK may send the event some time after logEvent returns, so the test polls its log
        // for up to ten seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!sdkLogged("sendTrackingWithEvent: level_up") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(sdkLogged("sendTrackingWithEvent: level_up"));
    }

    private static boolean sdkLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("AppsFlyer") && item.msg.contains(text)) return true;
        }
        return false;
    }
}
