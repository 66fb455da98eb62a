package com.weather.pangea.mapbox.renderer.overlay;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Interface to setting the z-order for all map features.  At start up the following
 * order is applied: polygons, polylines, circles, icons, and then text.  Polygons will be drawn
 * underneath all other map features, followed by polylines, circle, etc.
 *
 * The order this class controls effects all {@link com.weather.pangea.model.overlay.Overlay} on a
 * particular Mapbox map instance.
 */
public class OverlayStyleOrder {

	interface OnStyleOrderChangeListener {
		void onChange();
	}

	/**
	 * A no-op default lets moveStyle notify without a null check.
	 */
	private OnStyleOrderChangeListener changeListener = () -> {};
	private final List<OverlayStyleType> order;

	public OverlayStyleOrder() {
		order = new ArrayList<>(Arrays.asList(
				OverlayStyleType.POLYGON,
				OverlayStyleType.POLYLINE,
				OverlayStyleType.CIRCLE,
				OverlayStyleType.ICON,
				OverlayStyleType.TEXT
		));
	}

	private void arrangeByOffset(OverlayStyleType styleType, int offset) {
		final int currentIdx = order.indexOf(styleType);
		// A null type gives index -1, but moveStyle rejects null before using it.
		moveStyle(styleType, currentIdx, (currentIdx + offset));
	}

	private void moveStyle(OverlayStyleType styleType, int currentIdx, int targetIdx) {
		Preconditions.checkNotNull(styleType, "styleType cannot be null");

		final int lastIdx = order.size() - 1;
		// Clamped to the list, e.g. arrangeUp on TEXT at 4 targets 5, clamps to 4 and changes
		// nothing.
		targetIdx = Math.min(lastIdx, Math.max(0, targetIdx));

		if(targetIdx != currentIdx) {
			// The insert index applies to the shortened list. Moving POLYGON from 0 to 2 gives
			// POLYLINE, CIRCLE, POLYGON, ICON, TEXT.
			order.remove(currentIdx);
			order.add(targetIdx, styleType);
			// Listeners fire only when the order actually changes.
			changeListener.onChange();
		}
	}

	/**
	 * Arranges the given {@link OverlayStyleType} to the desired index.
	 *
	 * @param styleType to arrange
	 * @param targetIdx 0 = bottom of stack
	 */
	public void arrange(OverlayStyleType styleType, int targetIdx) {
		moveStyle(styleType, order.indexOf(styleType), targetIdx);
	}

	/**
	 * Moves the given {@link OverlayStyleType} towards the bottom of the Z order.
	 *
	 * @param styleType to arrange
	 */
	public void arrangeDown(OverlayStyleType styleType) {
		arrangeByOffset(styleType, -1);
	}

	/**
	 * Moves the given {@link OverlayStyleType} towards the top of the Z order.
	 *
	 * @param styleType to arrange
	 */
	public void arrangeUp(OverlayStyleType styleType) {
		arrangeByOffset(styleType, 1);
	}

	/**
	 * Read-only view that reflects later rearrangements.
	 */
	public List<OverlayStyleType> getOrder() { return Collections.unmodifiableList(order); }

	void setChangeListener(OnStyleOrderChangeListener changeListener) {
		this.changeListener = Preconditions.checkNotNull(changeListener, "changeListener cannot be null");
	}
}
