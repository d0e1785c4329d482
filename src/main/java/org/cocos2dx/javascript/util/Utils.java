package org.cocos2dx.javascript.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    private Utils() {
    }

    /**
     * The day as the number yyyyMMdd, so two days compare with == and !=.
     */
    public static int dateFormat(Date date) {
        return Integer.parseInt(dateFormat(date, false));
    }

    /**
     * The day as text: yyyy-MM-dd with separators, yyyyMMdd without.
     */
    public static String dateFormat(Date date, boolean withSeparators) {
        return new SimpleDateFormat(withSeparators ? "yyyy-MM-dd" : "yyyyMMdd", Locale.US).format(date);
    }

    /**
     * A time of day, given in milliseconds after midnight, as mm with HH: before it when showHours
     * and :ss after it when showSeconds. Without hours the minutes count the whole time.
     */
    public static String timeFormat(long millis, boolean showHours, boolean showSeconds) {
        long seconds = millis / 1000;
        String text = String.format(Locale.US, "%02d", showHours ? seconds / 60 % 60 : seconds / 60);
        if (showHours) {
            text = String.format(Locale.US, "%02d:", seconds / 3600) + text;
        }
        if (showSeconds) {
            text += String.format(Locale.US, ":%02d", seconds % 60);
        }
        return text;
    }
}
