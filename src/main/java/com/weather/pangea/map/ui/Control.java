package com.weather.pangea.map.ui;

import androidx.annotation.Nullable;

/**
 * A control drawn over the map (compass, logo, attribution): whether it shows and where.
 * The map's implementation applies both to its own view.
 */
public class Control {

    private boolean enabled = true;
    @Nullable
    private ControlPosition position;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the position set for this control, or null while none is set
     */
    @Nullable
    public ControlPosition getPosition() {
        return position;
    }

    public void setPosition(ControlPosition position) {
        this.position = position;
    }
}
