/*
 * Packs the arguments of one of three composable calls into a single Function2, so that Compose
 * can invoke it later with a Composer and an integer. Each constructor fixes variant: 0 is the
 * accordion list, 1 the account details content and 2 the skin health dark card. Each constructor
 * spreads its arguments over shared untyped Object slots and String slots. invoke reads variant,
 * casts the slots back to the types that constructor stored, and forwards them in the original
 * parameter order together with changed and defaults. The slot layout differs per constructor, so
 * a slot must always be read with the variant that filled it.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.b2c.mobile.flagshipdata.data.client.SkinHealth;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.AccordionListStyle;
import com.weather.corgikit.sdui.rendernodes.SectionData;
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsModuleKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthModuleKt;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModuleComposableLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int variant;
    /**
     * The Object slots have no fixed type: their runtime type depends on variant. For example,
     * firstValue holds a Modifier for variants 0 and 2 but the sixth String for variant 1.
     */
    public final Object firstValue;
    public final Object thirdValue;
    public final Object secondValue;
    public final Object sixthValue;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final Object fourthValue;
    public final Object fifthValue;
    public final Object seventhValue;
    /**
     * changed and defaults are captured once at construction and passed through unchanged on every
     * invocation. Only the Composer and the integer given to invoke vary from call to call.
     */
    public final int changed;
    public final int defaults;

    /**
     * Variant 0 places the Modifier, SectionData, List, AccordionListStyle, Logger,
     * ResourceProvider and AnalyticsLogger in firstValue through seventhValue, in that order. This
     * lets case 0 cast each slot back by position.
     */
    public ModuleComposableLambda(String firstText, Modifier modifier, SectionData sectionData, List list, String secondText, String thirdText, AccordionListStyle accordionListStyle, String fourthText, String fifthText, Logger logger, ResourceProvider resourceProvider, AnalyticsLogger analyticsLogger, int changed, int defaults) {
        this.variant = 0;
        this.firstText = firstText;
        this.firstValue = modifier;
        this.secondValue = sectionData;
        this.thirdValue = list;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthValue = accordionListStyle;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.fifthValue = logger;
        this.sixthValue = resourceProvider;
        this.seventhValue = analyticsLogger;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1 has eight strings but only five String fields exist. The last three strings
     * therefore go into firstValue to thirdValue, and the four Function0 actions fill fourthValue
     * to seventhValue.
     */
    public ModuleComposableLambda(String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, String eighthText, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed, int defaults) {
        this.variant = 1;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.firstValue = sixthText;
        this.secondValue = seventhText;
        this.thirdValue = eighthText;
        this.fourthValue = firstAction;
        this.fifthValue = secondAction;
        this.sixthValue = thirdAction;
        this.seventhValue = fourthAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * In variant 2, list goes to thirdValue and currentConditions to secondValue, which is crossed
     * relative to parameter order. resourceProvider skips ahead to sixthValue, and sixthText,
     * seventhText and eighthText fill fourthValue, fifthValue and seventhValue.
     */
    public ModuleComposableLambda(Modifier modifier, List list, SkinHealth.CurrentConditions currentConditions, ResourceProvider resourceProvider, String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, String eighthText, int changed, int defaults) {
        this.variant = 2;
        this.firstValue = modifier;
        this.thirdValue = list;
        this.secondValue = currentConditions;
        this.sixthValue = resourceProvider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.fourthValue = sixthText;
        this.fifthValue = seventhText;
        this.seventhValue = eighthText;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 or 1 takes the default branch. The constructors only ever set
        // 0, 1 or 2, so default always means the skin health card.
        switch (this.variant) {
            case 0:
                {
                    Modifier modifier = (Modifier) this.firstValue;
                    SectionData sectionData = (SectionData) this.secondValue;
                    List list = (List) this.thirdValue;
                    AccordionListStyle accordionListStyle = (AccordionListStyle) this.fourthValue;
                    Logger logger = (Logger) this.fifthValue;
                    ResourceProvider resources = (ResourceProvider) this.sixthValue;
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.seventhValue;
                    // obj must be the Composer and obj2 a non-null Integer. A different type
                    // throws ClassCastException here, and a null obj2 throws NullPointerException
                    // on unboxing.
                    Composer composer = (Composer) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return AccordionListKt.renderAccordionList(this.firstText, modifier, sectionData, list, this.secondText, this.thirdText, accordionListStyle, this.fourthText, this.fifthText, logger, resources, analyticsLogger, this.changed, this.defaults, composer, intValue);
                }
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // These casts must match constructor 1's layout: firstValue to thirdValue are read
                // as String, and fourthValue to seventhValue as Function0.
                return AccountDetailsModuleKt.callAccountDetailsContent(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (Function0) this.fourthValue, (Function0) this.fifthValue, (Function0) this.sixthValue, (Function0) this.seventhValue, this.changed, this.defaults, composer2, intValue2);
            default:
                {
                    Modifier modifier = (Modifier) this.firstValue;
                    List presentations = (List) this.thirdValue;
                    SkinHealth.CurrentConditions currentConditions = (SkinHealth.CurrentConditions) this.secondValue;
                    ResourceProvider resources2 = (ResourceProvider) this.sixthValue;
                    Composer composer3 = (Composer) obj;
                    int intValue3 = ((Integer) obj2).intValue();
                    // The locals read thirdValue before secondValue, but the call still passes
                    // modifier, presentations, currentConditions and resources in the
                    // constructor's parameter order. The last three strings come from fourthValue,
                    // fifthValue and seventhValue.
                    return SkinHealthModuleKt.callSkinHealthDarkCard(modifier, presentations, currentConditions, resources2, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, (String) this.fourthValue, (String) this.fifthValue, (String) this.seventhValue, this.changed, this.defaults, composer3, intValue3);
                }
        }
    }
}
