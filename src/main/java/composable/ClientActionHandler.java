/*
 * Adapts eleven different four-argument callbacks to the single Kotlin Function4 interface, so one
 * class can be handed to any code that expects a Function4. The constructor fixes caseId once.
 * Each later invoke() call casts its four untyped arguments to the types the chosen target expects
 * and returns that target's result unchanged. No other state is kept, so an instance always calls
 * the same target.
 */
package composable;

import android.content.Context;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.intl.LocaleList;

import com.weather.corgikit.sdui.designlib.lists.modules.ComposableSingletons$SearchResultListsKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ComposableSingletons$ModalShelfKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ComposableSingletons$ShelfActionsKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ComposableSingletons$ActivityHubDriverModuleKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.ComposableSingletons$PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.utils.CarouselKt;
import com.weather.corgikit.utils.reorderlist.ComposableSingletons$CustomizeYourForecastModalKt;
import com.weather.pangea.core.Size;
import com.weather.pangea.layer.TweeningPushLayerDelegate;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Instances are immutable, so two instances with the same caseId behave the same way.
 */
public final class ClientActionHandler implements Function4 {
    // Selects which wrapped lambda invoke() forwards to.
    public final int caseId;

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Any caseId outside 0 to 9, negatives included, falls to the default tile branch. An
        // unrecognised id therefore never fails here; it routes to resolveTile with whatever
        // arguments arrive.
        switch (this.caseId) {
            case 0:
                return PlatformSelectionBehaviors_androidKt.b((CoroutineContext) obj, (Context) obj2, (SelectedTextType) obj3, (LocaleList) obj4);
            case 1:
                // For these Composer-taking targets the fourth argument must be a non-null
                // Integer, because unboxing null throws NullPointerException. A wrongly typed
                // argument throws ClassCastException before the target runs.
                return ComposableSingletons$SearchResultListsKt.resultContent((Modifier) obj, (Function0) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 2:
                return ComposableSingletons$SearchResultListsKt.resultActionContent((Modifier) obj, (Function0) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 3:
                return ComposableSingletons$ModalShelfKt.shelfBoxContent((BoxScope) obj, (Modifier) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 4:
                return ComposableSingletons$ShelfActionsKt.shelfActionBoxContent((BoxScope) obj, (Modifier) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 5:
                // The first argument is cast to Integer but passed boxed, and the second is passed
                // uncast, so any value is accepted for it. Case 7 has the same shape.
                return ComposableSingletons$ActivityHubDriverModuleKt.renderActivityDriverItem((Integer) obj, obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 6:
                return ComposableSingletons$PremiumOnboardingSignupFormKt.signupFormColumnContent((ColumnScope) obj, (ScrollState) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 7:
                return CarouselKt.carouselItemContent((Integer) obj, obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 8:
                return ComposableSingletons$CustomizeYourForecastModalKt.reorderListContent((List) obj, (Boolean) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 9:
                return ComposableSingletons$CustomizeYourForecastModalKt.reorderListEditContent((List) obj, (Boolean) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            default:
                // All four arguments are cast, the last to Size. For example, caseId 10 called
                // with (1, 2, 3, size) reaches resolveTile(1, 2, 3, size).
                return TweeningPushLayerDelegate.resolveTile((Integer) obj, (Integer) obj2, (Integer) obj3, (Size) obj4);
        }
    }

    public ClientActionHandler(int i) {
        this.caseId = i;
    }
}
