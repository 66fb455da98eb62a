package com.weather.Weather.news.ui;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.sessionm.SessionMUtils;

/**
 * Small helper class to encapsulate the recording of ObveFen events related
 * to news articles.
 */
public final class NewsObveFenHelper {
    
    /**
     * Static helper only; never instantiated.
     */
    private NewsObveFenHelper() {
        
    }

    /**
     * Records one read_article ObveFen action each time an article detail appears.
     */
    static void logNewsArticleDetailAppeared() {
        final String TAG = "NewsObveFenHelper";

        LogUtil.d(TAG, LoggingMetaTags.TWC_SESSION_M, "Log news article read");
        final String actionType = "read_article";
        SessionMUtils.logAction(actionType);
    }
}
