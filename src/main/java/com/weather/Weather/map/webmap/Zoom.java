/*
 * Wires zoom buttons to a MapInterface and tracks whether they are shown. show and hide post to
 * the controls' UI thread and flip the isVisible flag there, and setVisible posts again to change
 * each child button, so visibility changes one pass after the flag. Clicks act only while the flag
 * is true.
 */
package com.weather.Weather.map.webmap;

import android.view.View;
import android.widget.ZoomControls;

public class Zoom {

    private final ZoomControls zoomControls;

    private boolean isVisible = false;

    public Zoom(final MapInterface map, ZoomControls zoomControls) {
        this.zoomControls = zoomControls;

        zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisible) {
                    // Re-asserts visibility in case a hide is queued, then zooms.
                    show();
                    map.zoomIn();
                }
            }
        });
        zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisible) {
                    show();
                    map.zoomOut();
                }
            }
        });
    }

    public void hide() {
        zoomControls.post(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
                    setVisible(View.INVISIBLE);
                    isVisible = false;
                }
            }
        });
    }

    public void show() {
        zoomControls.post(new Runnable() {
            @Override
            public void run() {
                if (!isVisible) {
                    setVisible(View.VISIBLE);
                    // Setting the flag right after queuing setVisible keeps a second show from
                    // queuing the change again.
                    isVisible = true;
                }
            }
        });
    }

    public void setVisible(final int visible) {
        zoomControls.post(new Runnable() {
            @Override
            public void run() {
                // Apply the visibility to the child buttons rather than to the ZoomControls container itself.
                int numChildren = zoomControls.getChildCount();
                for (int idx = 0; idx < numChildren; idx++) {
                    View button = zoomControls.getChildAt(idx);
                    button.setVisibility(visible);
                }
            }
        });
    }
}
