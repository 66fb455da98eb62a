/*
 * A no-argument callback that captures an AnalyticsLogger, a label and a list, and passes that
 * same triple to one of seven static handlers chosen by kind. Kinds 0 to 2 go to the account card
 * handlers, 3 to the button click logger, and 4 and 5 to the nav button settings and profile tap
 * loggers. Any other value goes to the profile click logger. It returns whatever the chosen
 * handler returns.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.ButtonWithTitleModuleKt;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class AccountNavActionThunk implements Function0 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    public final AnalyticsLogger analytics;
    public final String label;
    public final List items;

    /**
     * kind comes last here; any value above 5 or below 0 reaches the default profile click branch.
     */
    public AccountNavActionThunk(AnalyticsLogger analyticsLogger, String label, List items, int kind) {
        this.kind = kind;
        this.analytics = analyticsLogger;
        this.label = label;
        this.items = items;
    }

    /**
     * Fixes kind to 3 and takes the list first, so this constructor always yields the button click
     * logger.
     */
    public AccountNavActionThunk(ArrayList items, AnalyticsLogger analyticsLogger, String label) {
        this.kind = 3;
        this.items = items;
        this.analytics = analyticsLogger;
        this.label = label;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountCardKt.onCreateAccountPressed(this.analytics, this.label, this.items);
            case 1:
                return AccountCardKt.onCreateAccountTapped(this.analytics, this.label, this.items);
            case 2:
                return AccountCardKt.onCreateAccountClicked(this.analytics, this.label, this.items);
            case 3:
                return ButtonWithTitleModuleKt.logButtonClick(this.analytics, this.label, this.items);
            case 4:
                return NavButtonComboKt.logSettingsClick(this.analytics, this.label, this.items);
            case 5:
                return NavButtonComboKt.logProfileTap(this.analytics, this.label, this.items);
            default:
                return NavButtonComboKt.logProfileClick(this.analytics, this.label, this.items);
        }
    }
}
