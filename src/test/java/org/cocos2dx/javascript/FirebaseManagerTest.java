/*
 * Tests FirebaseManager's stored settings after its init has run at start: the five-field login
 * record, the kept uid, the default channel, and plain reads and writes. Tests that need another
 * start write a chosen record and then call init again.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Calendar;

import org.cocos2dx.javascript.analytics.FirebaseManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * AFApplication has run FirebaseManager.init before each test, as the app start does.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseManagerTest {
    /**
     * The L suffix keeps the products long: 35 * DAY is about 3.0e9 milliseconds, which is past
     * the int range.
     */
    private static final long DAY = 24 * 3600000L;
    private final FirebaseManager settings = FirebaseManager.instance;
    private final Application app = RuntimeEnvironment.getApplication();

    private static long midnight() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    private long[] login() {
        // Splits the record on commas and parses each field. An absent record gives one empty
        // field, and parsing it throws.
        String[] fields = settings.getString("login", "").split(",");
        long[] values = new long[fields.length];
        for (int i = 0; i < fields.length; i++) values[i] = Long.parseLong(fields[i]);
        return values;
    }

    @Test
    public void loginRecordCountsDaysAndMarksMask() {
        long[] first = login();
        // On a first day the record holds midnight, then the first and the last login times (equal
        // and no later than now), then count 1, then the mask.
        assertEquals(midnight(), first[0]);
        assertEquals(first[1], first[2]);
        assertTrue(first[1] >= first[0] && first[1] <= System.currentTimeMillis());
        assertEquals(1, first[3]);
        assertEquals(536870912, first[4]);

        // A second init on the same day rewrites nothing.
        settings.init(app);
        assertEquals(settings.getString("login", ""), first[0] + "," + first[1] + "," + first[2] + ",1,536870912");

        long start = midnight() - 3 * DAY;
        // A record that started three days ago and was last seen on that day.
        settings.setString("login", start + "," + (start + 5) + "," + (start + 5) + ",1,536870912");
        settings.init(app);
        long[] later = login();
        assertEquals(start, later[0]);
        assertEquals(start + 5, later[1]);
        // The new day updates only the last-login time, raises the count by one and adds bit 26 to
        // the mask.
        assertTrue(later[2] >= midnight());
        assertEquals(2, later[3]);
        assertEquals(536870912 | (1 << 26), later[4]);

        start = midnight() - 35 * DAY;
        // The record started 35 days ago and the last login was yesterday. The count still rises
        // from 9 to 10, but the mask is left as it was.
        settings.setString("login", start + "," + start + "," + (midnight() - DAY) + ",9,536870913");
        settings.init(app);
        assertEquals(10, login()[3]);
        assertEquals(536870913, login()[4]);
    }

    @Test
    public void uidIsKeptAndChannelDefaultsOnlyWhenEmpty() {
        int uid = FirebaseManager.uid;
        assertNotEquals(0, uid);
        settings.setString("channel", "Store");
        settings.init(app);
        assertEquals(uid, FirebaseManager.uid);
        assertEquals(uid, settings.getInt("uid", 0));
        assertEquals("Store", settings.getString("channel", ""));

        settings.setString("channel", "");
        settings.init(app);
        assertEquals("SUnit", settings.getString("channel", ""));
    }

    @Test
    public void settingsReadBackWhatWasSet() {
        settings.setInt("level", 7);
        settings.setIntCommit("coins", 120);
        settings.setString("name", "player");
        assertEquals(7, settings.getInt("level", 0));
        assertEquals(120, settings.getInt("coins", 0));
        assertEquals("player", settings.getString("name", ""));
        assertEquals(-1, settings.getInt("missing", -1));
    }
}
