/*
 * Captures the full argument list of either the consolidated map menu or the radar module
 * composable in a Kotlin Function2 over the Composer and a flag word, so the call can be replayed
 * with identical inputs. The two constructors place their many arguments into one shared set of
 * fields, and the slot a value lands in differs by variant. invoke reads the fields back, casts
 * them to the target's parameter types and forwards them in that target's order, together with the
 * Composer and flag word. The three integer masks are stored and forwarded untouched.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.maps.config.RadarFeatureLocks;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.rendernodes.RadarModuleKt;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;
import com.weather.util.ui.ResourceProvider;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class MapMenuContentLambda implements Function2 {
    // Selects which restart function the lambda forwards to.
    public final int variant;
    /**
     * Holds the SettingsState for variant 0 and the RadarViewModel for variant 1.
     */
    public final Object subject;
    public final Function1 listener;
    /**
     * Holds a Function3 for variant 0 and a Function0 for variant 1. It is typed as the common
     * Function interface so either fits.
     */
    public final Function firstAction;
    public final Function2 content;
    /**
     * Holds a Function1 callback for variant 0 and the RadarFeatureLocks for variant 1.
     */
    public final Object settings;
    /**
     * Holds a Function1 for variant 0 and a Function0 for variant 1.
     */
    public final Function secondAction;
    public final Function0 callback;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * For variant 0, helper, tracker, source and definition hold the ResourceProvider,
     * AnalyticsLogger, AppStateRepository and StaticAssetsActionsRepo. For variant 1 they hold a
     * Function0, an ImmutableList, a Function0 and the SduiNodeDefinition.
     */
    public final Object helper;
    public final Object tracker;
    public final Object source;
    public final Object definition;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Variant 0 constructor. The settings field receives a Function1 despite its name, which
     * matches the cast in invoke.
     */
    public MapMenuContentLambda(RadarSettingsViewModel.SettingsState settingsState, Function1 listener, Function3 firstAction, Function2 content, Function1 settings, Function1 secondAction, Function0 callback, Modifier modifier, boolean enabled, ResourceProvider resourceProvider, AnalyticsLogger analyticsLogger, AppStateRepository appStateRepository, StaticAssetsActionsRepo staticAssetsActionsRepo, int changed, int changed1, int defaults) {
        this.variant = 0;
        this.subject = settingsState;
        this.listener = listener;
        this.firstAction = firstAction;
        this.content = content;
        this.settings = settings;
        this.secondAction = secondAction;
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.helper = resourceProvider;
        this.tracker = analyticsLogger;
        this.source = appStateRepository;
        this.definition = staticAssetsActionsRepo;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        Composer composer = (Composer) composerArg;
        int force = ((Integer) forceArg).intValue();
        // Only variant 0 is matched. Every other value runs the radar module path, whose casts
        // fail unless the variant-1 constructor filled the fields.
        switch (this.variant) {
            case 0:
                return ConsolidatedMapMenuKt.invokeConsolidatedMapMenuRestart((RadarSettingsViewModel.SettingsState) this.subject, this.listener, (Function3) this.firstAction, this.content, (Function1) this.settings, (Function1) this.secondAction, this.callback, this.modifier, this.enabled, (ResourceProvider) this.helper, (AnalyticsLogger) this.tracker, (AppStateRepository) this.source, (StaticAssetsActionsRepo) this.definition, this.changed, this.changed1, this.defaults, composer, force);
            default:
                // The radar module's argument order differs from the field order. For example,
                // settings goes second as the feature locks, while helper, tracker and source
                // travel as a callback, the list and another callback.
                return RadarModuleKt.invokeRadarModuleRestart((RadarViewModel) this.subject, (RadarFeatureLocks) this.settings, this.enabled, this.callback, (Function0) this.secondAction, (Function0) this.firstAction, (Function0) this.helper, (ImmutableList) this.tracker, this.listener, (Function0) this.source, this.content, (SduiNodeDefinition) this.definition, this.modifier, this.changed, this.changed1, this.defaults, composer, force);
        }
    }

    /**
     * Variant 1 constructor. The RadarFeatureLocks is stored in settings and the ImmutableList in
     * tracker, so changing either slot also requires changing the cast in invoke.
     */
    public MapMenuContentLambda(RadarViewModel radarViewModel, RadarFeatureLocks radarFeatureLocks, boolean enabled, Function0 callback, Function0 secondAction, Function0 firstAction, Function0 helper, ImmutableList immutableList, Function1 listener, Function0 source, Function2 content, SduiNodeDefinition sduiNodeDefinition, Modifier modifier, int changed, int changed1, int defaults) {
        this.variant = 1;
        this.subject = radarViewModel;
        this.settings = radarFeatureLocks;
        this.enabled = enabled;
        this.callback = callback;
        this.secondAction = secondAction;
        this.firstAction = firstAction;
        this.helper = helper;
        this.tracker = immutableList;
        this.listener = listener;
        this.source = source;
        this.content = content;
        this.definition = sduiNodeDefinition;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
}
