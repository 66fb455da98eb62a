/*
 * Captures a MainRemoteUIConfigs instance, a string key and a map, then forwards all three plus
 * the AppState passed to invoke to one of three static methods chosen by lambdaId. The captured
 * values are final and reused on every invoke; only the AppState changes from call to call.
 */
package com.weather.corgikit.sdui.composer.sdui;

import com.weather.corgikit.context.AppState;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RemoteUiConfigsAction implements Function1 {
    public final int lambdaId;
    public final MainRemoteUIConfigs configs;
    public final String key;
    public final Map map;

    public RemoteUiConfigsAction(MainRemoteUIConfigs configs, String key, Map map, int lambdaId) {
        this.lambdaId = lambdaId;
        this.configs = configs;
        this.key = key;
        this.map = map;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 goes to the prefetch helper, id 1 to c, and every other id to a. In each branch the
        // argument must be an AppState, or the cast throws ClassCastException.
        switch (this.lambdaId) {
            case 0: {
                Map map = this.map;
                AppState appState = (AppState) obj;
                return MainRemoteUIConfigs$prefetch$2.a(this.configs, this.key, map, appState);
            }
            case 1: {
                Map map = this.map;
                AppState appState = (AppState) obj;
                return MainRemoteUIConfigs.c(this.configs, this.key, map, appState);
            }
            default: {
                Map map = this.map;
                AppState appState = (AppState) obj;
                return MainRemoteUIConfigs.a(this.configs, this.key, map, appState);
            }
        }
    }
}
