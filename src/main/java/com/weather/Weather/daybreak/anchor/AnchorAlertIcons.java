/*
 * Chooses the drawable and optional tint for the severe-alert anchor icon from an alert priority
 * level and a severe mode name. Call setAlert before getIcon and getColor. A null color means the
 * colored drawable should be shown untinted.
 */
package com.weather.Weather.daybreak.anchor;

import com.weather.Weather.R;

public class AnchorAlertIcons {

    private int icon;
    private Integer color;

    /**
     * Levels outside 1 to 4 leave icon and color as they were, which is 0 and null on a new
     * instance.
     */
    public void setAlert(final boolean isHomeLocation, final int level, final String mode) {

        if (level == 1) {
            showPurpleAlerts();
        } else if (level == 2) {
            showRedAlerts();
        } else if (level == 3) {
            showOrangeAlerts();
        } else if (level == 4) {
            showYellowAlerts();
        }

        // Any mode other than "exclamation" (case-insensitive), including null, replaces the level
        // icon with the mode's icon tinted white. For example, level 2 with mode "exclamation"
        // keeps the red drawable and a null color.
        if(!"exclamation".equalsIgnoreCase(mode)) {
            showSevereModeIcon(mode);
        }
    }

    private void showSevereModeIcon(final String mode) {
        icon = new SevereIconItem(mode).getAlertIconResId();
        color = R.color.white;
    }

    private void showPurpleAlerts() {
        icon = R.drawable.ic_twc_severe_purple;
        color = null;
    }

    private void showRedAlerts() {
        icon = R.drawable.ic_twc_severe_red;
        color = null;
    }

    private void showOrangeAlerts() {
        icon = R.drawable.ic_twc_severe_orange;
        color = null;
    }

    private void showYellowAlerts() {
        icon = R.drawable.ic_twc_severe_yellow;
        color = null;
    }

    Integer getColor() {
        return color;
    }

    public Integer getIcon() {
        return icon;
    }
}
