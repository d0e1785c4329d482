// Stand-in for SafeDK's hook (an ad SDK monitoring service, not rebuilt): it monitors nothing.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
    }
}
