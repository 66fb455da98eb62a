/*
 * Captures every argument of a large composable call so it can be replayed later with only a
 * Composer and an Integer of changed flags. The sixteen data fields are passed unchanged and in
 * the same order to one of two module helpers, with the Composer and flags added at the end.
 * Variant 0 calls the module content update; any other value calls the plain content update.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class NotificationManageContent implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final ManageNotificationUiState uiState;
    public final String headerText;
    public final String subtitleText;
    public final String detailText;
    public final String actionLabel;
    public final String contentDescription;
    public final Function3 onToggle;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final ImmutableList items;
    public final AppState appState;
    public final String tag;
    public final boolean enabled;
    /**
     * These three ints are fixed at construction and passed on unchanged every call, while the
     * Integer given to invoke can differ from one call to the next.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The variant is the last of eighteen parameters. The five String parameters share one type
     * and the four trailing ints share another, so swapping two of them compiles without error but
     * changes what the helper receives.
     */
    public NotificationManageContent(Modifier modifier, ManageNotificationUiState uiState, String headerText, String subtitleText, String detailText, String actionLabel, String contentDescription, Function3 onToggle, Function0 onPrimaryClick, Function0 onSecondaryClick, ImmutableList items, AppState appState, String tag, boolean enabled, int changed, int changed1, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.uiState = uiState;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionLabel = actionLabel;
        this.contentDescription = contentDescription;
        this.onToggle = onToggle;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.items = items;
        this.appState = appState;
        this.tag = tag;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object updateNotificationManageModuleContent;
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches pass the same argument list, so the two helper signatures must
                // keep step with these fields for either branch to compile.
                updateNotificationManageModuleContent = NotificationManageModuleKt.updateNotificationManageModuleContent(this.modifier, this.uiState, this.headerText, this.subtitleText, this.detailText, this.actionLabel, this.contentDescription, this.onToggle, this.onPrimaryClick, this.onSecondaryClick, this.items, this.appState, this.tag, this.enabled, this.changed, this.changed1, this.defaults, composer, intValue);
                break;
            default:
                updateNotificationManageModuleContent = NotificationManageModuleKt.updateNotificationContent(this.modifier, this.uiState, this.headerText, this.subtitleText, this.detailText, this.actionLabel, this.contentDescription, this.onToggle, this.onPrimaryClick, this.onSecondaryClick, this.items, this.appState, this.tag, this.enabled, this.changed, this.changed1, this.defaults, composer, intValue);
                break;
        }
        return updateNotificationManageModuleContent;
    }
}
