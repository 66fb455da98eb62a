/*
 * Handles clicks on the toolbar search icon by calling the tracker first. It then opens search
 * through ToolBarMenuDelegate, revealing from the tapped view.
 */
package com.weather.Weather.app.toolbar;

import android.view.View;

class SearchOnClickListener implements View.OnClickListener {
	private final ToolBarMenuDelegate delegate;
	private final TrackEventFire tracker;

	SearchOnClickListener(ToolBarMenuDelegate delegate, TrackEventFire tracker) {
		this.delegate = delegate;
		this.tracker = tracker;
	}

	@Override
	public void onClick(View view) {
		tracker.record();
		delegate.launchSearchFlowWithView(view);
	}
}
