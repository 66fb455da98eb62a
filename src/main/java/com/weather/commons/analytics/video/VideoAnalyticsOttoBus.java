/*
 * Routes video analytics events to listener objects through one event bus. The constructor
 * registers every receiver and then starts the bus, publish posts each event to it, and stop shuts
 * it down. The convenience constructor wires a fixed set of interpreters plus the handler's
 * content feed recorder, all built on the same LocalyticsHandler.
 */
package com.weather.commons.analytics.video;

import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.analytics.video.event.VideoAnalyticsEvent;
import com.weather.dal2.system.TwcBus;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class VideoAnalyticsOttoBus implements VideoAnalyticsBus {
    private final TwcBus bus = new TwcBus();

    public VideoAnalyticsOttoBus(LocalyticsHandler localyticsHandler) {
        this(new VideoAdCircumventedInterpreter(localyticsHandler),
             new SubNavEventInterpreter(localyticsHandler),
             new PipActionEventInterpreter(localyticsHandler),
             new ContentFeedEventInterpreter(localyticsHandler),
             localyticsHandler.getContentFeedRecorder(),
             new WelcomeCardDismissInterpreter(localyticsHandler));
    }

    /**
     * All receivers are registered before bus.start() runs. A null receiver throws
     * NullPointerException at getClass, before register is reached, and any later receivers are
     * then never registered.
     */
    public VideoAnalyticsOttoBus(Object... busReceivers) {
        for (Object busReceiver : busReceivers) {
            LogUtil.d("VideoAnalyticsOttoBus", LoggingMetaTags.TWC_VIDEOS, "register %s", busReceiver.getClass().getSimpleName());
            bus.register(busReceiver);
        }
        bus.start();
    }

    @Override
    public void stop() {
        bus.shutdown();
    }

    @Override
    public void publish(VideoAnalyticsEvent object) {
        LogUtil.d("VideoAnalyticsOttoBus", LoggingMetaTags.TWC_VIDEOS, "dispatching event to bus %s", object.getClass().getSimpleName());
        bus.post(object);
    }

}
