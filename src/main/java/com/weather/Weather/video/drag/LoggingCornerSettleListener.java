/*
 * Implements every CornerSettleListener callback by logging its arguments at debug level and
 * nothing else. It can be added as a plain tracing listener or extended by listeners that also
 * want the trace.
 */
package com.weather.Weather.video.drag;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class LoggingCornerSettleListener implements CornerSettleListener {
    /**
     * getClass() is resolved at runtime, so a subclass logs under its own simple name, not this
     * class's.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * A subclass that overrides a callback keeps its log line only if it calls super.
     */
    @Override
    public void entering(Corner corner) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PIP, "entering: corner=%s", corner);
    }
    @Override
    public void entered(Corner corner) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PIP, "entered: corner=%s", corner);
    }
    @Override
    public void settling(Corner corner, Corner previousCorner) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PIP, "settling: corner=%s, previousCorner=%s", corner, previousCorner);
    }
    @Override
    public void settled(Corner corner, Corner previousCorner) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PIP, "settled: corner=%s, previousCorner=%s", corner, previousCorner);
    }
    @Override
    public void dismissing(Corner corner, Corner previousCorner) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PIP, "dismissing: corner=%s, previousCorner=%s", corner, previousCorner);
    }
    @Override
    public void dismissed(Corner corner, Corner previousCorner) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PIP, "dismissed: corner=%s, previousCorner=%s", corner, previousCorner);
    }
    /**
     * userData is logged through its toString, so null appears as "null".
     */
    @Override
    public void exiting(Corner corner, Corner previousCorner, Object userData) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PIP, "exiting: corner=%s, previousCorner=%s, userData=%s", corner, previousCorner, userData);
    }
    @Override
    public void exited(Corner corner, Corner previousCorner, Object userData) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PIP, "exited: corner=%s, previousCorner=%s, userData=%s", corner, previousCorner, userData);
    }
    @Override
    public void dragging() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PIP, "dragging");
    }
}
