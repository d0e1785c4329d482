package org.cocos2dx.javascript.applovinmax;

import java.util.Map;

/**
 * Receives the analytics events that AdManager tracks, such as "adLoadFailed".
 */
public interface ITrackEventListener {
    void track(String eventName, Map<String, Object> values);
}
