/*
 * Renders one of three row types through a three-argument composable function. Kind 0 renders
 * diagnostics node details, kind 1 renders notification screen rows and any other kind renders
 * settings row content. The padding and the two untyped fields are captured once, and the branch
 * chosen by kind casts them to the types its target needs.
 */
package com.weather.corgikit.sdui.hooks;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.ui.stateless.notifications.NotificationsScreenData;
import com.weather.corgikit.ui.stateless.notifications.NotificationsScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsRowsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class NotificationsOrSettingsRowRenderer implements Function3 {
    // Selects which call invoke makes.
    public final int kind;
    /**
     * A DiagnosticsViewModel for kind 0, NotificationsScreenData for kind 1 and a String
     * otherwise.
     */
    public final Object content;
    public final long padding;
    /**
     * An SduiNodeDefinition for kind 0, a Function3 for kind 1 and a String otherwise.
     */
    public final Object styles;

    /**
     * The general form: nothing ties kind to the types of content and styles, so mismatches only
     * fail at invoke.
     */
    public NotificationsOrSettingsRowRenderer(int kind, long padding, Object content, Object styles) {
        this.kind = kind;
        this.content = content;
        this.padding = padding;
        this.styles = styles;
    }

    /**
     * Always selects the diagnostics branch, so the typed parameters match the casts in case 0.
     */
    public NotificationsOrSettingsRowRenderer(long padding, DiagnosticsViewModel content, SduiNodeDefinition styles) {
        this.kind = 0;
        this.padding = padding;
        this.content = content;
        this.styles = styles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Unlike the other branches, padding is passed before content here.
                return DiagnosticsHookKt.renderNodeDetailsItem(this.padding, (DiagnosticsViewModel) this.content, (SduiNodeDefinition) this.styles, lazyItemScope, composer, intValue);
            }
            case 1: {
                // In this branch the first argument is a Function0, not a layout scope, and it is
                // passed after the captured values.
                Function0 function0 = (Function0) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return NotificationsScreenKt.notificationsScreenRows((NotificationsScreenData) this.content, this.padding, (Function3) this.styles, function0, composer, intValue);
            }
            default: {
                FlowRowScope flowRowScope = (FlowRowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Both captured objects are cast to String; for example, content "Units" and
                // styles "Metric" yield settingsRowContent("Units", padding, "Metric", ...).
                return SettingsRowsKt.settingsRowContent((String) this.content, this.padding, (String) this.styles, flowRowScope, composer, intValue);
            }
        }
    }
}
