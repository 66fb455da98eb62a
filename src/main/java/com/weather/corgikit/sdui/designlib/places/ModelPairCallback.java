/*
 * Stores one int flag value and a selector so that a later caller can invoke one of thirty
 * composable targets with a Composer and change flags. Every target receives the same three
 * values: the stored int, the Composer and the unboxed Integer. invoke returns the target's
 * result. Instances never change after construction, so each one always calls the same function.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.premium.modules.VerticalVideosKt;
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationCardKt;
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationEngineCarouselKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.CircularProgressBarKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.DataPillSwitcherKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.FilterPillRowKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.PaginationBarsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.PaginationCountKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.PickerItemKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchFieldsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.UserDataKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.AccountCardKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalKt;

import kotlin.jvm.functions.Function2;

public final class ModelPairCallback implements Function2 {
    /**
     * selector covers 0 to 28 through explicit cases; 29, or any other value, reaches the default
     * branch.
     */
    public final int selector;
    public final int $$changed;

    /**
     * The parameter order is ($$changed, selector), the reverse of the field order. Swapping the
     * two ints at a call site still compiles but routes to another function. For example, new
     * ModelPairCallback(3, 0) calls PlacesModuleKt.X with 3, while new ModelPairCallback(0, 3)
     * calls VerticalVideosKt.f with 0.
     */
    public ModelPairCallback(int $$changed, int selector) {
        this.selector = selector;
        this.$$changed = $$changed;
    }

    /**
     * The second argument is unboxed with intValue, so it must be a non-null Integer. The first is
     * cast to Composer, so any other type fails with ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return PlacesModuleKt.X(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return PlacesModuleKt.L(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            // Several files supply more than one target. Selectors 2 to 4 go to VerticalVideosKt,
            // 5 to 7 to RecommendationCardKt, and 8 to 10 to RecommendationEngineCarouselKt, each
            // calling a different function of that file.
            case 2:
                return VerticalVideosKt.g(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return VerticalVideosKt.f(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return VerticalVideosKt.e(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return RecommendationCardKt.d(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return RecommendationCardKt.i(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                return RecommendationCardKt.b(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                return RecommendationEngineCarouselKt.a(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                return RecommendationEngineCarouselKt.d(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 10:
                return RecommendationEngineCarouselKt.f(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 11:
                return CircularProgressBarKt.a(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 12:
                return DataPillSwitcherKt.a(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 13:
                return FilterPillRowKt.c(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            // Selectors 14 to 20 call seven distinct functions of InputFieldsKt. Case numbers are
            // tied to callers only through the constants passed at construction, so renumbering a
            // case redirects every caller that uses that constant.
            case 14:
                return InputFieldsKt.Q(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 15:
                return InputFieldsKt.c(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 16:
                return InputFieldsKt.y(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                return InputFieldsKt.e(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                return InputFieldsKt.T(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 19:
                return InputFieldsKt.V(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 20:
                return InputFieldsKt.L(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 21:
                return PaginationBarsKt.c(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 22:
                return PaginationCountKt.d(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 23:
                return PickerItemKt.a(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 24:
                return SearchFieldsKt.i(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 25:
                return UserDataKt.b(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            // Selectors 26 to 28 call three functions of AccountCardKt. DialogModalKt.c is reached
            // only through the default branch, for 29 or any unmatched selector.
            case 26:
                return AccountCardKt.n(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 27:
                return AccountCardKt.d(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            case 28:
                return AccountCardKt.c(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
            default:
                return DialogModalKt.c(this.$$changed, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
