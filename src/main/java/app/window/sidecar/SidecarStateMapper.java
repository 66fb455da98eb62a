/*
 * Adapts SidecarAdapter.c into a one-argument function; a non-SidecarDisplayFeature argument fails
 * the cast with ClassCastException before the helper runs.
 */
package app.window.sidecar;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarStateMapper implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object feature) {
        return SidecarAdapter.c((SidecarDisplayFeature) feature);
    }
}
