/*
 * Holds the captured arguments for one of three shelf or forecast composables and calls it when
 * given a Composer and an int. kind 0 draws next-steps content and kind 1 draws alert-detected
 * content; both take two node definitions, shelf data, a modal and three extra lists. Any other
 * kind draws hourly forecast content from strings, a Modifier, analytics and resources. The
 * generic fields hold different types per kind, so each constructor fixes which layout is stored.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData;
import com.weather.corgikit.sdui.rendernodes.RedCrossModuleKt;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class DynamicExperienceShelfLambda implements Function2 {
    // Selects which wrapped composable invoke() calls; the captured values are cast to match it.
    public final int kind;
    public final int changed;
    public final int changed1;
    /**
     * Typed fields such as text, list and logger keep one type under every kind; only the Object
     * fields change meaning.
     */
    public final String text;
    public final Object definitionOrModifier;
    public final Object secondDefinitionOrText;
    public final Object shelfDataOrText;
    public final ImmutableList list;
    public final Object modalOrResources;
    public final Logger logger;
    public final Object firstListOrText;
    public final Object secondListOrText;
    public final Object thirdListOrAnalytics;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The nested test resolves as follows: kind 0 calls NextStepsContent, kind 1 calls
        // AlertDetectedContent, and 2 or any other value calls hourlyforecastContent. In the
        // hourly branch, thirdListOrAnalytics is passed before modalOrResources, the reverse of
        // their order in the shelf branches. The casts only succeed when the stored types match
        // the chosen branch.
        return i != 0 ? i != 1 ? RedCrossModuleKt.hourlyforecastContent$lambda$5$lambda$4(this.text, (Modifier) this.definitionOrModifier, (String) this.secondDefinitionOrText, (String) this.shelfDataOrText, (String) this.firstListOrText, (String) this.secondListOrText, this.list, this.logger, (AnalyticsLogger) this.thirdListOrAnalytics, (ResourceProvider) this.modalOrResources, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue()) : DynamicExperienceModuleKt.AlertDetectedContent$lambda$18$lambda$17(this.text, (SduiNodeDefinition) this.definitionOrModifier, (SduiNodeDefinition) this.secondDefinitionOrText, (SubtabShelfData) this.shelfDataOrText, this.list, (Modal) this.modalOrResources, this.logger, (ImmutableList) this.firstListOrText, (ImmutableList) this.secondListOrText, (ImmutableList) this.thirdListOrAnalytics, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue()) : DynamicExperienceModuleKt.NextStepsContent$lambda$25$lambda$24(this.text, (SduiNodeDefinition) this.definitionOrModifier, (SduiNodeDefinition) this.secondDefinitionOrText, (SubtabShelfData) this.shelfDataOrText, this.list, (Modal) this.modalOrResources, this.logger, (ImmutableList) this.firstListOrText, (ImmutableList) this.secondListOrText, (ImmutableList) this.thirdListOrAnalytics, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
    }

    /**
     * Stores the layout used by the two shelf branches. It should be given kind 0 or 1. Any other
     * kind routes to the hourly branch, and casting a stored SduiNodeDefinition to Modifier there
     * throws.
     */
    public DynamicExperienceShelfLambda(String str, SduiNodeDefinition definition, SduiNodeDefinition definition2, SubtabShelfData shelfData, ImmutableList immutableList, Modal modal, Logger logger, ImmutableList immutableList2, ImmutableList immutableList3, ImmutableList immutableList4, int i, int i2, int i3) {
        this.kind = i3;
        this.text = str;
        this.definitionOrModifier = definition;
        this.secondDefinitionOrText = definition2;
        this.shelfDataOrText = shelfData;
        this.list = immutableList;
        this.modalOrResources = modal;
        this.logger = logger;
        this.firstListOrText = immutableList2;
        this.secondListOrText = immutableList3;
        this.thirdListOrAnalytics = immutableList4;
        this.changed = i;
        this.changed1 = i2;
    }

    /**
     * Always sets kind to 2, so these forecast arguments only ever reach the hourly branch. The
     * three extra strings and the analytics logger reuse the list-named Object fields.
     */
    public DynamicExperienceShelfLambda(String str, Modifier modifier, String str2, String str3, String str4, String str5, ImmutableList immutableList, Logger logger, AnalyticsLogger analyticsLogger, ResourceProvider resourceProvider, int i, int i2) {
        this.kind = 2;
        this.text = str;
        this.definitionOrModifier = modifier;
        this.secondDefinitionOrText = str2;
        this.shelfDataOrText = str3;
        this.firstListOrText = str4;
        this.secondListOrText = str5;
        this.list = immutableList;
        this.logger = logger;
        this.thirdListOrAnalytics = analyticsLogger;
        this.modalOrResources = resourceProvider;
        this.changed = i;
        this.changed1 = i2;
    }
}
