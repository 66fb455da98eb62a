/*
 * Holds no captured values, only a variant, and maps a four-argument invoke onto one of ten static
 * functions by casting or unboxing each argument for that target. Most branches are composable
 * calls whose last two arguments are a Composer and an int. Variant 8 instead takes four plain
 * values, and the default branch takes a CoroutineContext, Context, SelectedTextType and
 * LocaleList. The casts happen only inside invoke, so pairing a variant with the wrong argument
 * types fails with ClassCastException at call time.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import android.content.Context;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.intl.LocaleList;

import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ComposableSingletons$ModalShelfKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ComposableSingletons$ShelfActionsKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ComposableSingletons$ActivityHubDriverModuleKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$PremiumOnboardingSignupFormKt;
import com.weather.corgikit.utils.reorderlist.ComposableSingletons$CustomizeYourForecastModalKt;
import com.weather.pangea.core.Size;
import com.weather.pangea.layer.TweeningPushLayerDelegate;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class SduiComposableLambda4 implements Function4 {
    // Selects the function that invoke delegates to.
    public final int variant;

    public SduiComposableLambda4(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$SearchResultListsKt.plusButton((Modifier) p1, (Function0) p2, (Composer) p3, ((Integer) p4).intValue());
            case 1:
                return ComposableSingletons$SearchResultListsKt.chevronButton((Modifier) p1, (Function0) p2, (Composer) p3, ((Integer) p4).intValue());
            case 2:
                return ComposableSingletons$ModalShelfKt.premiumLogoContent((BoxScope) p1, (Modifier) p2, (Composer) p3, ((Integer) p4).intValue());
            case 3:
                return ComposableSingletons$ShelfActionsKt.renderContent((BoxScope) p1, (Modifier) p2, (Composer) p3, ((Integer) p4).intValue());
            case 4:
                // p2 is forwarded as a plain Object with no cast, so this branch accepts a value
                // of any type beside the int unboxed from p1.
                return ComposableSingletons$ActivityHubDriverModuleKt.renderDriverItem(((Integer) p1).intValue(), p2, (Composer) p3, ((Integer) p4).intValue());
            case 5:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.renderPlaceholderInputRows((ColumnScope) p1, (ScrollState) p2, (Composer) p3, ((Integer) p4).intValue());
            case 6:
                return ComposableSingletons$CustomizeYourForecastModalKt.previewReorderList((List) p1, ((Boolean) p2).booleanValue(), (Composer) p3, ((Integer) p4).intValue());
            case 7:
                return ComposableSingletons$CustomizeYourForecastModalKt.previewReorderListVariant((List) p1, ((Boolean) p2).booleanValue(), (Composer) p3, ((Integer) p4).intValue());
            case 8:
                // p1 is cast to Integer but not unboxed, so it may arrive as null, while p2 and p3
                // are unboxed and throw NullPointerException if null; this and the default branch
                // are the two that take no Composer.
                return TweeningPushLayerDelegate.createUntimedTile((Integer) p1, ((Integer) p2).intValue(), ((Integer) p3).intValue(), (Size) p4);
            default:
                // Any variant of 9 or above, or any negative value, ends here.
                return PlatformSelectionBehaviors_androidKt.b((CoroutineContext) p1, (Context) p2, (SelectedTextType) p3, (LocaleList) p4);
        }
    }
}
