// Stand-in for androidx.multidex, which no registry here serves: an Application that installs
// multidex, which on Android 5+ does nothing.
package androidx.multidex;

import android.app.Application;
import android.content.Context;

public class MultiDexApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
