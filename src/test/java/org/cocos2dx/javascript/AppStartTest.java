/*
 * Checks what the application start and the launcher activity's start leave behind: the stored
 * login record, uid and channel, and a banner shown at the bottom of the screen.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import org.cocos2dx.javascript.analytics.FirebaseManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartRecordsLoginUidAndChannel() {
        SharedPreferences settings = RuntimeEnvironment.getApplication()
                .getSharedPreferences("appSetting", Context.MODE_PRIVATE);
        // A first start records a day count of 1 and the mask value 536870912 as the last two
        // login fields.
        assertTrue(settings.getString("login", "").endsWith(",1,536870912"));
        assertEquals(FirebaseManager.uid, settings.getInt("uid", 0));
        assertEquals("SUnit", settings.getString("channel", null));
    }

    @Test
    public void mainScreenStartShowsBannerAtBottomAndSetsUserId() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, AppActivity.appActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof MaxAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        // The banner is 50 dp tall in pixels, rounded: for example 50 px at density 1 and 150 px
        // at density 3.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), params.height);
        // onCreate passes the uid to the ad SDK as its user identifier, and the SDK logs it.
        assertTrue(Logs.of("AppLovinSdk").contains("user identifier " + FirebaseManager.uid));
    }
}
