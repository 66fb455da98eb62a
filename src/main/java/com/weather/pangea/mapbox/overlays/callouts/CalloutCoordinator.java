/*
 * Receives show and dismiss reports from each Callout, and can be asked to dismiss callouts.
 */
package com.weather.pangea.mapbox.overlays.callouts;

@Deprecated
public interface CalloutCoordinator {

    @Deprecated
    void showedCallout(Callout<?> callout);

    @Deprecated
    void dismissedCallout(Callout<?> callout);

    @Deprecated
    void dismissCallouts();
}
