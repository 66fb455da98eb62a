package com.weather.commons.news.provider;

/**
 * The older app's news download service is not in the tree; its callers name only the event it
 * posted on the bus when it had stored new articles in the news provider, {@link NewsArticlesUpdated}.
 */
public final class NewsDownloadService {

    private NewsDownloadService() {
    }

    /** Posted when new articles were stored: the news screens then reload their article cursors. */
    public static final class NewsArticlesUpdated {
    }
}
