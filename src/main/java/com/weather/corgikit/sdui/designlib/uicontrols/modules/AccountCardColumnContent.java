/*
 * Holds the inputs for an account card's column body so that Compose can call it later as a
 * three-argument function taking a column scope, a composer and a change mask. The fields are set
 * once in the constructor. Each invoke passes them, in one fixed order, to
 * AccountCardKt.accountCardContent, followed by the three call arguments cast to their real types.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel;
import com.weather.util.ui.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

public final class AccountCardColumnContent implements Function3 {
    public final NavProfileViewModel.ProfileButtonType profileButtonType;
    public final boolean firstFlag;
    public final String firstText;
    public final boolean secondFlag;
    public final Modal modal;
    public final String secondText;
    public final AnalyticsLogger analyticsLogger;
    public final List primaryItems;
    public final ResourceProvider resourceProvider;
    public final List secondaryItems;
    public final String thirdText;

    /**
     * The argument order differs from the field order: both flags come first, then the logger,
     * then firstText, then both lists. Callers must match these positions, because the three
     * Strings and the two lists can be swapped without a compile error.
     */
    public AccountCardColumnContent(NavProfileViewModel.ProfileButtonType profileButtonType, boolean firstFlag, boolean secondFlag, AnalyticsLogger analyticsLogger, String firstText, ArrayList primaryItems, ArrayList secondaryItems, Modal modal, String secondText, ResourceProvider resourceProvider, String thirdText) {
        this.profileButtonType = profileButtonType;
        this.firstFlag = firstFlag;
        this.firstText = firstText;
        this.secondFlag = secondFlag;
        this.modal = modal;
        this.secondText = secondText;
        this.analyticsLogger = analyticsLogger;
        this.primaryItems = primaryItems;
        this.resourceProvider = resourceProvider;
        this.secondaryItems = secondaryItems;
        this.thirdText = thirdText;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return AccountCardKt.accountCardContent(this.profileButtonType, this.firstFlag, this.secondFlag, this.analyticsLogger, this.firstText, this.primaryItems, this.secondaryItems, this.modal, this.secondText, this.resourceProvider, this.thirdText, (ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
    }
}
