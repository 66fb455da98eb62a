/*
 * Sizes the home screen's anchor and heads-up ad containers and applies a new size to a container
 * view. The anchor height is 23% of the top container height minus the toolbar height. The
 * heads-up height is a fixed dimension resource. updateContainerDimensions writes the size into
 * the layout params and schedules a single invalidate and relayout.
 */
package com.weather.Weather.daybreak.anchor;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.weather.Weather.R;
import com.weather.util.ui.Dimension;

public final class HomescreenViewUtil {
	private static final double INITIAL_ANCHOR_SCREEN_COVERAGE_HEIGHT_PERCENT = 0.23;

	private HomescreenViewUtil() {}

	public static Dimension getDimensionForAnchor(final Context context, final Dimension topContainerDimension) {
		// The product is truncated to int before the toolbar height is subtracted. For example, a
		// 2000 px container with a 168 px toolbar gives 460 - 168 = 292 px. A short container can
		// produce a negative height.
		final int height = (int)(topContainerDimension.getHeight() * INITIAL_ANCHOR_SCREEN_COVERAGE_HEIGHT_PERCENT) - context.getResources().getDimensionPixelOffset(R.dimen.toolbar_height);

		return new Dimension(topContainerDimension.getWidth(), height);
	}

	public static Dimension getDimensionForHeadsUpAds(final Context context, final Dimension topContainerDimension) {
		return new Dimension(topContainerDimension.getWidth(), context.getResources().getDimensionPixelOffset(R.dimen.insight_container_height));
	}

	public static void updateContainerDimensions(final ViewGroup containerHolder, final int width, final int height) {
		ViewGroup.LayoutParams lp = containerHolder.getLayoutParams();
		// New params are created only when none exist. Existing params keep their subclass type,
		// and only their width and height change.
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(width, height);
			containerHolder.setLayoutParams(lp);
		}
		lp.height = height;
		lp.width = width;
		refreshLayoutContainer(containerHolder);
	}

	/**
	 * Forces the container to invalidate and lay out again on the next pre-draw pass.
	 *
	 * @param viewGroup The ViewGroup (or subclass) to refresh and invalidate.
	 */
	public static void refreshLayoutContainer(final ViewGroup viewGroup) {
		viewGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The listener removes itself so it runs once. Returning false cancels the current
				// frame, so the view is drawn after the requested layout.
				viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
				viewGroup.invalidate();
				viewGroup.requestLayout();
				return false; // false to indicate do not process this draw cycle
			}
		});
	}
}
