/*
 * Defers a call that takes one object and one boolean. Construction stores the object, the flag
 * and an index. invoke() uses the index to select a helper, casts the stored object to the type
 * that helper takes, and passes it with the flag in the order that helper's parameters need. It
 * returns the helper's result unchanged. The fields are final, so repeated invoke() calls always
 * pass the same arguments. The two constructors differ only in parameter order.
 */
package app.dorderel;

import android.os.Bundle;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;
import androidx.compose.runtime.State;
import androidx.core.graphics.Insets;
import androidx.room.coroutines.ConnectionPoolImpl;

import com.inmobi.media.ej_2;
import com.moe.pushlibrary.activities.MoEActivity;
import com.moengage.cards.core.internal.repository.CardRepository;
import com.moengage.core.internal.authorization.AuthenticationHandler;
import com.moengage.core.internal.data.reports.BatchHelper;
import com.moengage.core.internal.model.DeviceAttribute;
import com.moengage.inapp.internal.DeliveryLogger;
import com.moengage.inapp.internal.Evaluator;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.engine.SystemBarInsetsHelper;
import com.moengage.inapp.internal.engine.builder.WidgetBuilder;
import com.moengage.inapp.internal.engine.builder.nudges.ResizeableNudgeBuilder;
import com.moengage.inapp.internal.engine.movablenudges.MovableNudgeLayout;
import com.moengage.inapp.internal.repository.InAppRepository;
import com.moengage.pushbase.internal.NotificationHandler;
import com.moengage.pushbase.internal.UtilsKt;
import com.moengage.pushbase.internal.permission.PermissionHandler;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.PasswordEditModuleKt;
import com.weather.corgikit.ui.impl.places.MainPlacesSearchEffects;
import com.weather.corgikit.ui.impl.places.PlacesSearchRouteKt;

import kotlin.jvm.functions.Function0;

/** Zero-argument lambda that passes the stored object and flag to a static helper.
 * The helper is chosen by the index given at construction. */
public final class FlaggedCallThunk implements Function0 {
    /**
     * Passed as the boolean argument of whichever helper the index selects; its meaning depends on
     * that helper.
     */
    public final boolean flag;
    /**
     * Held as Object because each index expects a different type. The cast happens only in
     * invoke(), so a wrong type is not caught at construction and throws ClassCastException on the
     * first invoke(). A null passes every cast and reaches the helper as null.
     */
    public final Object lazy;
    /**
     * Selects the helper; values 0 to 19 have their own cases and every other value uses the
     * default.
     */
    public final int which;

    /**
     * Object-first constructor; it fills the same three fields as the flag-first constructor at
     * the end of the class.
     */
    public FlaggedCallThunk(Object object, boolean flagValue, int i) {
        which = i;
        lazy = object;
        flag = flagValue;
    }

