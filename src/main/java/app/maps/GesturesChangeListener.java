/*
 * Forwards every value passed to a on to GesturesPluginImpl.b, together with the stored plugin.
 * The value is cast to EdgeInsets, so any other type throws ClassCastException.
 */
package app.maps;

import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener;
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl;

public final class GesturesChangeListener implements CameraAnimatorChangeListener {
    public final GesturesPluginImpl gesturesPlugin;

    public GesturesChangeListener(GesturesPluginImpl gesturesPlugin) {
        this.gesturesPlugin = gesturesPlugin;
    }

    public final void a(Object obj) {
        GesturesPluginImpl.b(this.gesturesPlugin, (EdgeInsets) obj);
    }
}
