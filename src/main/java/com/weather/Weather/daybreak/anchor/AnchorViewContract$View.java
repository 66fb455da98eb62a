/*
 * Operations the anchor presenter calls on its view: rendering a view state, controlling snapshot
 * animations and video indicators, and exposing the views to animate.
 */
package com.weather.Weather.daybreak.anchor;

import android.view.View;

public interface AnchorViewContract$View {
    void setPresenter(AnchorViewPresenter presenter);
    void render(AnchorViewState state);
    void showSnapshotAnimations();
    void setLocalVideo(boolean isHomeLocation);
    void clearSnapshotAnimations();
    void setNewVideosAvailable(boolean newVideosAvailable);
    View[] getViewsToBeAnimated();
}
