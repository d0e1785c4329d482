/*
 * Wraps the private "appSetting" SharedPreferences and, in init, refreshes a login record and a
 * random uid. init must run before any getter or setter, because they all use the preferences
 * object it opens. The login record is stored as five comma-separated longs: the first-login day's
 * midnight, the first-login time, the latest-login time, the login count and a day bitmask.
 */
package org.cocos2dx.javascript.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Date;

import org.cocos2dx.javascript.util.Utils;

public class FirebaseManager {
    public static FirebaseManager instance = new FirebaseManager();

    private Context _client;
    private SharedPreferences sharedPreferences;
    /**
     * Filled by initLoginData as strings: first-login date, first-login time of day, login count
     * and bitmask.
     */
    private String[] userLoginData = new String[]{"", "", "", ""};
    /**
     * 0 means no uid has been stored yet.
     */
    public static int uid = 0;

    private void initLoginData() {
        long[] value = new long[]{0, 0, 0, 0, 0};
        Date date = new Date();
        long now = date.getTime();
        String login = getString("login", "0,0,0,0,0");
        String[] stringArr = login.split(",");
        // A stored record with fewer than five fields leaves the remaining values at 0.
        for (int i = 0; i < stringArr.length; i++) {
            value[i] = Long.parseLong(stringArr[i]);
        }
        // A zero first-login midnight means there is no record yet, so this launch becomes the
        // first login.
        if (value[0] == 0) {
            value[0] = new Date(date.getYear(), date.getMonth(), date.getDate()).getTime();
            value[1] = now;
            value[2] = now;
            value[3] = 1;
            // Equals 1 << 29, one bit above bit 28, which is the highest bit a later login can
            // set.
            value[4] = 536870912;
        } else {
            Date latestDate = new Date(value[2]);
            if (Utils.dateFormat(date) != Utils.dateFormat(latestDate)) {

                // Milliseconds from first-login midnight to today's midnight. Three days later
                // this is 259200000, so index is 26. Rounded to whole days, as a daylight-saving
                // change makes a day 23 or 25 hours long.
                long dayCount = new Date(date.getYear(), date.getMonth(), date.getDate()).getTime() - value[0];
                // A login on the first day gives 29, and 30 or more days gives a negative index;
                // both fall outside the check below and set no bit.
                int index = (int) (29 - (dayCount + 12 * 3600000) / 3600000 / 24);
                value[2] = now;
                value[3] += 1;

                // Day 1 sets bit 28 and day 29 sets bit 0.
                if (index >= 0 && index < 29) {
                    value[4] = value[4] | (1 << index);
                }
            }
        }
        setString("login", "" + value[0] + "," + value[1] + "," + value[2] + "," + value[3] + "," + value[4]);
        userLoginData[0] = Utils.dateFormat(new Date(value[1]), true);
        // Milliseconds from the first-login day's midnight to the first login, that is, its time
        // of day.
        userLoginData[1] = Utils.timeFormat(value[1] - value[0], true, true);
        userLoginData[2] = "" + value[3];
        userLoginData[3] = "" + value[4];
        uid = getInt("uid", 0);
        if(uid == 0){
            // A result of 0 is stored but reads as unset, so the next launch draws again.
            uid = (int)Math.floor(Math.random()*Integer.MAX_VALUE);
            setInt("uid", uid);
        }
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void init(Context ctx) {
        _client = ctx;
        sharedPreferences = _client.getSharedPreferences("appSetting", Context.MODE_PRIVATE);
        initLoginData();
        if (getString("channel", "").equals("")) {
            setString("channel", "SUnit");
        }
    }

    public void setInt(String key, int value) {
        Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Same as setInt, but it writes synchronously with commit instead of queueing with apply.
     */
    public void setIntCommit(String key, int value) {
        Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void setString(String key, String value) {
        Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
