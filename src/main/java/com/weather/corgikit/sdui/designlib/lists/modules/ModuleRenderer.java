/*
 * Holds the full argument set for one of three composable module functions, so the module can be
 * called later with a Composer and an int. Kind 0 draws an accordion list, kind 1 an
 * account-details module, and any other kind a skin-health module. Each constructor fixes kind and
 * stores its arguments in one shared set of fields, so a field such as style holds an
 * AccordionListStyle under one kind and a Function0 or String under another. invoke reads the
 * fields back with the casts that match the kind and appends the Composer and the unboxed int as
 * the last two arguments.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.SkinHealthCurrentConditions;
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

public final class ModuleRenderer implements Function2 {
    /**
     * Typed Object because it holds a Modifier for kinds 0 and 2 but a String for kind 1.
     */
    public final Object modifier;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    /**
     * section, items, style, logger, resources and analyticsLogger are all reused across kinds;
     * read their meaning from the constructor that set kind, not from the name.
     */
    public final Object section;
    public final Object items;
    public final Object style;
    public final Object logger;
    public final Object resources;
    public final Object analyticsLogger;
    /**
     * Both flag ints pass through unchanged to the target, just ahead of the Composer and int that
     * invoke receives.
     */
    public final int firstFlags;
    public final int secondFlags;
    public final int kind;

    /**
     * Kind 0 constructor: every parameter lands in the field of the matching name, and invoke
     * passes them back in this same order.
     */
    public ModuleRenderer(String firstText, Modifier modifier, SectionData section, List items, String secondText, String thirdText, AccordionListStyle style, String fourthText, String fifthText, Logger logger, ResourceProvider resources, AnalyticsLogger analyticsLogger, int firstFlags, int secondFlags) {
        this.kind = 0;
        this.firstText = firstText;
        this.modifier = modifier;
        this.section = section;
        this.items = items;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.style = style;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.logger = logger;
        this.resources = resources;
        this.analyticsLogger = analyticsLogger;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    /**
     * Kind 1 constructor: the sixth to eighth strings go into modifier, section and items, and the
     * four actions into style, logger, resources and analyticsLogger. invoke restores the original
     * parameter order when it casts them back.
     */
    public ModuleRenderer(String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, String eighthText, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int firstFlags, int secondFlags) {
        this.kind = 1;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.modifier = sixthText;
        this.section = seventhText;
        this.items = eighthText;
        this.style = firstAction;
        this.logger = secondAction;
        this.resources = thirdAction;
        this.analyticsLogger = fourthAction;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    /**
     * Kind 2 constructor: the skin-health conditions are kept in section, and the sixth to eighth
     * strings in style, logger and analyticsLogger.
     */
    public ModuleRenderer(Modifier modifier, List items, SkinHealthCurrentConditions conditions, ResourceProvider resources, String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, String eighthText, int firstFlags, int secondFlags) {
        this.kind = 2;
        this.modifier = modifier;
        this.items = items;
        this.section = conditions;
        this.resources = resources;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.style = sixthText;
        this.logger = seventhText;
        this.analyticsLogger = eighthText;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // In every branch the second argument is unboxed with intValue, so invoke throws
                // if it is null or not an Integer.
                return AccordionListKt.recomposeAccordionList(this.firstText, (Modifier) this.modifier, (SectionData) this.section, (List) this.items, this.secondText, this.thirdText, (AccordionListStyle) this.style, this.fourthText, this.fifthText, (Logger) this.logger, (ResourceProvider) this.resources, (AnalyticsLogger) this.analyticsLogger, this.firstFlags, this.secondFlags, (Composer) first, ((Integer) second).intValue());
            case 1:
                return AccountDetailsModuleKt.recomposeAccountDetailsModule(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, (String) this.modifier, (String) this.section, (String) this.items, (Function0) this.style, (Function0) this.logger, (Function0) this.resources, (Function0) this.analyticsLogger, this.firstFlags, this.secondFlags, (Composer) first, ((Integer) second).intValue());
            // Every constructor fixes its own kind, so this default is reached only by objects
            // from the third constructor, the only one that sets kind 2.
            default:
                return SkinHealthModuleKt.recomposeSkinHealthModule((Modifier) this.modifier, (List) this.items, (SkinHealthCurrentConditions) this.section, (ResourceProvider) this.resources, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, (String) this.style, (String) this.logger, (String) this.analyticsLogger, this.firstFlags, this.secondFlags, (Composer) first, ((Integer) second).intValue());
        }
    }
}
