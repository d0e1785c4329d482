/*
 * Lazily created singleton that forwards named events and their value maps to AppsFlyer, using
 * AppActivity.appActivity as the context. It also implements ITrackEventListener, so track() takes
 * the same path.
 */
package org.cocos2dx.javascript.analytics;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.applovinmax.ITrackEventListener;
import org.cocos2dx.javascript.util.LogUtil;

public class AppsFlyerManager implements ITrackEventListener {

    private AppsFlyerManager() {
    }

    public static AppsFlyerManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final AppsFlyerManager instance = new AppsFlyerManager();
    }

    public void logEvent(String eventName, Map<String, Object> values) {
        // values must not be null, because toString() would throw before the event reaches
        // AppsFlyer.
        LogUtil.log("logEvent eventName="+eventName+" values="+values.toString());
        AppsFlyerLib.getInstance().logEvent(AppActivity.appActivity, eventName, values);
    }

    @Override
    public void track(String eventName, Map<String, Object> values) {
        logEvent(eventName, values);
    }
}
