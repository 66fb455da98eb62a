/*
 * Packs a composable call's captured arguments into one Function2 object that can be called later
 * with a Composer and an Int. The constructor stores a switch index, two object slots and two int
 * slots. invoke reads the index and forwards the stored values, then the Composer and the unboxed
 * Int it receives, to one of fourteen recompose functions across the settings, snowfall, carousel
 * and skin-health code. Each construction must pair an index with slot contents of the types that
 * case casts to, or invoke throws ClassCastException.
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

public final class SettingsComposeLambda implements Function2 {
    /**
     * Chooses the target in invoke. Values 0 to 12 name explicit cases, and every other value,
     * including negatives, falls to the default skin-health row call.
     */
    public final int switchIndex;
    /**
     * Held as Object because its type depends on switchIndex. Each case casts it to the data type
     * it expects, for example SettingsSectionData for index 8.
     */
    public final Object primaryArg;
    /**
     * Usually the Modifier, but index 12 stores and casts a Function1 callback here instead.
     */
    public final Object secondaryArg;
    /**
     * Both int slots pass through unchanged as the target's two int arguments ahead of the
     * Composer. invoke never reads or alters them.
     */
    public final int changedBits;
    public final int changedBits2;

    /**
     * General constructor, where the caller picks the index, so primaryArg must match it. Note
     * that the index is the third parameter, after both int slots. For example, (0x31, 0, 8, mod,
     * section) makes invoke(composer, 1) call settingsSectionRecompose(section, mod, 0x31, 0,
     * composer, 1).
     */
    public SettingsComposeLambda(int i, int i2, int switchIndex, Modifier modifier, Object primaryArg) {
        this.switchIndex = switchIndex;
        this.primaryArg = primaryArg;
        this.secondaryArg = modifier;
        this.changedBits = i;
        this.changedBits2 = i2;
    }

    /**
     * Fixes the index at 10. The Modifier comes first here, matching the argument order of
     * snowfallAmountRowRecompose in case 10.
     */
    public SettingsComposeLambda(Modifier modifier, SnowfallAmount snowfallAmount, int i, int i2) {
        this.switchIndex = 10;
        this.secondaryArg = modifier;
        this.primaryArg = snowfallAmount;
        this.changedBits = i;
        this.changedBits2 = i2;
    }

    /**
     * Fixes the index at 12 and stores the list and callback. The two ints bracket the list in the
     * parameter order but are stored by name.
     */
    public SettingsComposeLambda(int i, int i2, List list, Function1 function1) {
        this.switchIndex = 12;
        this.primaryArg = list;
        this.changedBits = i;
        this.secondaryArg = function1;
        this.changedBits2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every case casts obj to Composer and unboxes obj2 with intValue, so a null second
        // argument throws NullPointerException before any target runs.
        switch (this.switchIndex) {
            case 0:
                return SettingsControlsKt.appExperienceToggleRecompose((AppExperienceRowData.Toggle) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SettingsControlsKt.appExperiencePushRecompose((AppExperienceRowData.Push) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SettingsControlsKt.labelledToggleRecompose((SettingsLabelledToggleData) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return SettingsControlsKt.toggleCardRecompose((SettingsToggleCardData) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return SettingsDetailScreenKt.navBarRecompose((SettingsNavBarData) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return SettingsPromoCardsKt.subscriptionPlanCardRecompose((SubscriptionPlanCardData) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return SettingsPromoCardsKt.specialOfferCardRecompose((SpecialOfferCardData) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return SettingsRowsKt.aboutThisAppFooterRecompose((AboutThisAppFooterData) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return SettingsRowsKt.settingsSectionRecompose((SettingsSectionData) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return SettingsRowsKt.accountFieldRecompose((AccountFieldData) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                // This is the only case whose target takes the Modifier before the data object.
                return SnowfallAmountRowKt.snowfallAmountRowRecompose((Modifier) this.secondaryArg, (SnowfallAmount) this.primaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return CarouselCard16_9Kt.pickedForYouCardRecompose((PickedForYouModel) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                // Passes changedBits between the list and the Function1. In the other cases both
                // ints sit together after the Modifier.
                return SkinHealthForecastCardKt.skinHealthForecastListRecompose((List) this.primaryArg, this.changedBits, (Function1) this.secondaryArg, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Reached for 13 and any other index outside 0 to 12, with primaryArg cast to
                // SkinHealthForecastRow.
                return SkinHealthForecastCardKt.skinHealthForecastRowRecompose((SkinHealthForecastRow) this.primaryArg, (Modifier) this.secondaryArg, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
