/*
 * Keeps the PIP layout's pivots matched to a corner. On entering it uses that corner, while on
 * settling or dismissing it uses the starting corner rather than the target.
 */
package com.weather.Weather.video.drag;

public class SetPivotsCornerSettleListener extends LoggingCornerSettleListener {
    private final DraggableViewLayout pipLayout;

    public SetPivotsCornerSettleListener(final DraggableViewLayout pipLayout) {
        this.pipLayout = pipLayout;
    }

    @Override
    public void entering(final Corner corner) {
        super.entering(corner);
        // This runs after the superclass call, so logging happens before the pivots change.
        pipLayout.setPivots(corner);
    }

    @Override
    public void settling(final Corner fromCorner, final Corner toCorner) {
        super.settling(fromCorner, toCorner);
        pipLayout.setPivots(fromCorner);
    }

    @Override
    public void dismissing(final Corner fromCorner, final Corner toCorner) {
        super.dismissing(fromCorner, toCorner);
        pipLayout.setPivots(fromCorner);
    }

}
