/*
 * Stores up to eight arguments plus an int for one of seven composables and restarts the chosen
 * one when invoked with a Composer and an Integer. Five constructors fix caseIndex at 1 to 5 from
 * their parameter types. The general constructor takes caseIndex from the caller and is the only
 * way to reach case 0 or the default ProTip branch. Values share Object-typed slots whose real
 * type depends on the case, so invoke casts each slot to the type the matching constructor stored.
 * Any constructor change must be mirrored in its branch.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipData;
import com.weather.corgikit.sdui.rendernodes.protip.ProTipModuleKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.corgikit.sdui.rendernodes.stargazing.StargazingGraphModuleKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingForecastModuleKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingViewModel;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Recomposition callback shared by several composables; caseIndex selects which one is restarted.
 */
public final class AllergyRenderComposable implements Function2 {
    public final String title;
    /**
     * By case, leadingValue is a String (0 and default), an AnalyticsLogger (1), a List (2), a
     * Context (3), a Function2 (4) or a RoundButtonStyle (5).
     */
    public final Object leadingValue;
    public final int caseIndex;
    public final Object trailingValue;
    /**
     * modifier usually holds a Modifier, but case 4 stores a Function0 in it and the default
     * branch reads a ResourceProvider from it.
     */
    public final Object modifier;
    public final Object extraList;
    public final Object label;
    public final Object callback;
    /**
     * flagSize is forwarded unchanged as the int just before the Composer in every branch.
     */
    public final int flagSize;

    /**
     * Fixes caseIndex 3 for the well-being forecast module, with the Context in leadingValue and
     * the UI state in trailingValue.
     */
    public AllergyRenderComposable(Context leadingValue, String title, Modifier modifier, String label, WellBeingViewModel.UI trailingValue, Function0 callback, Function2 extraList, int flagSize) {
        super();
        this.caseIndex = 3;
        this.leadingValue = leadingValue;
        this.title = title;
        this.modifier = modifier;
        this.label = label;
        this.trailingValue = trailingValue;
        this.callback = callback;
        this.extraList = extraList;
        this.flagSize = flagSize;
    }

    /**
     * The caller picks caseIndex here and must store types that fit the chosen branch. For 0,
     * trailingValue, callback and extraList must be ImmutableLists and modifier a Modifier. For
     * the default branch, trailingValue and extraList must be Strings, callback a ProTipData and
     * modifier a ResourceProvider.
     */
    public AllergyRenderComposable(String title, String label, String leadingValue, Object trailingValue, Object callback, Object extraList, Object modifier, int flagSize, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.title = title;
        this.label = label;
        this.leadingValue = leadingValue;
        this.trailingValue = trailingValue;
        this.callback = callback;
        this.extraList = extraList;
        this.modifier = modifier;
        this.flagSize = flagSize;
    }

    /**
     * Fixes caseIndex 1 for the skin health module; both callback and extraList carry Lists here.
     */
    public AllergyRenderComposable(Modifier modifier, AnalyticsLogger leadingValue, Function3 trailingValue, String title, String label, List callback, List extraList, int flagSize) {
        super();
        this.caseIndex = 1;
        this.modifier = modifier;
        this.leadingValue = leadingValue;
        this.trailingValue = trailingValue;
        this.title = title;
        this.label = label;
        this.callback = callback;
        this.extraList = extraList;
        this.flagSize = flagSize;
    }

    /**
     * Fixes caseIndex 2 for the stargazing graph: leadingValue is a List, trailingValue an
     * Integer, callback a Function0 and extraList a ResourceProvider.
     */
    public AllergyRenderComposable(Modifier modifier, String title, List leadingValue, String label, Integer trailingValue, Function0 callback, ResourceProvider extraList, int flagSize) {
        super();
        this.caseIndex = 2;
        this.modifier = modifier;
        this.title = title;
        this.leadingValue = leadingValue;
        this.label = label;
        this.trailingValue = trailingValue;
        this.callback = callback;
        this.extraList = extraList;
        this.flagSize = flagSize;
    }

