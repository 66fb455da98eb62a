/*
 * A click callback shared by the account card, the button-with-title module and the nav button
 * combo. It captures a logger, a label and a list. Kinds 0–2 go to the account card's action, link
 * and button handlers, 3 goes to ButtonWithTitleModuleKt.onButtonClick, and any other value goes
 * to NavButtonComboKt.onNavButtonClick.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.ButtonWithTitleModuleKt;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ModuleActionThunk implements Function0 {
    public final int kind;
    public final AnalyticsLogger logger;
    public final String label;
    public final List items;

    /**
     * The general constructor; the caller picks kind, and the list is stored by reference.
     */
    public ModuleActionThunk(AnalyticsLogger analyticsLogger, String label, List list, int kind) {
        this.kind = kind;
        this.logger = analyticsLogger;
        this.label = label;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AnalyticsLogger analyticsLogger = this.logger;
                return AccountCardKt.onAccountActionClick(analyticsLogger, this.label, this.items);
            case 1:
                AnalyticsLogger analyticsLogger2 = this.logger;
                return AccountCardKt.onAccountLinkClick(analyticsLogger2, this.label, this.items);
            case 2:
                AnalyticsLogger analyticsLogger3 = this.logger;
                return AccountCardKt.onAccountButtonClick(analyticsLogger3, this.label, this.items);
            case 3:
                return ButtonWithTitleModuleKt.onButtonClick(this.logger, this.label, this.items);
            default:
                AnalyticsLogger analyticsLogger4 = this.logger;
                return NavButtonComboKt.onNavButtonClick(analyticsLogger4, this.label, this.items);
        }
    }

    /**
     * Always sets kind 3 and takes the list first, so button-with-title callers do not pass a
     * kind. The ArrayList is stored in the List field.
     */
    public ModuleActionThunk(ArrayList arrayList, AnalyticsLogger analyticsLogger, String label) {
        this.kind = 3;
        this.items = arrayList;
        this.logger = analyticsLogger;
        this.label = label;
    }
}
