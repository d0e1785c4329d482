// Stand-in for the Cocos2d-x engine's bridge to the game's JavaScript (the engine is not
// rebuilt): it logs the script that the game would run.
package org.cocos2dx.lib;

import android.util.Log;

public final class Cocos2dxJavascriptJavaBridge {
    private Cocos2dxJavascriptJavaBridge() {
    }

    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
