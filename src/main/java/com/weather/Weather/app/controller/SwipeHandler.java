/*
 * Wraps the SwipeRefreshLayout. It shows the spinner at construction, forwards swipes to the
 * presenter while timing them in MetricRegistry, and offers a 10-second fallback that stops the
 * spinner. handleOnRefresh and handleOnStopRefresh act on the same named timer, so the metric
 * spans from swipe to stop.
 */
package com.weather.Weather.app.controller;

import android.support.v4.widget.SwipeRefreshLayout;

import com.google.common.base.Preconditions;
import com.weather.util.metric.glue.Metric;
import com.weather.util.metric.glue.MetricRegistry;

public class SwipeHandler {

	private final SwipeRefreshLayout swipeRefreshLayout;
	private final WeatherControllerContract.WeatherControllerPresenter presenter;

	public SwipeHandler(final SwipeRefreshLayout swipeRefreshLayout,
						final WeatherControllerContract.WeatherControllerPresenter presenter) {
        // A null layout throws a NullPointerException at once; the presenter is stored unchecked.
        this.swipeRefreshLayout = Preconditions.checkNotNull(swipeRefreshLayout);
        this.presenter = presenter;
		// No scaling; the spinner moves from a 150 px to a 300 px offset.
		this.swipeRefreshLayout.setProgressViewOffset(false, 150, 300);
        this.swipeRefreshLayout.setRefreshing(true);
	}

	/**
	 * Each call posts its own runnable. After 10000 ms it clears the spinner only if it is still
	 * showing, so an earlier stop makes it a no-op.
	 */
	public void startTimerToStopAnimation() {
		swipeRefreshLayout.postDelayed(
				new Runnable() {
					@Override
					public void run() {
						stopRefreshingIfRefreshing();
					}
				},
				10000);
	}

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public void stopRefreshingIfRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void startRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

	public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
		swipeRefreshLayout.setOnRefreshListener(listener);
	}

	public void handleOnRefresh() {
		// Reset before start, so each swipe is timed from zero instead of adding to the previous
		// run.
		MetricRegistry.getInstance().timer(Metric.MetricTag.TIMER_PULL_TO_REFRESH_DISPLAY.getMetricName())
				.reset().start();

		presenter.handleOnSwipeRefresh();
	}

	public void handleOnStopRefresh() {
		MetricRegistry.getInstance().timer(Metric.MetricTag.TIMER_PULL_TO_REFRESH_DISPLAY.getMetricName())
				.stop();
	}

}
