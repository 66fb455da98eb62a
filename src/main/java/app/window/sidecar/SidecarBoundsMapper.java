/*
 * Wraps SidecarAdapter.b as a one-argument function, casting each incoming value to
 * SidecarDisplayFeature and returning the helper's result unchanged.
 */
package app.window.sidecar;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarBoundsMapper implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object feature) {
        return SidecarAdapter.b((SidecarDisplayFeature) feature);
    }
}
