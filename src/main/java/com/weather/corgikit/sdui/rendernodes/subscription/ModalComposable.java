/*
 * Stores the arguments of one of three composable calls and re-issues that call when invoked with
 * a Composer and an Integer, which is unboxed and passed last. Each constructor sets kind to 0, 1
 * or 2 and spreads its arguments over the same generic fields. A field such as colors therefore
 * holds a String, a Function1 or a MenuItemColors depending on kind. invoke casts every field back
 * to the type its constructor stored, and the two trailing ints travel to the target unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.subscription;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.globals.ModalVariant;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightFeedback;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelTripNameEditorKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModalComposable implements Function2 {
    public final int kind;
    /**
     * These slots are shared by all three kinds and their names do not describe their contents for
     * every kind, so check the constructor for a kind before changing a cast in invoke.
     */
    public final Object title;
    public final Object subtitle;
    public final Object message;
    public final Object actionLabel;
    public final Object colors;
    public final boolean enabled;
    public final Object layout;
    /**
     * Always a Function0. Each constructor fills it from its own Function0 parameter, the first
     * one in the case of kind 0.
     */
    public final Function0 onAction;
    public final Object interactionSource;
    public final int minWidth;
    public final int maxWidth;

    /**
     * The fifth string goes to colors, the ModalVariant to layout and the second Function0 to
     * interactionSource.
     */
    public ModalComposable(String str, String str2, String str3, String str4, String str5, boolean z, ModalVariant modalVariant, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = 0;
        this.title = str;
        this.subtitle = str2;
        this.message = str3;
        this.actionLabel = str4;
        this.colors = str5;
        this.enabled = z;
        this.layout = modalVariant;
        this.onAction = function0;
        this.interactionSource = function02;
        this.minWidth = i;
        this.maxWidth = i2;
    }

    /**
     * The Function1 goes to colors, the fourth string to actionLabel, the Modifier to layout and
     * the TravelFlightFeedback to interactionSource.
     */
    public ModalComposable(String str, String str2, String str3, Function1 function1, Function0 function0, String str4, Modifier modifier, boolean z, TravelFlightFeedback travelFlightFeedback, int i, int i2) {
        this.kind = 1;
        this.title = str;
        this.subtitle = str2;
        this.message = str3;
        this.colors = function1;
        this.onAction = function0;
        this.actionLabel = str4;
        this.layout = modifier;
        this.enabled = z;
        this.interactionSource = travelFlightFeedback;
        this.minWidth = i;
        this.maxWidth = i2;
    }

    /**
     * The first Function2 goes to title, the Modifier to subtitle and the other two Function2
     * values to message and actionLabel.
     */
    public ModalComposable(Function2 function2, Function0 function0, Modifier modifier, Function2 function22, Function2 function23, boolean z, MenuItemColors menuItemColors, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, int i, int i2) {
        this.kind = 2;
        this.title = function2;
        this.onAction = function0;
        this.subtitle = modifier;
        this.message = function22;
        this.actionLabel = function23;
        this.enabled = z;
        this.colors = menuItemColors;
        this.layout = paddingValues;
        this.interactionSource = mutableInteractionSource;
        this.minWidth = i;
        this.maxWidth = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return PremiumPromotionModuleKt.promotionModalRestart((String) this.title, (String) this.subtitle, (String) this.message, (String) this.actionLabel, (String) this.colors, this.enabled, (ModalVariant) this.layout, this.onAction, (Function0) this.interactionSource, this.minWidth, this.maxWidth, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return TravelTripNameEditorKt.tripNameEditorRestart((String) this.title, (String) this.subtitle, (String) this.message, (Function1) this.colors, this.onAction, (String) this.actionLabel, (Modifier) this.layout, this.enabled, (TravelFlightFeedback) this.interactionSource, this.minWidth, this.maxWidth, (Composer) obj, ((Integer) obj2).intValue());
            // Reached only for kind 2, the sole other value a constructor sets. The stored values
            // go to b in exactly the order the third constructor received them.
            default:
                return AndroidMenu_androidKt.b((Function2) this.title, this.onAction, (Modifier) this.subtitle, (Function2) this.message, (Function2) this.actionLabel, this.enabled, (MenuItemColors) this.colors, (PaddingValues) this.layout, (MutableInteractionSource) this.interactionSource, this.minWidth, this.maxWidth, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
