/*
 * Stores the arguments of one of three composable calls so Compose can rerun it later with a
 * Composer and an int: an input field's labeled content, a dropdown menu's content or a slider
 * part. All variants share four generic slot fields plus enabled, color and two flag ints. Each
 * constructor writes these fields in its own order, and each invoke branch reads them back under
 * role names and casts them to the target's parameter types. variant is set only by the
 * constructors, so the branch taken matches the types that were stored.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import com.weather.corgikit.sdui.utils.NonElevatedDropdownMenuKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ElementContentLambda implements Function2 {
    // Selects which composable this lambda restarts: 0 input field, 1 dropdown menu, 2 slider.
    public final int variant;
    /**
     * Per variant: 0 holds the label text, 1 the dismiss Function0, and 2 the SliderDefaults
     * instance.
     */
    public final Object slot1;
    /**
     * Per variant: 0 holds the secondary text, 1 the menu Modifier, and 2 the
     * MutableInteractionSource.
     */
    public final Object slot2;
    /**
     * Per variant: 0 holds the label content Function2, 1 the PopupProperties, and 2 the slider
     * Modifier.
     */
    public final Object slot3;
    /**
     * Per variant: 0 holds the secondary content Function2, 1 the menu content Function3, and 2
     * the SliderColors.
     */
    public final Object slot4;
    /**
     * For the dropdown variant this flag is passed as the first argument, under the name expanded.
     */
    public final boolean enabled;
    /**
     * For the dropdown variant this long is passed as the fourth argument, after the menu
     * Modifier, not as a color.
     */
    public final long color;
    public final int changedFlags;
    public final int defaultsFlags;

    /**
     * Parameters arrive as label text, label content, secondary text, secondary content. This
     * matches labeledFieldContent's argument order rather than the slot numbering.
     */
    public ElementContentLambda(String slot1, Function2 slot3, String slot2, Function2 slot4, boolean enabled, long color, int changedFlags, int defaultsFlags) {
        this.variant = 0;
        this.slot1 = slot1;
        this.slot3 = slot3;
        this.slot2 = slot2;
        this.slot4 = slot4;
        this.enabled = enabled;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * The boolean comes first here because it is the first argument of
     * nonElevatedDropdownMenuContent.
     */
    public ElementContentLambda(boolean enabled, Function0 slot1, Modifier slot2, long color, PopupProperties slot3, Function3 slot4, int changedFlags, int defaultsFlags) {
        this.variant = 1;
        this.enabled = enabled;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.color = color;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    public ElementContentLambda(SliderDefaults slot1, MutableInteractionSource slot2, Modifier slot3, SliderColors slot4, boolean enabled, long color, int changedFlags, int defaultsFlags) {
        this.variant = 2;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.enabled = enabled;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Object labelText = this.slot1;
                Object labelContent = this.slot3;
                Object secondaryText = this.slot2;
                Object secondaryContent = this.slot4;
                boolean isEnabled = this.enabled;
                long colorValue = this.color;
                int changed = this.changedFlags;
                int defaults = this.defaultsFlags;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return InputFieldsKt.labeledFieldContent((String) labelText, (Function2) labelContent, (String) secondaryText, (Function2) secondaryContent, isEnabled, colorValue, changed, defaults, composer, intValue);
            case 1:
                Object dismissAction = this.slot1;
                Object menuModifier = this.slot2;
                Object popupProperties = this.slot3;
                Object menuContent = this.slot4;
                boolean expanded = this.enabled;
                long menuOffset = this.color;
                int menuChanged = this.changedFlags;
                int menuDefaults = this.defaultsFlags;
                Composer menuComposer = (Composer) p1;
                int menuIntValue = (Integer) p2;
                return NonElevatedDropdownMenuKt.nonElevatedDropdownMenuContent(expanded, (Function0) dismissAction, (Modifier) menuModifier, menuOffset, (PopupProperties) popupProperties, (Function3) menuContent, menuChanged, menuDefaults, menuComposer, menuIntValue);
            default:
                Object sliderDefaults = this.slot1;
                Object interactionSource = this.slot2;
                Object sliderModifier = this.slot3;
                Object sliderColors = this.slot4;
                boolean sliderEnabled = this.enabled;
                long sliderColorValue = this.color;
                int sliderChanged = this.changedFlags;
                int sliderDefaultsFlags = this.defaultsFlags;
                Composer sliderComposer = (Composer) p1;
                int sliderIntValue = (Integer) p2;
                // The stored SliderDefaults instance is passed as the first argument of this
                // static call, ahead of the other three slots.
                return SliderDefaults.c((SliderDefaults) sliderDefaults, (MutableInteractionSource) interactionSource, (Modifier) sliderModifier, (SliderColors) sliderColors, sliderEnabled, sliderColorValue, sliderChanged, sliderDefaultsFlags, sliderComposer, sliderIntValue);

        }
    }
}
