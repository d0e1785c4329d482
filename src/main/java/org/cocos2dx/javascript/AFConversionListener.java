/*
 * Receives AppsFlyer attribution callbacks. On conversion-data success it logs each attribute and
 * reports the install source to AppActivity: 1 when af_status is "Organic", 0 otherwise. It then
 * tells AppActivity that attribution is finished. The failure and app-open callbacks only log, so
 * AppActivity.initAFStatusOver is reached only through the success path.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import org.cocos2dx.javascript.util.LogUtil;

class AFConversionListener implements AppsFlyerConversionListener {

    private static final String LOG_TAG = "LOG_TAG";

    /**
     * The application argument is not kept.
     */
    AFConversionListener(AFApplication application) {
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        for (String attrName : conversionData.keySet())
            Log.d(LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
        LogUtil.log("afdata=" + conversionData.toString());
        Object status = conversionData.get("af_status");
        // Calling equals on the literal also covers a missing af_status, which gives 0.
        if("Organic".equals(status)){
            AppActivity.afSource(1);
        }else {
            AppActivity.afSource(0);
        }
        AppActivity.initAFStatusOver();
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        LogUtil.log("onInstallConversionFailure");
        Log.d(LOG_TAG, "error getting conversion data: " + errorMessage);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        LogUtil.log("onAppOpenAttribution");
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        LogUtil.log("onAttributionFailure");
    }
}
