/*
 * Exposes SidecarAdapter.d as a Function1 that casts its argument to SidecarDisplayFeature and
 * passes the helper's result straight back.
 */
package app.window.sidecar;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarTypeMapper implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object feature) {
        return SidecarAdapter.d((SidecarDisplayFeature) feature);
    }
}
