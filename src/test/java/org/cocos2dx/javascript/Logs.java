package org.cocos2dx.javascript;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * The messages logged under a tag; under "Cocos2dxJavascriptJavaBridge", what reached the game.
 */
final class Logs {
    static final String GAME = "Cocos2dxJavascriptJavaBridge";

    private Logs() {
    }

    static List<String> of(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
