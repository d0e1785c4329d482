package org.cocos2dx.javascript.applovinmax;

/**
 * One ad unit as AdManager drives it.
 */
public interface IAdDecorator {
    String getAdType();

    void load();

    void delayLoad(long delayMillis);

    boolean isReady();

    /**
     * Whether a failed load is tried again.
     */
    boolean isNeedRetry();

    void show();
}
