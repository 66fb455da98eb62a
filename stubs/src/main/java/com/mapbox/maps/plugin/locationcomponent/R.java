// Stand-in for the R class of Mapbox Maps v10/v11's location component (com.mapbox.maps:android is
// not served): the default puck drawables it names. The stand-in map draws no puck.
package com.mapbox.maps.plugin.locationcomponent;

public final class R {
    public static final class drawable {
        public static final int mapbox_user_icon = 0x7f0d0001;
        public static final int mapbox_user_bearing_icon = 0x7f0d0002;
        public static final int mapbox_user_stroke_icon = 0x7f0d0003;
    }
}
