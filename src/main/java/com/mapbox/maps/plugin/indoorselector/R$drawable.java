/*
 * Holds integer resource identifiers for three drawables as mutable static fields.
 */
package com.mapbox.maps.plugin.indoorselector;

public abstract class R$drawable {
    public static int mapbox_indoor_selector_arrow_down = 2131231486;
    public static int mapbox_indoor_selector_arrow_up = 2131231487;
    public static int mapbox_indoor_selector_building = 2131231488;
}
