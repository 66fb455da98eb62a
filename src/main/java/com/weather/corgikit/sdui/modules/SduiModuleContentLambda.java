/*
 * Holds one deferred composable call as a single Function2 object, picking one of five composables
 * by the variant each constructor sets. A constructor stores up to eight captured values in the
 * untyped slots arg1 to arg8, plus an int of flags. When invoke is later called with a Composer
 * and an Integer, it casts the slots back, appends the flags and those two arguments, and calls
 * the chosen composable. The slot names carry no meaning: one slot may hold a String in one
 * variant and a Function0 in another, so the casts in invoke define what each slot must hold.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.runtime.Composer;

import com.google.android.gms.ads.nativead.NativeAd;
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.travel.tripswitcher.TripSwitcherModalKt;
import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;
import com.weather.helios.core.HeliosCoreService;
import com.weather.helios.ui.NativeAdComposeKt;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class SduiModuleContentLambda implements Function2 {
    // Selects which composable invoke forwards the captured arguments to.
    public final int variant;
    /**
     * The slots are typed Object because each variant stores different types in them. invoke
     * passes them in the same order as the matching constructor's parameters, so arg2 may be the
     * fifth value given and still arrive fifth.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    /**
     * Forwarded unchanged as the int that comes just before the Composer in every call; nothing in
     * this class reads or alters it.
     */
    public final int changedFlags;
    public final Object arg8;

    /**
     * Variant 0, for recomposeNewSharedContentSubtabModule: the second parameter goes to arg3 and
     * the fifth to arg2, and invoke reads the slots back in exactly this parameter order.
     */
    public SduiModuleContentLambda(String arg1, SduiNodeDefinition arg3, SduiNodeDefinition arg4, List arg5, String arg2, HeliosCoreService arg6, Logger arg7, AnalyticsNodesLogger arg8, int changedFlags) {
        this.variant = 0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg2 = arg2;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 1 captures a Modal, five Strings and two ImmutableLists for
     * tripSwitcherModalContent; the Modal sits in arg3 and the lists in arg4 and arg8.
     */
    public SduiModuleContentLambda(Modal arg3, String arg1, String arg2, ImmutableList arg4, String arg5, String arg6, String arg7, ImmutableList arg8, int changedFlags) {
        this.variant = 1;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 2 captures a List and a String followed by six callbacks of arity zero or one, which
     * alertsListFormContent receives in this order.
     */
    public SduiModuleContentLambda(List arg5, String arg1, Function0 arg2, Function0 arg3, Function1 arg4, Function0 arg6, Function1 arg7, Function0 arg8, int changedFlags) {
        this.variant = 2;
        this.arg5 = arg5;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets variant 4, which has no case of its own and reaches nativeAdContent through the default
     * branch; any variant value outside 0 to 3 would land there too.
     */
    public SduiModuleContentLambda(NativeAd arg1, Function1 arg2, Function1 arg3, Function1 arg4, Function1 arg5, Function1 arg6, Function1 arg7, Function1 arg8, int changedFlags) {
        this.variant = 4;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.changedFlags = changedFlags;
    }

    /**
     * Numbered 3 although declared after the variant 4 constructor, so it matches case 3 and calls
     * profilePartnersContent.
     */
    public SduiModuleContentLambda(String arg1, List arg5, Function2 arg2, Function2 arg3, Function1 arg4, Function0 arg6, Function0 arg7, Function0 arg8, int changedFlags) {
        this.variant = 3;
        this.arg1 = arg1;
        this.arg5 = arg5;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every branch the invoke arguments are cast to Composer and Integer; an argument of
        // another type throws ClassCastException before any composable runs.
        switch (this.variant) {
            case 0:
                return NewSharedContentSubtabModuleKt.recomposeNewSharedContentSubtabModule((String) this.arg1, (SduiNodeDefinition) this.arg3, (SduiNodeDefinition) this.arg4, (List) this.arg5, (String) this.arg2, (HeliosCoreService) this.arg6, (Logger) this.arg7, (AnalyticsNodesLogger) this.arg8, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 1:
                return TripSwitcherModalKt.tripSwitcherModalContent((Modal) this.arg3, (String) this.arg1, (String) this.arg2, (ImmutableList) this.arg4, (String) this.arg5, (String) this.arg6, (String) this.arg7, (ImmutableList) this.arg8, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 2:
                return ProfileDiagnosticPageComposablesKt.alertsListFormContent((List) this.arg5, (String) this.arg1, (Function0) this.arg2, (Function0) this.arg3, (Function1) this.arg4, (Function0) this.arg6, (Function1) this.arg7, (Function0) this.arg8, this.changedFlags, (Composer) obj, (Integer) obj2);
            case 3:
                return ProfileDiagnosticPageComposablesKt.profilePartnersContent((String) this.arg1, (List) this.arg5, (Function2) this.arg2, (Function2) this.arg3, (Function1) this.arg4, (Function0) this.arg6, (Function0) this.arg7, (Function0) this.arg8, this.changedFlags, (Composer) obj, (Integer) obj2);
            default:
                return NativeAdComposeKt.nativeAdContent((NativeAd) this.arg1, (Function1) this.arg2, (Function1) this.arg3, (Function1) this.arg4, (Function1) this.arg5, (Function1) this.arg6, (Function1) this.arg7, (Function1) this.arg8, this.changedFlags, (Composer) obj, (Integer) obj2);
        }
    }
}
