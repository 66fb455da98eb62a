/*
 * Routes one Function3 call to thirty bodies in two groups. Twelve are Modal-related: the first
 * takes a Modal and the other eleven take a RowScope. Eighteen are navigation bar bodies that take
 * a Modifier. Every branch takes a Composer and an Integer as its second and third arguments. The
 * instance holds only its index, so it carries no data between calls.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.navigation.elements.ComposableSingletons$NavBarKt;

import kotlin.jvm.functions.Function3;

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class ModalRowDispatch3 implements Function3 {
    /**
     * Values 0 to 28 pick their own case, and 29 and every value outside that range, including
     * negatives, run PortlandPillOnDarkFocus.
     */
    public final int dispatchIndex;

    public ModalRowDispatch3(int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
    }

    /**
     * The required type of a depends on the index: index 0 needs a Modal, 1 to 11 a RowScope, and
     * 12 upward a Modifier. For example, a RowScope passed with index 12 fails at the Modifier
     * cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object a, Object b, Object c) {
        switch (dispatchIndex) {
            // Case 0 alone casts a to Modal, while every other modal case treats a as a RowScope.
            case 0:
                return ComposableSingletons$ModalKt.emptyModalReceiverContent((Modal) a, (Composer) b, (Integer) c);
            // Cases 1 to 11 each return a label body for one modal kind. They follow no
            // alphabetical order or grouping by kind, so look up the exact index instead of
            // inferring it from neighbouring cases.
            case 1:
                return ComposableSingletons$ModalKt.swapContentLabel((RowScope) a, (Composer) b, (Integer) c);
            case 2:
                return ComposableSingletons$ModalKt.fullNoStackLabel((RowScope) a, (Composer) b, (Integer) c);
            case 3:
                return ComposableSingletons$ModalKt.fullStackAltLabel((RowScope) a, (Composer) b, (Integer) c);
            case 4:
                return ComposableSingletons$ModalKt.fullScreenLabel((RowScope) a, (Composer) b, (Integer) c);
            case 5:
                return ComposableSingletons$ModalKt.forceDismissLabel((RowScope) a, (Composer) b, (Integer) c);
            case 6:
                return ComposableSingletons$ModalKt.nonDismissibleFullScreenLabel((RowScope) a, (Composer) b, (Integer) c);
            case 7:
                return ComposableSingletons$ModalKt.mediumLabel((RowScope) a, (Composer) b, (Integer) c);
            case 8:
                return ComposableSingletons$ModalKt.fullNoStackDefaultLabel((RowScope) a, (Composer) b, (Integer) c);
            case 9:
                return ComposableSingletons$ModalKt.fullStackLabel((RowScope) a, (Composer) b, (Integer) c);
            case 10:
                return ComposableSingletons$ModalKt.devUseOnlyFullScreenLabel((RowScope) a, (Composer) b, (Integer) c);
            case 11:
                return ComposableSingletons$ModalKt.wrapContentLabel((RowScope) a, (Composer) b, (Integer) c);
            // From case 12 on, every target is a navigation bar body and a is cast to Modifier.
            case 12:
                return ComposableSingletons$NavBarKt.BoxIcon((Modifier) a, (Composer) b, (Integer) c);
            case 13:
                return ComposableSingletons$NavBarKt.BackButtonOnBlur((Modifier) a, (Composer) b, (Integer) c);
            case 14:
                return ComposableSingletons$NavBarKt.LogoIconWithFocus((Modifier) a, (Composer) b, (Integer) c);
            case 15:
                return ComposableSingletons$NavBarKt.AllergiesPill((Modifier) a, (Composer) b, (Integer) c);
            case 16:
                return ComposableSingletons$NavBarKt.OverflowButtonOnBlur((Modifier) a, (Composer) b, (Integer) c);
            case 17:
                return ComposableSingletons$NavBarKt.BackButtonOnBlurSized((Modifier) a, (Composer) b, (Integer) c);
            case 18:
                return ComposableSingletons$NavBarKt.SubscriptionsText((Modifier) a, (Composer) b, (Integer) c);
            case 19:
                return ComposableSingletons$NavBarKt.BackButtonOnDark((Modifier) a, (Composer) b, (Integer) c);
            case 20:
                return ComposableSingletons$NavBarKt.TitleText((Modifier) a, (Composer) b, (Integer) c);
            case 21:
                return ComposableSingletons$NavBarKt.SettingsButtonOnDark((Modifier) a, (Composer) b, (Integer) c);
            case 22:
                return ComposableSingletons$NavBarKt.BackButtonOnLight((Modifier) a, (Composer) b, (Integer) c);
            case 23:
                return ComposableSingletons$NavBarKt.BackButtonCustom((Modifier) a, (Composer) b, (Integer) c);
            case 24:
                return ComposableSingletons$NavBarKt.TitlePantherText((Modifier) a, (Composer) b, (Integer) c);
            case 25:
                return ComposableSingletons$NavBarKt.SettingsButtonOnLight((Modifier) a, (Composer) b, (Integer) c);
            case 26:
                return ComposableSingletons$NavBarKt.PortlandPillOnImage((Modifier) a, (Composer) b, (Integer) c);
            case 27:
                return ComposableSingletons$NavBarKt.ProfileButtonOnBlur((Modifier) a, (Composer) b, (Integer) c);
            case 28:
                return ComposableSingletons$NavBarKt.LogoIconPlain((Modifier) a, (Composer) b, (Integer) c);
            // The fallback is a real target, so an unexpected index still calls a nav bar body, as
            // long as a is a Modifier, instead of throwing.
            default:
                return ComposableSingletons$NavBarKt.PortlandPillOnDarkFocus((Modifier) a, (Composer) b, (Integer) c);
        }
    }
}
