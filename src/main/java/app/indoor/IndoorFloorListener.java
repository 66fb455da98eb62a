/*
 * Keeps a reference to an IndoorSelectorPluginImpl for use as its floor-selected listener. Because
 * it declares no methods, it has only the interface's default behaviour.
 */
package app.indoor;

import com.mapbox.maps.plugin.indoorselector.IndoorSelectorPluginImpl;
import com.mapbox.maps.plugin.indoorselector.OnFloorSelectedListener;

public final class IndoorFloorListener implements OnFloorSelectedListener {
    public final IndoorSelectorPluginImpl plugin;

    public IndoorFloorListener(IndoorSelectorPluginImpl indoorSelectorPlugin) {
        this.plugin = indoorSelectorPlugin;
    }
}
