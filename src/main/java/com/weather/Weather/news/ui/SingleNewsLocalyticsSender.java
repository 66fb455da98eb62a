/*
 * Reports analytics for one news article screen across its start, back press and stop. onStart
 * tags the screen and begins the summary recorder's single-article timing. onStop sends
 * article-viewed beacons when an article is present, then stops the timer and submits the time
 * spent. onBackPressed asks the recorder to delay its submit, but only on the related-article
 * screen. The screen is fixed at construction.
 */
package com.weather.Weather.news.ui;

import com.google.common.base.Preconditions;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsTags;
import com.weather.Weather.beacons.NewsBeaconSender;
import com.weather.Weather.news.provider.ArticlePojo;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class SingleNewsLocalyticsSender {

    private final LocalyticsHandler localyticsHandler;
    private final LocalyticsTags.ScreenName screen;
    private final NewsBeaconSender newsBeaconSender;

    /*package*/ SingleNewsLocalyticsSender(LocalyticsHandler localyticsHandler, LocalyticsTags.ScreenName screen, NewsBeaconSender newsBeaconSender) {
        this.localyticsHandler = localyticsHandler;
        // A null screen throws NullPointerException here; the handler and beacon sender are stored
        // without a check.
        Preconditions.checkNotNull(screen);
        this.screen = screen;
        this.newsBeaconSender = newsBeaconSender;
    }

    /**
     * The time-spent submit runs even when article is null, so a stop always closes the timing
     * begun in onStart. The percent value goes to the beacon sender unchanged, with the screen's
     * attribute name.
     */
    void onStop(ArticlePojo article, float percentReadProvider) {

        // analytics for percent read
        if (article != null) {
            LogUtil.d(SingleNewsLocalyticsSender.class.getSimpleName(), LoggingMetaTags.TWC_NEWS, "send news analytics for screen=%s", screen);
            newsBeaconSender.sendArticleViewedBeacons(article, screen.getAttributeName(), percentReadProvider);
        }
        localyticsHandler.getNewsSummaryRecorder().stopTimeSpentAndSubmit();
    }

    void onBackPressed() {
        // Other screens leave the recorder's submit behaviour as it is.
        if (screen == LocalyticsTags.ScreenName.RELATED_NEWS_ARTICLE) {
            LogUtil.d(SingleNewsLocalyticsSender.class.getSimpleName(), LoggingMetaTags.TWC_NEWS, "going back from a related news article");
            localyticsHandler.getNewsSummaryRecorder().setDelaySubmit(true);
        }
    }

    void onStart() {
        localyticsHandler.tagScreen(screen);
        LogUtil.d(SingleNewsLocalyticsSender.class.getSimpleName(), LoggingMetaTags.TWC_NEWS, "start news analytics for screen=%s", screen);
        localyticsHandler.getNewsSummaryRecorder().beginSingleArticleViewed(screen);
    }

}
