/*
 * Lets eleven composable callees share one Function2 class. Each instance holds two object slots,
 * a boolean and two ints, and invoke casts the slots to whatever types the chosen callee takes,
 * then appends the Composer and int it receives. Five constructors fill the same six fields: the
 * two general ones take kind from the caller, while the three typed ones fix kind at 9, 8 or 4 so
 * that their argument types match the casts in those branches.
 */
package com.weather.corgikit.di;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.diagnostics.ui.experiments.ExperimentStatus;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideKt;
import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialHybridListRowKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.ProfileAvatarKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastItemData;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastModuleKt;
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListItemData;
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeConditionTilesKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeTileData;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabContent;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

// One class standing in for several composable restart lambdas; kind selects the body that runs.
public final class ComposeRenderDispatcher implements Function2 {
    public final int kind;
    /**
     * first and second have no fixed type; each branch decides what they must hold, and a wrong
     * pairing shows up only as a ClassCastException at invoke.
     */
    public final Object first;
    public final Object second;
    /**
     * changed and changed1 are never read here except to be forwarded, in the position each callee
     * expects.
     */
    public final int changed;
    public final boolean enabled;
    public final int changed1;

    public ComposeRenderDispatcher(Object first, Object second, boolean enabled, int changed, int changed1, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Differs from the constructor above only in taking the boolean second; the stored fields and
     * how invoke uses them are identical.
     */
    public ComposeRenderDispatcher(Object first, boolean enabled, Object second, int changed, int changed1, int kind) {
        this.kind = kind;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public ComposeRenderDispatcher(Modifier first, AnalogTimePickerState second, int changed, boolean enabled, int changed1) {
        this.kind = 9;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.enabled = enabled;
        this.changed1 = changed1;
    }

    /**
     * Kind 8 stores the ImmutableList in first and the Function1 in second, the way
     * LandingPageKt.invokeTabBar receives them.
     */
    public ComposeRenderDispatcher(ImmutableList first, int changed, Function1 second, boolean enabled, int changed1) {
        this.kind = 8;
        this.first = first;
        this.changed = changed;
        this.second = second;
        this.enabled = enabled;
        this.changed1 = changed1;
    }

    /**
     * Takes the ProfileButtonType first but stores it in second, and stores the ResourceProvider
     * in first, matching the casts in branch 4.
     */
    public ComposeRenderDispatcher(NavProfileViewModel.ProfileButtonType second, ResourceProvider first, boolean enabled, int changed, int changed1) {
        this.kind = 4;
        this.second = second;
        this.first = first;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg2 is unboxed before anything else, so a null int argument fails here for every kind.
        int i = (Integer) arg2;
        Composer it = (Composer) arg1;
        switch (kind) {
            case 0: return ComposePreviewKt.composePreviewContent((ResourceProvider) first, enabled, (Function2) second, changed, changed1, it, i);
            case 1: return ExperimentsPageKt.statusDotContent((ExperimentStatus) first, (Modifier) second, enabled, changed, changed1, it, i);
            case 2: return FeatureFilterOverrideKt.featureFilterOverrideContent((Modifier) first, enabled, (Function1) second, changed, changed1, it, i);
            case 3: return SubtabShelfKt.subtabShelfContent((Modifier) first, (List) second, enabled, changed, changed1, it, i);
            case 4: return ProfileAvatarKt.profileAvatarContent((NavProfileViewModel.ProfileButtonType) second, (ResourceProvider) first, enabled, changed, changed1, it, i);
            case 5: return HealthAllergyTodayForecastModuleKt.allergyTodayForecastItemContent((HealthAllergyTodayForecastItemData) first, enabled, (Modifier) second, changed, changed1, it, i);
            case 6: return SuggestedTimeConditionTilesKt.suggestedTimeConditionTilesContent((SuggestedTimeTileData) first, (Modifier) second, enabled, changed, changed1, it, i);
            case 7: return YouTabsModuleKt.youTabContent((YouTabContent) first, enabled, (Modifier) second, changed, changed1, it, i);
            // Unlike the other branches, kinds 8 and 9 pass changed ahead of the flag, and kind 8
            // also passes it ahead of second. Each branch's argument order follows its own callee,
            // so it cannot be copied from a neighbouring branch.
            case 8: return LandingPageKt.invokeTabBar((ImmutableList) first, changed, (Function1) second, enabled, changed1, it, i);
            case 9: return TimePickerKt.i((Modifier) first, (AnalogTimePickerState) second, changed, enabled, changed1, it, i);
            // Kind 10, and any kind outside 0 to 9, reaches this callee, which expects an
            // EditorialListItemData in first and a Modifier in second.
            default: return EditorialHybridListRowKt.editorialHybridListRowContent((EditorialListItemData) first, (Modifier) second, enabled, changed, changed1, it, i);
        }
    }
}
