/*
 * Keeps a modifier, three texts, a feature repository, an action callback, a nested content lambda
 * and one integer mask. On invoke it hands them, with the Composer and integer, to one of two
 * wellBeingSheet bodies in WellBeingForecastModuleKt. Nothing is computed here; the instance only
 * routes.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.staticassets.features.FeaturesRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable lambda that runs one of two sheet bodies, chosen by dispatchIndex.
public final class WellBeingSheetLambda implements Function2 {

    public final int dispatchIndex;
    public final Modifier modifier;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final FeaturesRepository featuresRepository;
    /**
     * action takes no arguments, and content has the same two-argument Function2 shape as this
     * class, so content can itself be another lambda of this kind.
     */
    public final Function0 action;
    public final Function2 content;
    public final int changedFlags;

    /**
     * The last int is the dispatch index and the one before it is the mask. For example, (…, 5, 0)
     * stores changedFlags 5 and runs the first body.
     */
    public WellBeingSheetLambda(Modifier modifier, String str, String str2, String str3, FeaturesRepository featuresRepository, Function0 function0, Function2 function2, int i, int i2) {
        this.dispatchIndex = i2;
        this.modifier = modifier;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.featuresRepository = featuresRepository;
        this.action = function0;
        this.content = function2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Index 0 runs the first body and every other value runs the second. The casts inside each
        // branch mean a null second argument fails on either path.
        switch (this.dispatchIndex) {
            case 0:
                return WellBeingForecastModuleKt.wellBeingSheet$lambda$0(this.modifier, this.firstText, this.secondText, this.thirdText, this.featuresRepository, this.action, this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WellBeingForecastModuleKt.wellBeingSheet$lambda$1(this.modifier, this.firstText, this.secondText, this.thirdText, this.featuresRepository, this.action, this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
