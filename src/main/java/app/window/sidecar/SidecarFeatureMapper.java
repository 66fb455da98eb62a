/*
 * Presents SidecarAdapter.a as a Function1 over SidecarDisplayFeature values, forwarding each cast
 * argument and returning the helper's result as is.
 */
package app.window.sidecar;

import androidx.window.layout.adapter.sidecar.SidecarAdapter;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarFeatureMapper implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object feature) {
        return SidecarAdapter.a((SidecarDisplayFeature) feature);
    }
}
