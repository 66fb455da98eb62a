/*
 * Defers one of twenty list-based calls until invoke(), capturing only the list and a variant
 * number. Each branch hands the captured list to a different function and returns its result
 * unchanged. Nothing is cached, so every invoke() repeats the call. Values 0 to 18 have their own
 * branch, and any other value, not only 19, takes the default.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.AccountCardKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.WeatherForYourLifeModalKt;
import com.weather.corgikit.sdui.rendernodes.airportsearch.EmptySearchResultsModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.GraphWithInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallProbabilityModuleKt;
import com.weather.corgikit.sdui.rendernodes.keyfactors.KeyFactorsModuleKt;
import com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall.PrecipitationAndSnowfallCarouselModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.UserActionModuleKt;
import com.weather.corgikit.sdui.rendernodes.recommended.RecommendedListModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.SevereCardPopUpKt;
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclist.DynamicListWithViewDataModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection.FlightNumberParser;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.pangea.source.LoadingRadarCacheProgress;

import io.ktor.http.Url;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.SerializersCacheKt;

public final class ListSelectorThunk implements Function0 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    /**
     * Passed as is to whichever call the variant picks. Its expected element type depends on that
     * call.
     */
    public final List list;

    public ListSelectorThunk(List list, int variant) {
        this.variant = variant;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Branches 0 to 15 call into com.weather packages. Branches 16 to 18 and the default call
        // classes from other packages.
        switch (this.variant) {
            case 0:
                return CardStackKt.cardListState(this.list);
            case 1:
                return AccountCardKt.accountCardItems(this.list);
            case 2:
                return WeatherForYourLifeModalKt.modalItems(this.list);
            case 3:
                return EmptySearchResultsModuleKt.invokeActionListClicked(this.list);
            case 4:
                return GraphWithInsightModuleKt.graphItems(this.list);
            case 5:
                return SnowfallProbabilityModuleKt.snowfallItems(this.list);
            case 6:
                return KeyFactorsModuleKt.keyFactorItems(this.list);
            case 7:
                return PrecipitationAndSnowfallCarouselModuleKt.carouselItems(this.list);
            case 8:
                return UserActionModuleKt.dispatchActions(this.list);
            case 9:
                return RecommendedListModuleKt.recommendedItems(this.list);
            case 10:
                return SevereCardPopUpKt.popUpItems(this.list);
            case 11:
                // Variants 11 and 12 use the same module but two separate functions on the same
                // list.
                return DynamicListWithViewDataModuleKt.dynamicListItems(this.list);
            case 12:
                return DynamicListWithViewDataModuleKt.viewDataItems(this.list);
            case 13:
                return FlightNumberParser.identityList(this.list);
            case 14:
                return ChicletDetailSheetsKt.detailSheetItems(this.list);
            case 15:
                return LoadingRadarCacheProgress.cancelRequests(this.list);
            case 16:
                // Branches 16 to 19 pass the list to short-named helpers outside com.weather and
                // return whatever they give back.
                return ViewEngineUtilsKt.u(this.list);
            case 17:
                return Url.f(this.list);
            case 18:
                // Variant 18 and the default both call SerializersCacheKt but through different
                // functions.
                return SerializersCacheKt.d(this.list);
            default:
                return SerializersCacheKt.b(this.list);
        }
    }
}
