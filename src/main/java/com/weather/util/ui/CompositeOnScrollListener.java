/*
 * Forwards every scroll callback it receives to each listener registered through add, in the order
 * they were added.
 */
package com.weather.util.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;

public class CompositeOnScrollListener implements OnScrollListener {
    /**
     * ArrayList keeps insertion order, which is the order in which callbacks are delivered.
     */
    private final Collection<OnScrollListener> listeners = new ArrayList<OnScrollListener>();

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		for (OnScrollListener listener : listeners) {
			listener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		for (OnScrollListener listener : listeners) {
			listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public void add(final OnScrollListener listener) {
		// A null listener throws NullPointerException here instead of failing later inside a
		// scroll callback.
		Preconditions.checkNotNull(listener);
		// contains uses equals, so adding an already registered listener again is ignored and it
		// is still notified once per event.
		if (!this.listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
}
