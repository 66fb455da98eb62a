/*
 * Packs one captured object, an int value and int flags into a function of a Composer and an int.
 * switching_field dispatches to one of ten static functions. Six are diagnostics pages: host info,
 * experiments, override context, node inspector, view-model overrides and alert locations. The
 * other four are UI pieces: nav pill, pollen peak row, filter pills and subscription perk row. The
 * captured object is stored untyped and cast only inside invoke, so its real type must match the
 * selected case. Each call unpacks the Composer and the boxed int, then forwards the captured
 * values in the order the target declares.
 */
package com.weather.corgikit.diagnostics.ui.environments;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageKt;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageViewModel;
import com.weather.corgikit.diagnostics.ui.overridecontext.OverrideContextKt;
import com.weather.corgikit.diagnostics.ui.overridecontext.OverrideContextViewModel;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorViewModel;
import com.weather.corgikit.diagnostics.ui.viewmodeloverrides.ViewModelOverridesScreenKt;
import com.weather.corgikit.diagnostics.ui.viewmodeloverrides.ViewModelOverridesViewModel;
import com.weather.corgikit.diagnostics.ui.weatheralerts.WeatherAlertsLocationsDiagnosticPageKt;
import com.weather.corgikit.diagnostics.ui.weatheralerts.WeatherAlertsLocationsDiagnosticViewModel;
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.NavPillKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHistoricalModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.PeakRowData;
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPillsKt;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionPerk;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ViewModelComposableLambda implements Function2 {
    // Selects which restart lambda body this instance runs.
    public final int switching_field;
    /**
     * Most targets receive this right after the captured object; case 6 and the default case
     * receive it first.
     */
    public final int value;
    /**
     * Held as Object and cast per case to a view model, DiagnosticsHostInfoViewModel, ColorScheme,
     * PeakRowData, ImmutableList or SubscriptionPerk. A wrong type is only caught as
     * ClassCastException when invoke runs, never at construction.
     */
    public final Object argument;
    public final int flags;

    /**
     * The two constructors differ only in whether the object or the int comes first, and both
     * yield the same state. For example, (perk, 2, 0, 9) and (2, perk, 0, 9) both store value 2,
     * flags 0 and selector 9.
     */
    public ViewModelComposableLambda(Object obj, int i, int i2, int i3) {
        this.switching_field = i3;
        this.argument = obj;
        this.value = i;
        this.flags = i2;
    }

    public ViewModelComposableLambda(int i, Object obj, int i2, int i3) {
        this.switching_field = i3;
        this.value = i;
        this.argument = obj;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In every case the captured object is cast before obj, so a wrong captured type fails
        // before the Composer is read.
        switch (this.switching_field) {
            case 0:
                DiagnosticsHostInfoViewModel vm = (DiagnosticsHostInfoViewModel) this.argument;
                Composer __composer = (Composer) obj;
                int $changed = ((Integer) obj2).intValue();
                return HostAndEnvironmentsInfoKt.hostAndEnvironmentsInfoRestart(vm, this.value, this.flags, __composer, $changed);
            case 1:
                ExperimentsPageViewModel vm2 = (ExperimentsPageViewModel) this.argument;
                Composer __composer2 = (Composer) obj;
                int $changed2 = ((Integer) obj2).intValue();
                return ExperimentsPageKt.experimentsPageContent(vm2, this.value, this.flags, __composer2, $changed2);
            case 2:
                OverrideContextViewModel vm3 = (OverrideContextViewModel) this.argument;
                Composer __composer3 = (Composer) obj;
                int $changed3 = ((Integer) obj2).intValue();
                return OverrideContextKt.overrideContextRestart(vm3, this.value, this.flags, __composer3, $changed3);
            case 3:
                // Case 3 expects the nested UI type of the node inspector view model, not the view
                // model itself.
                SduiNodeInspectorViewModel.UI vm4 = (SduiNodeInspectorViewModel.UI) this.argument;
                Composer __composer4 = (Composer) obj;
                int $changed4 = ((Integer) obj2).intValue();
                return SduiNodeInspectorKt.nodeInspectorRestart(vm4, this.value, this.flags, __composer4, $changed4);
            case 4:
                ViewModelOverridesViewModel vm5 = (ViewModelOverridesViewModel) this.argument;
                Composer __composer5 = (Composer) obj;
                int $changed5 = ((Integer) obj2).intValue();
                return ViewModelOverridesScreenKt.viewModelOverridesScreenUpdate(vm5, this.value, this.flags, __composer5, $changed5);
            case 5:
                WeatherAlertsLocationsDiagnosticViewModel vm6 = (WeatherAlertsLocationsDiagnosticViewModel) this.argument;
                Composer __composer6 = (Composer) obj;
                int $changed6 = ((Integer) obj2).intValue();
                return WeatherAlertsLocationsDiagnosticPageKt.alertsLocationsPageRestart(vm6, this.value, this.flags, __composer6, $changed6);
            case 6:
                // Here and in the default case, value precedes the captured object in the call,
                // matching those targets' parameter order.
                ColorScheme colorScheme = (ColorScheme) this.argument;
                Composer __composer7 = (Composer) obj;
                int $changed7 = ((Integer) obj2).intValue();
                return NavPillKt.navPillRestart(this.value, colorScheme, this.flags, __composer7, $changed7);
            case 7:
                PeakRowData o = (PeakRowData) this.argument;
                Composer __composer8 = (Composer) obj;
                int $changed8 = ((Integer) obj2).intValue();
                return HealthAllergyHistoricalModuleKt.invokePollenPeakRow(o, this.value, this.flags, __composer8, $changed8);
            case 8:
                ImmutableList filterPills = (ImmutableList) this.argument;
                Composer __composer9 = (Composer) obj;
                int $changed9 = ((Integer) obj2).intValue();
                return FilterPillsKt.FilterPillsRestart(filterPills, this.value, this.flags, __composer9, $changed9);
            // Selectors 9 and above, and negative ones, reach this branch, so argument must then
            // be a SubscriptionPerk.
            default:
                SubscriptionPerk perk = (SubscriptionPerk) this.argument;
                Composer __composer10 = (Composer) obj;
                int $changed10 = ((Integer) obj2).intValue();
                return SubscriptionsScreenKt.perkRowUpdate(this.value, perk, this.flags, __composer10, $changed10);
        }
    }
}