    @Override
    public final Object invoke() {
        // Holds each helper's result until it is returned; every case assigns it once and returns
        // at once, so no case falls through to the next.
        Object authenticationFailureInvalidatedMessage;
        // The index must match the runtime type of the stored object, e.g. index 5 needs a
        // ConnectionPoolImpl and index 17 a Bundle.
        switch (which) {
            case 0:
                final AuthenticationHandler handler = (AuthenticationHandler) this.lazy;
                final boolean flagForHandler = this.flag;
                // Index 0 needs an AuthenticationHandler, with the flag passed second.
                authenticationFailureInvalidatedMessage = AuthenticationHandler.b(handler, flagForHandler);
                return authenticationFailureInvalidatedMessage;
            case 1:
                final MoEActivity moEActivity = (MoEActivity) this.lazy;
                final boolean flagForActivity = this.flag;
                authenticationFailureInvalidatedMessage = MoEActivity.k(moEActivity, flagForActivity);
                return authenticationFailureInvalidatedMessage;
            case 2:
                final State metadata = (State) this.lazy;
                final boolean flagForState = this.flag;
                authenticationFailureInvalidatedMessage = NewDynamicExperienceModuleKt.computeSlideAlpha(metadata, flagForState);
                return authenticationFailureInvalidatedMessage;
            case 3:
                final AccountDetailsViewModel accountDetailsViewModel = (AccountDetailsViewModel) this.lazy;
                final boolean flagForAccount = this.flag;
                // This helper takes the flag first and the view model second, unlike the
                // object-first calls around it.
                authenticationFailureInvalidatedMessage = PasswordEditModuleKt.submitOrReauthorizePassword(flagForAccount, accountDetailsViewModel);
                return authenticationFailureInvalidatedMessage;
            case 4:
                final MainPlacesSearchEffects mainPlacesSearchEffects = (MainPlacesSearchEffects) this.lazy;
                final boolean flagForEffects = this.flag;
                authenticationFailureInvalidatedMessage = PlacesSearchRouteKt.handleSearchEffects(mainPlacesSearchEffects, flagForEffects);
                return authenticationFailureInvalidatedMessage;
            case 5:
                final ConnectionPoolImpl connectionPoolImpl = (ConnectionPoolImpl) this.lazy;
                final boolean flagForPool = this.flag;
                authenticationFailureInvalidatedMessage = ConnectionPoolImpl.a(connectionPoolImpl, flagForPool);
                return authenticationFailureInvalidatedMessage;
            case 6:
                final ej_2 inMobiMedia = (ej_2) this.lazy;
                final boolean flagForMedia = this.flag;
                authenticationFailureInvalidatedMessage = ej_2.a(inMobiMedia, flagForMedia);
                return authenticationFailureInvalidatedMessage;
            case 7:
                final BatchHelper batchHelper = (BatchHelper) this.lazy;
                final boolean flagForBatch = this.flag;
                authenticationFailureInvalidatedMessage = BatchHelper.s(batchHelper, flagForBatch);
                return authenticationFailureInvalidatedMessage;
            case 8:
                final DeliveryLogger deliveryLogger = (DeliveryLogger) this.lazy;
                final boolean flagForLogger = this.flag;
                authenticationFailureInvalidatedMessage = DeliveryLogger.b(deliveryLogger, flagForLogger);
                return authenticationFailureInvalidatedMessage;
            case 9:
                final Evaluator evaluator = (Evaluator) this.lazy;
                final boolean flagForEvaluator = this.flag;
                authenticationFailureInvalidatedMessage = Evaluator.T(evaluator, flagForEvaluator);
                return authenticationFailureInvalidatedMessage;
            case 10:
                final InAppController inAppController = (InAppController) this.lazy;
                final boolean flagForController = this.flag;
                authenticationFailureInvalidatedMessage = InAppController.l(inAppController, flagForController);
                return authenticationFailureInvalidatedMessage;
            case 11:
                final CardRepository cardRepository = (CardRepository) this.lazy;
                final boolean flagForCards = this.flag;
                authenticationFailureInvalidatedMessage = CardRepository.d(cardRepository, flagForCards);
                return authenticationFailureInvalidatedMessage;
            case 12:
                final Insets target = (Insets) this.lazy;
                final boolean action = this.flag;
                // Flag-first order again; here the stored object must be an Insets.
                authenticationFailureInvalidatedMessage = SystemBarInsetsHelper.c(action, target);
                return authenticationFailureInvalidatedMessage;
            case 13:
                final WidgetBuilder widgetBuilder = (WidgetBuilder) this.lazy;
                final boolean flagForWidget = this.flag;
                authenticationFailureInvalidatedMessage = WidgetBuilder.d(widgetBuilder, flagForWidget);
                return authenticationFailureInvalidatedMessage;
            case 14:
                final ResizeableNudgeBuilder resizeableNudgeBuilder = (ResizeableNudgeBuilder) this.lazy;
                final boolean flagForNudge = this.flag;
                authenticationFailureInvalidatedMessage = ResizeableNudgeBuilder.B(resizeableNudgeBuilder, flagForNudge);
                return authenticationFailureInvalidatedMessage;
            case 15:
                final MovableNudgeLayout movableNudgeLayout = (MovableNudgeLayout) this.lazy;
                final boolean flagForLayout = this.flag;
                authenticationFailureInvalidatedMessage = MovableNudgeLayout.m(movableNudgeLayout, flagForLayout);
                return authenticationFailureInvalidatedMessage;
            case 16:
                final NotificationHandler notificationHandler = (NotificationHandler) this.lazy;
                final boolean flagForNotification = this.flag;
                authenticationFailureInvalidatedMessage = NotificationHandler.K(notificationHandler, flagForNotification);
                return authenticationFailureInvalidatedMessage;
            case 17:
                final Bundle bundle = (Bundle) this.lazy;
                final boolean flagForBundle = this.flag;
                // The stored object must be a Bundle, and the flag goes first.
                authenticationFailureInvalidatedMessage = UtilsKt.h(flagForBundle, bundle);
                return authenticationFailureInvalidatedMessage;
            case 18:
                final LegacyPlatformTextInputServiceAdapter legacyTextInputServiceAdapter = (LegacyPlatformTextInputServiceAdapter) this.lazy;
                final boolean flagForAdapter = this.flag;
                // Flag first, then the adapter, which is passed to a CoreTextFieldKt helper rather
                // than to a method of its own class.
                authenticationFailureInvalidatedMessage = CoreTextFieldKt.o(flagForAdapter, legacyTextInputServiceAdapter);
                return authenticationFailureInvalidatedMessage;
            case 19:
                final DeviceAttribute deviceAttribute = (DeviceAttribute) this.lazy;
                final boolean flagForAttribute = this.flag;
                // The stored object is a DeviceAttribute even though the helper belongs to
                // PermissionHandler; the flag goes first.
                authenticationFailureInvalidatedMessage = PermissionHandler.h(flagForAttribute, deviceAttribute);
                return authenticationFailureInvalidatedMessage;
            default:
                // Every index outside 0 to 19, such as 20 or -3, lands here. So the stored object
                // must be an InAppRepository whenever an unlisted index is used, or the cast
                // throws.
                final InAppRepository inAppRepository = (InAppRepository) this.lazy;
                final boolean flagForRepository = this.flag;
                authenticationFailureInvalidatedMessage = InAppRepository.c(inAppRepository, flagForRepository);
                return authenticationFailureInvalidatedMessage;
        }
    }

    /**
     * Flag-first constructor; because its parameter types come in a different order, both
     * constructors can exist, and they have the same effect.
     */
    public FlaggedCallThunk(boolean flagValue, Object object, int i) {
        which = i;
        flag = flagValue;
        lazy = object;
    }
}
