/*
 * Wraps a SystemUiController in a no-argument function whose invoke() passes it to one of three
 * static helpers, chosen by the kind fixed at construction. Kinds 0 and 1 call the navigation-bar
 * setters in VideoPlayerKt; any other value, including negatives, falls to the system-bars
 * visibility check.
 */
package com.weather.corgikit.media;

import com.google.accompanist.systemuicontroller.SystemUiController;
import com.weather.videokit.compose.MediaPlayerComposableKt;

import kotlin.jvm.functions.Function0;

public final class SystemUiStateProvider implements Function0 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;
    public final /* synthetic */ SystemUiController controller;

    public /* synthetic */ SystemUiStateProvider(SystemUiController systemUiController, int i) {
        this.kind = i;
        this.controller = systemUiController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VideoPlayerKt.setTransparentNavigationBar(this.controller);
            case 1:
                return VideoPlayerKt.setDoveNavigationBar(this.controller);
            default:
                return MediaPlayerComposableKt.isSystemBarsVisible(this.controller);
        }
    }
}
