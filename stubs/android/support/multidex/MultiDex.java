// Stand-in for the old support library's multidex, which no registry here serves. Android 5+
// loads every dex file itself, so install has nothing to do.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
