/*
 * Packages a two-operand call as a Kotlin Function0. The constructor captures a receiver, an
 * argument and a kind, and invoke later casts both operands to the types that kind expects, hands
 * them to one static method and returns its result. The operands are stored as Object, so their
 * types are checked only when invoke runs, not when the instance is built. The instance keeps no
 * other state and can be invoked repeatedly, each time repeating the same call with the same
 * captured objects.
 */
package app.ui.dispatch;

import android.os.Bundle;
import android.view.View;

import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.moe.pushlibrary.activities.MoEActivity;
import com.moe.pushlibrary.activities.MoEActivity$onCreate$4;
import com.moengage.campaigns.core.internal.observers.CampaignsCoreStateObserver;
import com.moengage.core.internal.authorization.AuthenticationHandler;
import com.moengage.core.internal.model.DeviceType;
import com.moengage.core.internal.notifier.BaseData;
import com.moengage.core.internal.notifier.BaseNotifier;
import com.moengage.core.internal.notifier.StateCache;
import com.moengage.core.internal.notifier.activitystate.ActivityStateData;
import com.moengage.core.internal.notifier.appstate.AppStateData;
import com.moengage.core.internal.notifier.userstate.UserStateData;
import com.moengage.core.internal.rest.NetworkAuthenticationData;
import com.moengage.core.internal.utils.CoreUtility;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.network.StatsUploadRequest;
import com.moengage.inapp.internal.model.testinapp.TestInAppMeta;
import com.moengage.inapp.internal.model.testinapp.entity.TestInAppBatchEntity;
import com.moengage.inapp.internal.repository.remote.ApiManager;
import com.moengage.inapp.internal.repository.remote.Parser;
import com.moengage.inapp.internal.tasks.ShowTestInApp;
import com.moengage.inapp.internal.testinapp.TestInAppHelper;
import com.moengage.pushbase.model.NotificationPayload;
import com.moengage.pushbase.push.PushMessageListener;
import com.moloco.sdk.internal.D;
import com.moloco.sdk.internal.publisher.y;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.U$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.U$a$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.U$b;
import com.weather.corgikit.sdui.designlib.data.VideoListItem;
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRowKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.TravelTripChecklistKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.TravelTripChecklistRow;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonElement;

public final class BoundCall implements Function0 {
    /**
     * Chooses the target in invoke; values 0 to 28 have their own case and everything else takes
     * the default.
     */
    public final int kind;
    /**
     * Usually the first parameter of the target; for kinds 5, 13 and 24 it holds a Function1 or a
     * CoroutineScope rather than an object whose method is called.
     */
    public final Object receiver;
    /**
     * Second operand, whose required type depends on kind: a String for kind 15 but a UUID for
     * kind 16, though both expect a WorkManagerImpl receiver.
     */
    public final Object argument;

    /**
     * Nothing is validated here: a receiver or argument of the wrong type is accepted and only
     * fails with ClassCastException once invoke casts it.
     */
    public BoundCall(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // A null receiver or argument passes every cast, so it reaches the target unchanged, and
        // what happens then depends on that target.
        switch (kind) {
            case 0:
                return CoreUtility.a((CoreUtility) this.receiver, (String[]) this.argument);
            case 1:
                return ApiManager.a((ApiManager) this.receiver, (StatsUploadRequest) this.argument);
            case 2:
                return ApiManager.i((ApiManager) this.receiver, (DeviceType) this.argument);
            case 3:
                return ApiManager.c((ApiManager) this.receiver, (String) this.argument);
            case 4:
                return Parser.c((Parser) this.receiver, (JsonElement) this.argument);
            case 5:
                return VideoPlayerPlaylistRowKt.d((Function1) this.receiver, (VideoListItem.Video) this.argument);
            case 6:
                // Kinds 6, 7 and 8 share the same receiver type and differ only in the argument
                // type, so the kind must match the state data object passed.
                return CampaignsCoreStateObserver.f((CampaignsCoreStateObserver) this.receiver, (UserStateData) this.argument);
            case 7:
                return CampaignsCoreStateObserver.b((CampaignsCoreStateObserver) this.receiver, (AppStateData) this.argument);
            case 8:
                return CampaignsCoreStateObserver.d((CampaignsCoreStateObserver) this.receiver, (ActivityStateData) this.argument);
            case 9:
                return BaseNotifier.c((BaseNotifier) this.receiver, (BaseData) this.argument);
            case 10:
                return StateCache.c((StateCache) this.receiver, (Function1) this.argument);
            case 11:
                return ShowTestInApp.f((ShowTestInApp) this.receiver, (CampaignPayload) this.argument);
            case 12:
                return SelectionManager_androidKt.f((SelectionManager) this.receiver, (MutableState) this.argument);
            case 13: {
                // Unlike the other kinds, the receiver goes second and the argument first in this
                // call, so swapping the constructor operands would fail the casts.
                CoroutineScope scope = (CoroutineScope) receiver;
                return TextFieldSelectionManager_androidKt.g((Function1) argument, scope);
            }
            case 14:
                return TextFieldSelectionManager_androidKt.k((TextFieldSelectionManager) this.receiver, (MutableState) this.argument);
            case 15:
                return CancelWorkRunnable.f((WorkManagerImpl) this.receiver, (String) this.argument);
            case 16:
                return CancelWorkRunnable.c((WorkManagerImpl) this.receiver, (UUID) this.argument);
            case 17:
                // Kind 17 needs the Jwt subtype, while kind 18 accepts any
                // NetworkAuthenticationData; a non-Jwt value given with kind 17 fails the cast.
                return AuthenticationHandler.l((AuthenticationHandler) this.receiver, (NetworkAuthenticationData.Jwt) this.argument);
            case 18:
                return AuthenticationHandler.d((AuthenticationHandler) this.receiver, (NetworkAuthenticationData) this.argument);
            case 19:
                return TestInAppHelper.l((TestInAppHelper) this.receiver, (TestInAppMeta) this.argument);
            case 20:
                return TestInAppHelper.a((TestInAppHelper) this.receiver, (TestInAppBatchEntity) this.argument);
            case 21:
                return PushMessageListener.b((PushMessageListener) this.receiver, (NotificationPayload) this.argument);
            case 22:
                // Kinds 21 to 23 share the PushMessageListener receiver; the argument must be a
                // NotificationPayload, a Bundle or a String respectively to match.
                return PushMessageListener.c((PushMessageListener) this.receiver, (Bundle) this.argument);
            case 23:
                return PushMessageListener.f((PushMessageListener) this.receiver, (String) this.argument);
            case 24:
                return TravelTripChecklistKt.f((Function1) this.receiver, (TravelTripChecklistRow) this.argument);
            case 25:
                return MoEActivity$onCreate$4.b((MoEActivity) this.receiver, (String) this.argument);
            case 26:
                // Here the argument is cast to D itself and passed after the View receiver.
                return D.a((View) this.receiver, (D) this.argument);
            case 27:
                return y.b((MolocoInitializationListener) this.receiver, (MolocoInitStatus) this.argument);
            case 28:
                return U$a.a((View) this.receiver, (U$a$a) this.argument);
            default:
                // Any kind above 28 or below 0 lands here, so a mistaken kind shows up as a
                // ClassCastException on these Lifecycle casts rather than as an unknown-kind
                // error.
                return U$b.a((Lifecycle) this.receiver, (androidx.lifecycle.b) this.argument);
        }
    }
}
