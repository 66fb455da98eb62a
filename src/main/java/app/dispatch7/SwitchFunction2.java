/*
 * Implements a two-argument function whose behaviour is fixed at construction by an integer id.
 * invoke casts its two untyped arguments to the types the chosen target expects and forwards them
 * to one static method. The targets fall into three groups: Compose singleton bodies taking a
 * Composer and an Integer, Koin factory functions in UpsxDiModuleKt taking a Scope and a
 * ParametersHolder, and Ktor CIO parsing helpers taking a value plus an Integer. The immutable id
 * is the only state, so one instance always routes to the same target.
 */
package app.dispatch7;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.mibetra.ComposableSingletons$MibeTraKt;
import com.weather.corgikit.sdui.designlib.editorial.elements.ComposableSingletons$EditorialHybridListRowKt;
import com.weather.corgikit.sdui.rendernodes.pageheader.ComposableSingletons$ForecastPageHeaderTitleKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.ComposableSingletons$AdditionalResourcesKt;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.ComposableSingletons$WeatherWindowConditionsKt;
import com.weather.upsx.UpsxDiModuleKt;

import io.ktor.http.HttpMethod;
import io.ktor.http.cio.ConnectionOptions;
import io.ktor.http.cio.HttpParserKt;
import io.ktor.http.cio.internals.AsciiCharTree;
import io.ktor.http.cio.internals.CharsKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SwitchFunction2 implements Function2 {
    /**
     * Selects the target in invoke. Values 0 to 28 map to named cases, and every other value,
     * negatives included, falls to the default case.
     */
    public final int id;

    public SwitchFunction2(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(java.lang.Object first, java.lang.Object second) {
        // The caller must pass arguments matching the selected case, or a ClassCastException is
        // thrown at the cast before the target runs. Example: id 5 with a Scope and a
        // ParametersHolder reaches provideProfileService, while id 5 with a Composer fails at the
        // first cast.
        switch (id) {
            case 0: return ComposableSingletons$ForecastPageHeaderTitleKt.c((Composer) first, (Integer) second);
            case 1: return ComposableSingletons$AdditionalResourcesKt.renderSample((Composer) first, (Integer) second);
            // Cases 2 through 15 share the Koin definition signature (Scope, ParametersHolder),
            // and each returns whatever the UpsxDiModuleKt factory builds from that scope and
            // those parameters.
            case 2: return UpsxDiModuleKt.provideCookiesProvider((Scope) first, (ParametersHolder) second);
            case 3: return UpsxDiModuleKt.provideLoginStatusProvider((Scope) first, (ParametersHolder) second);
            case 4: return UpsxDiModuleKt.provideEndpointIdProvider((Scope) first, (ParametersHolder) second);
            case 5: return UpsxDiModuleKt.provideProfileService((Scope) first, (ParametersHolder) second);
            case 6: return UpsxDiModuleKt.provideApiFailureConverter((Scope) first, (ParametersHolder) second);
            case 7: return UpsxDiModuleKt.provideTokenRefresher((Scope) first, (ParametersHolder) second);
            case 8: return UpsxDiModuleKt.provideEntitlementsService((Scope) first, (ParametersHolder) second);
            case 9: return UpsxDiModuleKt.provideProfileDataStore((Scope) first, (ParametersHolder) second);
            case 10: return UpsxDiModuleKt.provideProfileDataMigrator((Scope) first, (ParametersHolder) second);
            case 11: return UpsxDiModuleKt.provideTripService((Scope) first, (ParametersHolder) second);
            case 12: return UpsxDiModuleKt.provideTripRepository((Scope) first, (ParametersHolder) second);
            case 13: return UpsxDiModuleKt.provideAlertsDeviceAddressProvider((Scope) first, (ParametersHolder) second);
            case 14: return UpsxDiModuleKt.provideCurrentUserTypeProvider((Scope) first, (ParametersHolder) second);
            case 15: return UpsxDiModuleKt.provideUpsxLib((Scope) first, (ParametersHolder) second);
            // Cases 16 to 21 always cast the second argument to Integer, paired with a Pair,
            // Character, CharSequence or HttpMethod first argument depending on the case.
            case 16: return ConnectionOptions.b((Pair) first, (Integer) second);
            case 17: return ConnectionOptions.Companion.b((Character) first, (Integer) second);
            case 18: return ConnectionOptions.Companion.a((Character) first, (Integer) second);
            case 19: return HttpParserKt.a((Character) first, (Integer) second);
            case 20: return AsciiCharTree.Companion.b((CharSequence) first, (Integer) second);
            case 21: return CharsKt.a((HttpMethod) first, (Integer) second);
            case 22: return ComposableSingletons$MibeTraKt.b((Composer) first, (Integer) second);
            case 23: return ComposableSingletons$MibeTraKt.d((Composer) first, (Integer) second);
            case 24: return ComposableSingletons$MibeTraKt.e((Composer) first, (Integer) second);
            case 25: return ComposableSingletons$WeatherWindowConditionsKt.f((Composer) first, (Integer) second);
            case 26: return ComposableSingletons$WeatherWindowConditionsKt.c((Composer) first, (Integer) second);
            case 27: return ComposableSingletons$WeatherWindowConditionsKt.e((Composer) first, (Integer) second);
            case 28: return ComposableSingletons$EditorialHybridListRowKt.b((Composer) first, (Integer) second);
            // Ids 29 and above, and any negative id, all land here, so an out-of-range id is not
            // rejected but calls this composable instead.
            default: return ComposableSingletons$EditorialHybridListRowKt.a((Composer) first, (Integer) second);
        }
    }
}
