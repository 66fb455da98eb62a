/*
 * Serves thirteen unrelated composable content slots that each need only one captured String.
 * invoke unpacks three untyped arguments: a slot-specific receiver or value, the Composer and a
 * boxed changed-flags integer. It forwards them with $text to the composable selected by $classId.
 * The casts follow each slot's signature, so the id must match the slot the instance is handed to,
 * or the first call throws ClassCastException.
 */
package com.weather.corgikit.sdui.designlib.launcscreen;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialHybridListRowKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsModuleKt;
import com.weather.corgikit.ui.stateless.LandingExperiencePreviewKt;
import com.weather.corgikit.ui.stateless.components.AppSliderKt;
import com.weather.corgikit.ui.stateless.navigator.NavigatorTargetKt;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;

import kotlin.jvm.functions.Function3;

public final class StringComposableLambda3 implements Function3 {
    // Selects which lambda body this instance runs.
    public final int $classId;
    public final String $text;

    public StringComposableLambda3(String str, int i) {
        this.$classId = i;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$classId) {
            case 0:
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) obj;
                Composer composer = (Composer) obj2;
                // The third argument arrives boxed, and unboxing throws NullPointerException if it
                // is null. The int is then passed through untouched.
                int intValue = ((Integer) obj3).intValue();
                return SplashScreenKt.splashScreenAnimatedContent(this.$text, animatedVisibilityScope, composer, intValue);
            case 1:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return LocationSearchKt.locationSearchColumnContent(this.$text, columnScope, composer2, intValue2);
            case 2:
                // Here the first argument is a boxed Boolean rather than a scope, so this id only
                // fits slots that supply a Boolean.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                return DynamicSectionsLayoutPageModuleKt.dynamicSectionsLayoutPageContent(this.$text, booleanValue, composer3, intValue3);
            case 3:
                // Ids 3, 4 and 5 all take a LazyItemScope and differ only in which
                // PremiumPerksParentPageKt item they emit.
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                return PremiumPerksParentPageKt.premiumPerksHeaderItem(this.$text, lazyItemScope, composer4, intValue4);
            case 4:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                return PremiumPerksParentPageKt.premiumPerksTitleItem(this.$text, lazyItemScope2, composer5, intValue5);
            case 5:
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                return PremiumPerksParentPageKt.premiumPerksFooterItem(this.$text, lazyItemScope3, composer6, intValue6);
            case 6:
                // The receiver here is a Modal, so this id only works where the slot supplies one.
                Modal modal = (Modal) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                return AccountDetailsModuleKt.accountDetailsModalContent(this.$text, modal, composer7, intValue7);
            case 7:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                return LandingExperiencePreviewKt.landingExperiencePreviewContent(this.$text, booleanValue2, composer8, intValue8);
            case 8:
                // Ids 8 and 9 both receive the same kind of SliderState and differ only in the
                // AppSliderKt function called.
                SliderState sliderState = (SliderState) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                return AppSliderKt.appSliderThumb(this.$text, sliderState, composer9, intValue9);
            case 9:
                SliderState sliderState2 = (SliderState) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                return AppSliderKt.appSliderTrack(this.$text, sliderState2, composer10, intValue10);
            case 10:
                // Unlike every other branch, the Modifier goes before $text, matching the
                // parameter order of navigatorTargetContent.
                Modifier modifier = (Modifier) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = ((Integer) obj3).intValue();
                return NavigatorTargetKt.navigatorTargetContent(modifier, this.$text, composer11, intValue11);
            case 11:
                LazyItemScope lazyItemScope4 = (LazyItemScope) obj;
                Composer composer12 = (Composer) obj2;
                int intValue12 = ((Integer) obj3).intValue();
                return ManageNotificationsKt.manageNotificationsItem(this.$text, lazyItemScope4, composer12, intValue12);
            // Ids 12 and above fall here, as do negative ids. The first argument is a second
            // String, passed after $text, so editorialHybridListRowText receives the captured text
            // first and the slot's String second.
            default:
                String str = (String) obj;
                Composer composer13 = (Composer) obj2;
                int intValue13 = ((Integer) obj3).intValue();
                return EditorialHybridListRowKt.editorialHybridListRowText(this.$text, str, composer13, intValue13);
        }
    }
}