    /**
     * Fixes caseIndex 4 for the profile diagnostic section. Three Function0 values go into
     * callback, extraList and modifier, and the branch passes them in that order.
     */
    public AllergyRenderComposable(List label, Function2 leadingValue, Function1 trailingValue, String title, Function0 callback, Function0 extraList, Function0 modifier, int flagSize) {
        super();
        this.caseIndex = 4;
        this.label = label;
        this.leadingValue = leadingValue;
        this.trailingValue = trailingValue;
        this.title = title;
        this.callback = callback;
        this.extraList = extraList;
        this.modifier = modifier;
        this.flagSize = flagSize;
    }

    /**
     * Fixes caseIndex 5 for the nav button combo: callback holds the AnalyticsLogger and
     * trailingValue the ResourceProvider.
     */
    public AllergyRenderComposable(String title, Modifier modifier, String label, RoundButtonStyle leadingValue, ResourceProvider trailingValue, AnalyticsLogger callback, List extraList, int flagSize) {
        super();
        this.caseIndex = 5;
        this.title = title;
        this.modifier = modifier;
        this.label = label;
        this.leadingValue = leadingValue;
        this.trailingValue = trailingValue;
        this.callback = callback;
        this.extraList = extraList;
        this.flagSize = flagSize;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Branches read the slots in the order each target expects. If two same-typed slots were
        // swapped, such as the three Function0 slots in case 4, values would reach the wrong
        // parameter with no cast failure to signal it.
        switch(this.caseIndex) {
            case 0:
            return HealthAllergyTodayPollenSpeciesModuleKt.recomposeHealthAllergyTodayPollenSpeciesModule(this.title,(String)this.label,(String)this.leadingValue,(ImmutableList)this.trailingValue,(ImmutableList)this.callback,(ImmutableList)this.extraList,(Modifier)this.modifier, this.flagSize,(Composer)object, (Integer)object2);
            case 1:
            return SkinHealthModuleKt.recomposeSkinHealthModule((Modifier)this.modifier,(AnalyticsLogger)this.leadingValue,(Function3)this.trailingValue, this.title,(String)this.label,(List)this.callback,(List)this.extraList, this.flagSize,(Composer)object, (Integer)object2);
            case 2:
            return StargazingGraphModuleKt.recomposeStargazingGraphModule((Modifier)this.modifier, this.title,(List)this.leadingValue,(String)this.label,(Integer)this.trailingValue,(Function0)this.callback,(ResourceProvider)this.extraList, this.flagSize,(Composer)object, (Integer)object2);
            case 3:
            return WellBeingForecastModuleKt.recomposeWellBeingForecastModule((Context)this.leadingValue, this.title,(Modifier)this.modifier,(String)this.label,(WellBeingViewModel.UI)this.trailingValue,(Function0)this.callback,(Function2)this.extraList, this.flagSize,(Composer)object, (Integer)object2);
            case 4:
            return ProfileDiagnosticPageComposablesKt.recomposeProfileDiagnosticSection((List)this.label,(Function2)this.leadingValue,(Function1)this.trailingValue, this.title,(Function0)this.callback,(Function0)this.extraList,(Function0)this.modifier, this.flagSize,(Composer)object, (Integer)object2);
            case 5:
            return NavButtonComboKt.recomposeNavButtonCombo(this.title,(Modifier)this.modifier,(String)this.label,(RoundButtonStyle)this.leadingValue,(ResourceProvider)this.trailingValue,(AnalyticsLogger)this.callback,(List)this.extraList, this.flagSize,(Composer)object, (Integer)object2);
            default:
            // Reached through the general constructor with any caseIndex outside 0 to 5, including
            // negatives.
            return ProTipModuleKt.recomposeProTipModule(this.title,(String)this.label,(String)this.leadingValue,(String)this.trailingValue,(ProTipData)this.callback,(String)this.extraList,(ResourceProvider)this.modifier, this.flagSize,(Composer)object, (Integer)object2);
        }
    }
}
