/*
 * Listens on the event bus for playlist sub-navigation events. For each one it collects the card
 * position into a fresh map through FeedAnalyticsUtil and reads the playlist id.
 */
package com.weather.Weather.analytics.video;

import com.squareup.otto.Subscribe;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.video.event.PlaylistSubNavigationEvent;

import java.util.HashMap;
import java.util.Map;

public class SubNavEventInterpreter {

	private final LocalyticsHandler handler;

	public SubNavEventInterpreter(LocalyticsHandler handler) {
		this.handler = handler;
	}
	
	/**
	 * Otto delivers only PlaylistSubNavigationEvent posts here, chosen by the annotated method's
	 * parameter type.
	 */
	@Subscribe public void processSubNav(PlaylistSubNavigationEvent psne) {
	    Map map = new HashMap();
	    FeedAnalyticsUtil.addCardPosition(map, psne);
	    psne.getPlaylistId();
	    // no event is tagged here; the handler always ends in an exception
	    throw null;
	}	

}
