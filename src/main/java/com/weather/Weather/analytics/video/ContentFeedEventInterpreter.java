/*
 * Listens on the event bus for content-card taps. For each tap it gathers the card position into a
 * fresh map through FeedAnalyticsUtil and reads the card's type.
 */
package com.weather.Weather.analytics.video;

import com.squareup.otto.Subscribe;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.video.event.ContentCardTappedEvent;

import java.util.HashMap;
import java.util.Map;

public class ContentFeedEventInterpreter {

	private final LocalyticsHandler handler;

	public ContentFeedEventInterpreter(LocalyticsHandler handler) {
		this.handler = handler;
	}
	
	/**
	 * Otto finds this handler by its annotation and routes it by its single parameter type, so
	 * only ContentCardTappedEvent posts reach it.
	 */
	@Subscribe
	public void process(ContentCardTappedEvent licc) {
	    Map map = new HashMap();
	    FeedAnalyticsUtil.addCardPosition(map, licc);
	    licc.getType();
	    // no event is tagged here; the handler always ends in an exception
	    throw null;
	}	

}
