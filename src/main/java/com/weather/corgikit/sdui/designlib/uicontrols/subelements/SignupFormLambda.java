/*
 * Stores the arguments of one of seven composable calls so that invoke, given a Composer and an
 * Integer, can call it again with them. The dedicated constructors fix variant at 0, 1, 2 or 6,
 * while variants 3 to 5 come only through the general constructor. The three shared object fields
 * change type by variant and invoke casts them back, so the stored types must match the chosen
 * variant.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModelStoreOwner;

import com.weather.corgikit.privacy.Purpose;
import com.weather.corgikit.sdui.designlib.header.elements.ColorScheme;
import com.weather.corgikit.sdui.designlib.header.elements.PullToRefreshKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate;
import com.weather.corgikit.sdui.pages.LocationAndYourPrivacyKt;
import com.weather.corgikit.sdui.utils.ExpandableListItemKt;
import com.weather.corgikit.viewmodel.SduiViewModelKt;
import com.weather.resources.AppTypography;
import com.weather.resources.ThemeKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final /* synthetic */ class SignupFormLambda implements Function2 {
    // Selects which composable invoke() restarts
    public final /* synthetic */ int variant;
    /**
     * Holds a Modifier for variants 0, 2, 5 and 6, a Purpose for 1 and Shapes for 4. For variant 3
     * it holds an untyped value that invoke passes on without a cast.
     */
    public final /* synthetic */ Object receiver;
    public final /* synthetic */ Object value;
    public final /* synthetic */ Object value1;
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ int intArg1;
    public final /* synthetic */ int intArg2;

    /**
     * Fixes variant at 6, which invoke reaches through its default branch.
     */
    public SignupFormLambda(Modifier modifier, TextTemplate textTemplate, ColorScheme colorScheme, boolean flag, int intArg1, int intArg2) {
        variant = 6;
        this.receiver = modifier;
        this.value = textTemplate;
        this.value1 = colorScheme;
        this.flag = flag;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    /**
     * Takes variant from the caller and value1 as a plain Function. It serves variants 3 to 5,
     * where invoke casts value1 to a Function3 or a Function2. Any variant of 6 or above falls to
     * default and attempts the PullToRefresh casts.
     */
    public SignupFormLambda(Object receiver, Object value, boolean flag, Function value1, int intArg1, int intArg2, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.value = value;
        this.flag = flag;
        this.value1 = value1;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    /**
     * Fixes variant at 0 for recomposeSwitch and keeps the onCheckedChange handler in value1.
     */
    public SignupFormLambda(boolean flag, Modifier modifier, SwitchStyle switchStyle, Function1 onCheckedChange, int intArg1, int intArg2) {
        variant = 0;
        this.flag = flag;
        this.receiver = modifier;
        this.value = switchStyle;
        this.value1 = onCheckedChange;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    /**
     * Fixes variant at 2, with header in value and content in value1. invoke passes header first,
     * then the flag, then the modifier, then content.
     */
    public SignupFormLambda(boolean flag, Function2 header, Function2 content, Modifier modifier, int intArg1, int intArg2) {
        variant = 2;
        this.flag = flag;
        this.value = header;
        this.value1 = content;
        this.receiver = modifier;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    /**
     * Fixes variant at 1, with the Purpose in receiver and the two callbacks in value and value1.
     */
    public SignupFormLambda(Purpose purpose, boolean flag, Function0 onAction, Function0 onCancel, int intArg1, int intArg2) {
        variant = 1;
        this.receiver = purpose;
        this.flag = flag;
        this.value = onAction;
        this.value1 = onCancel;
        this.intArg1 = intArg1;
        this.intArg2 = intArg2;
    }

    @Override
    public final /* synthetic */ Object invoke(Object arg1, Object arg2) {
        // Each branch passes the two stored ints and then the invoke arguments last. For example,
        // variant 1 calls recomposePurposeItem(purpose, flag, onAction, onCancel, intArg1,
        // intArg2, composer, n).
        switch (this.variant) {
            case 0:
                return SwitchKt.recomposeSwitch((boolean)this.flag, (Modifier)this.receiver, (SwitchStyle)this.value, (Function1)this.value1, (int)this.intArg1, (int)this.intArg2, (Composer)arg1, (Integer)arg2);
            case 1:
                return LocationAndYourPrivacyKt.recomposePurposeItem((Purpose)this.receiver, (boolean)this.flag, (Function0)this.value, (Function0)this.value1, (int)this.intArg1, (int)this.intArg2, (Composer)arg1, (Integer)arg2);
            case 2:
                return ExpandableListItemKt.recomposeExpandableListItem((Function2)this.value, (boolean)this.flag, (Modifier)this.receiver, (Function2)this.value1, (int)this.intArg1, (int)this.intArg2, (Composer)arg1, (Integer)arg2);
            case 3:
                return SduiViewModelKt.recomposeWithViewModel(this.receiver, (ViewModelStoreOwner)this.value, (boolean)this.flag, (Function3)this.value1, (int)this.intArg1, (int)this.intArg2, (Composer)arg1, (Integer)arg2);
            case 4:
                return ThemeKt.recomposeTheme((Shapes)this.receiver, (AppTypography)this.value, (boolean)this.flag, (Function2)this.value1, (int)this.intArg1, (int)this.intArg2, (Composer)arg1, (Integer)arg2);
            case 5:
                return BoxWithConstraintsKt.b((Modifier)this.receiver, (Alignment)this.value, (boolean)this.flag, (Function3)this.value1, (int)this.intArg1, (int)this.intArg2, (Composer)arg1, (Integer)arg2);
            default:
                // Variant 6 lands here, and so does any variant outside 0 to 5, so the fields must
                // hold a Modifier, a TextTemplate and a ColorScheme.
                return PullToRefreshKt.recomposePullToRefresh((Modifier)this.receiver, (TextTemplate)this.value, (ColorScheme)this.value1, (boolean)this.flag, (int)this.intArg1, (int)this.intArg2, (Composer)arg1, (Integer)arg2);
        }
    }
}
