/*
 * Implements the video analytics bus on a TwcBus. The constructor registers the listeners and
 * starts the bus, publish posts each event to their subscriber methods, and stop shuts the bus
 * down.
 */
package com.weather.Weather.analytics.video;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.video.event.VideoAnalyticsEvent;
import com.weather.dal2.system.TwcBus;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class VideoAnalyticsOttoBus implements VideoAnalyticsBus {

	private final TwcBus bus = new TwcBus();

	/**
	 * Wires five listeners: four interpreters built on the handler, plus the handler's
	 * content-feed recorder.
	 */
	public VideoAnalyticsOttoBus(LocalyticsHandler handler) {
		this(new VideoAdCircumventedInterpreter(handler), new SubNavEventInterpreter(handler),
				new ContentFeedEventInterpreter(handler), handler.getContentFeedRecorder(),
                new WelcomeCardDismissInterpreter(handler));
	}

	/**
	 * Every listener is registered before bus.start() is called.
	 */
	public VideoAnalyticsOttoBus(Object... listeners) {
		for (Object listener : listeners) {
			LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "register %s", listener.getClass().getSimpleName());
			bus.register(listener);
		}
		bus.start();
	}

    @Override
    public void stop() {
        bus.shutdown();
    }

    @Override
    public void publish(VideoAnalyticsEvent licc) {
		LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_VIDEO_ANALYTICS, "dispatching event to bus %s", licc.getClass().getSimpleName());
		bus.post(licc);
	}

	private static final String LOG_TAG = "VideoAnalyticsOttoBus";

}
