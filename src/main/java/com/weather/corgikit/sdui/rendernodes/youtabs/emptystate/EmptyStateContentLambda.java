/*
 * Calls again one of thirty composables, chosen by variant. They cover travel empty states,
 * trips-unavailable parts, hub empty states, several utility previews, the profile diagnostic page
 * sections and screen categories. Each instance captures one flag int at construction, and invoke
 * supplies a Composer and a second int. Every target receives the captured int first, then the
 * composer, then the invoke int. Because all targets share that shape, another composable with the
 * same shape can be added as a new case without a new class.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.utils.ExpandableListItemKt;
import com.weather.corgikit.sdui.utils.LocationPickerKt;
import com.weather.corgikit.sdui.utils.NavigationBarKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.corgikit.sdui.utils.ScreenCategoryKt;

import kotlin.jvm.functions.Function2;

public final class EmptyStateContentLambda implements Function2 {
    public final int variant;
    /**
     * Captured once and forwarded unchanged as the first argument of whichever target runs. It is
     * separate from the int given to invoke, so swapping the two would put each value in the
     * other's slot.
     */
    public final int changed;

    public EmptyStateContentLambda(int changed, int variant) {
        // The constructor parameters are (changed, variant), so new EmptyStateContentLambda(5, 12)
        // captures 5 and, when invoked, calls restartDiagnosticHeader.
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Casting and unboxing happen once before the switch, so a bad argument fails even on the
        // default branch.
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                return TravelEmptyStateKt.restartTravelEmptyState(this.changed, composer, intValue);
            case 1:
                return TravelTripsUnavailableStateKt.restartTripsUnavailablePreview(this.changed, composer, intValue);
            case 2:
                return TravelTripsUnavailableStateKt.restartTripsUnavailableMessage(this.changed, composer, intValue);
            case 3:
                return TravelTripsUnavailableStateKt.restartTripsUnavailableIcon(this.changed, composer, intValue);
            case 4:
                return YouHubEmptyStateKt.restartYouHubEmptyState(this.changed, composer, intValue);
            case 5:
                return YouHubEmptyStateKt.restartYouHubEmptyStatePreview(this.changed, composer, intValue);
            case 6:
                return YouHubEmptyStateKt.restartYouHubEmptyIcon(this.changed, composer, intValue);
            case 7:
                return YouHubEmptyStateKt.restartYouHubEmptyTitle(this.changed, composer, intValue);
            case 8:
                return YouHubEmptyStateKt.restartYouHubEmptyMessage(this.changed, composer, intValue);
            case 9:
                return ExpandableListItemKt.restartExpandableListItemPreview(this.changed, composer, intValue);
            case 10:
                return LocationPickerKt.restartLocationPickerPreview(this.changed, composer, intValue);
            case 11:
                return NavigationBarKt.restartNavigationBarPreview(this.changed, composer, intValue);
            // Cases 12 to 27 cover the diagnostic page in order: the header, the divider, thirteen
            // sections, then the footer.
            case 12:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticHeader(this.changed, composer, intValue);
            case 13:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticDivider(this.changed, composer, intValue);
            case 14:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticUserSection(this.changed, composer, intValue);
            case 15:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticDeviceSection(this.changed, composer, intValue);
            case 16:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticAppSection(this.changed, composer, intValue);
            case 17:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticLocationSection(this.changed, composer, intValue);
            case 18:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticPrivacySection(this.changed, composer, intValue);
            case 19:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticConfigSection(this.changed, composer, intValue);
            case 20:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticAdsSection(this.changed, composer, intValue);
            case 21:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticAnalyticsSection(this.changed, composer, intValue);
            case 22:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticNetworkSection(this.changed, composer, intValue);
            case 23:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticStorageSection(this.changed, composer, intValue);
            case 24:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticFeatureSection(this.changed, composer, intValue);
            case 25:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticPushSection(this.changed, composer, intValue);
            case 26:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticLogsSection(this.changed, composer, intValue);
            case 27:
                return ProfileDiagnosticPageComposablesKt.restartDiagnosticFooter(this.changed, composer, intValue);
            case 28:
                return ScreenCategoryKt.restartScreenCategoryPreview(this.changed, composer, intValue);
            // Variant 29 and every unlisted value, including negatives and anything above 29, call
            // restartScreenCategoryList.
            default:
                return ScreenCategoryKt.restartScreenCategoryList(this.changed, composer, intValue);
        }
    }
}
