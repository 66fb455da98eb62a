/*
 * Captures the arguments of ten recompose calls so that a later call to invoke with a Composer and
 * an Integer can replay one of them. Each target takes a model object, a Modifier or a callback,
 * and two ints. A constructor stores these values together with an id. invoke then casts the
 * stored objects back to the types that id's target expects and forwards them with the two ints.
 * Two constructors fix their ids at 6 and 8, so the stored values match those cases' casts; the
 * general constructor takes the id as its last argument.
 */
package com.weather.corgikit.ui.stateless.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.carousels.elements.CarouselCard16_9Kt;
import com.weather.corgikit.sdui.rendernodes.cardstack.PickedForYouModel;
import com.weather.corgikit.sdui.rendernodes.graphs.SnowfallAmount;
import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallAmountRowKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthForecastRow;
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthForecastCardKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsModifiedContentDispatcher implements Function2 {
    public final int functionId;
    /**
     * Holds the model object for the chosen target. Its runtime type must match that case's cast,
     * for example SettingsNavBarData for id 0 or a List for id 8, or invoke throws
     * ClassCastException.
     */
    public final Object data;
    // a Modifier for most ids, a Function1 callback for id 8
    public final Object modifierOrCallback;
    /**
     * Forwarded as the first int after the data and modifier. For id 8 it comes before the
     * callback instead.
     */
    public final int changed;
    /**
     * Forwarded as the int that follows changed, or the one that follows the callback when the id
     * is 8.
     */
    public final int defaults;

    /**
     * Always builds id 8. The list goes into data and the Function1 into modifierOrCallback, which
     * is exactly what case 8 casts them back to.
     */
    public SettingsModifiedContentDispatcher(int i, int i2, List list, Function1 function1) {
        this.functionId = 8;
        this.data = list;
        this.changed = i;
        this.modifierOrCallback = function1;
        this.defaults = i2;
    }

    /**
     * Always builds id 6. The Modifier is the first parameter here, the same position it takes in
     * snowfallAmountRowRecompose.
     */
    public SettingsModifiedContentDispatcher(Modifier modifier, SnowfallAmount snowfallAmount, int i, int i2) {
        this.functionId = 6;
        this.modifierOrCallback = modifier;
        this.data = snowfallAmount;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * General form, where the last int is the id. For example, new
     * SettingsModifiedContentDispatcher(accountData, modifier, 1, 0, 5) reaches
     * accountFieldRecompose with changed 1 and defaults 0, so accountData must be an
     * AccountFieldData.
     */
    public SettingsModifiedContentDispatcher(Object obj, Modifier modifier, int i, int i2, int i3) {
        this.functionId = i3;
        this.data = obj;
        this.modifierOrCallback = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.functionId) {
            case 0:
                // Each case's first argument is the stored data cast to that target's model type;
                // only the composer and the unboxed int come from the caller.
                return SettingsDetailScreenKt.settingsNavBarRecompose((SettingsNavBarData) this.data, (Modifier) this.modifierOrCallback, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SettingsPromoCardsKt.subscriptionPlanCardRecompose((SubscriptionPlanCardData) this.data, (Modifier) this.modifierOrCallback, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SettingsPromoCardsKt.specialOfferCardRecompose((SpecialOfferCardData) this.data, (Modifier) this.modifierOrCallback, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return SettingsRowsKt.aboutThisAppFooterRecompose((AboutThisAppFooterData) this.data, (Modifier) this.modifierOrCallback, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return SettingsRowsKt.settingsSectionRecompose((SettingsSectionData) this.data, (Modifier) this.modifierOrCallback, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return SettingsRowsKt.accountFieldRecompose((AccountFieldData) this.data, (Modifier) this.modifierOrCallback, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                // This is the only target that receives the Modifier before the data object.
                return SnowfallAmountRowKt.snowfallAmountRowRecompose((Modifier) this.modifierOrCallback, (SnowfallAmount) this.data, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return CarouselCard16_9Kt.carouselCardRecompose((PickedForYouModel) this.data, (Modifier) this.modifierOrCallback, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                // This target takes changed before the callback and defaults after it, unlike the
                // data, modifier, changed, defaults order used by the other cases.
                return SkinHealthForecastCardKt.forecastListRecompose((List) this.data, this.changed, (Function1) this.modifierOrCallback, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Reached for id 9 and for any id outside 0 to 8.
            default:
                return SkinHealthForecastCardKt.forecastRowRecompose((SkinHealthForecastRow) this.data, (Modifier) this.modifierOrCallback, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
