/*
 * Carries a snapshotter, possibly null, that StaticMapView posts sticky when its size or camera
 * changes.
 */
package com.weather.pangea.aux.map.canvas.animating;

public class SnapshotterChangeEvent {
    private final PangeaSnapshotter snapshotter;

    public SnapshotterChangeEvent(PangeaSnapshotter snapshotter) {
        this.snapshotter = snapshotter;
    }

    public PangeaSnapshotter getSnapshotter() {
        return snapshotter;
    }
}
