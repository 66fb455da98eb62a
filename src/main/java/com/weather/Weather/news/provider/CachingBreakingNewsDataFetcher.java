package com.weather.Weather.news.provider;

import com.weather.dal2.net.Receiver;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.io.IOException;

/**
 * Fetches the breaking news feed (and would keep the last one). The news service behind it, its
 * host and its feed format, is not in the tree and no registry serves it, so the fetcher stands in
 * for an unreachable service: every fetch ends in the receiver's onError, and the breaking news
 * card shows its error state. (The current app's news comes through its server-driven pages.)
 */
public final class CachingBreakingNewsDataFetcher {

    private static final String TAG = "BreakingNewsFetcher";
    private static final CachingBreakingNewsDataFetcher INSTANCE = new CachingBreakingNewsDataFetcher();

    private CachingBreakingNewsDataFetcher() {
    }

    public static CachingBreakingNewsDataFetcher getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the feed named key (from the cache when allowed) and hands it, with userData, to the
     * receiver.
     */
    public <UserDataT> void asyncFetch(String key, boolean useCache, Receiver<BreakingNewsData, UserDataT> receiver,
                                       UserDataT userData) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_NEWS, "asyncFetch %s: no news service", key);
        receiver.onError(new IOException("no news service"), userData);
    }
}
