/*
 * Asks the PIP layout to undo its zoom when it starts being dismissed or starts to exit. All other
 * corner events only reach the logging superclass.
 */
package com.weather.Weather.video.drag;

public class UnZoomOnExitCornerSettleListener extends LoggingCornerSettleListener {

    private final DraggableViewLayout pipLayout;

    public UnZoomOnExitCornerSettleListener(final DraggableViewLayout pipLayout) {
        this.pipLayout = pipLayout;
    }

    @Override
    public void dismissing(final Corner fromCorner, final Corner toCorner) {
        super.dismissing(fromCorner, toCorner);
        pipLayout.requestUnZoom();
    }

    @Override
    public void exiting(final Corner fromCorner, final Corner toCorner, final Object tag) {
        super.exiting(fromCorner, toCorner, tag);
        // The tag is ignored here, so an exit for any reason triggers the un-zoom.
        pipLayout.requestUnZoom();
    }
}
