/*
 * At process start it sets up multidex support, then in onCreate opens the preference-backed login
 * record through FirebaseManager, registers an AFConversionListener with AppsFlyer, starts the
 * AppsFlyer SDK and logs an "AppStart" event with an empty value map. attachBaseContext runs
 * before onCreate, so multidex is installed before any of these calls.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.analytics.FirebaseManager;

public class AFApplication extends MultiDexApplication {

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lorg/cocos2dx/javascript/AFApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Must run before anything calls FirebaseManager's getters or setters, which all need the
        // preferences this call opens.
        FirebaseManager.instance.init(this);
        AFConversionListener conversionListener = new AFConversionListener(this);
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, getApplicationContext());
        // start follows init, which supplies the key and the listener it uses.
        AppsFlyerLib.getInstance().start(this);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().logEvent(this, "AppStart", eventValue);

    }
}
