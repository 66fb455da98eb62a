/*
 * Routes the layout's refresh callback to SwipeHandler.handleOnRefresh, which starts the
 * pull-to-refresh timer and then asks the presenter to refresh.
 */
package com.weather.Weather.app.controller;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	private final SwipeHandler swipeHandler;

	public SwipeRefreshListener(SwipeHandler swipeHandler) {
		this.swipeHandler = swipeHandler;
	}

	@Override
	public void onRefresh() {
		swipeHandler.handleOnRefresh();
	}
}
