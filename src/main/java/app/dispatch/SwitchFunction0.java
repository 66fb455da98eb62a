/*
 * Bundles a receiver and an argument into one Function0 whose invoke() calls one of thirty static
 * functions, chosen by the selector fixed at construction, and returns that call's result
 * unchanged. Callers pick a selector and must supply objects of the types that case casts to;
 * nothing checks this until invoke() runs. The class holds no other state, so each repeated
 * invoke() repeats the same forwarded call.
 */
package app.dispatch;

import android.app.Activity;
import android.os.Bundle;

import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.AnchoredDraggableState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.inmobi.ads.InMobiBanner;
import com.moengage.campaigns.core.internal.repository.entity.ulink.UniversalLinkClickMetaEntity;
import com.moengage.campaigns.core.internal.repository.local.LocalRepositoryImpl;
import com.moengage.core.internal.authorization.AuthenticationHandler;
import com.moengage.core.internal.data.DataTrackingHandler;
import com.moengage.core.internal.data.ScreenNameTrackingHelper;
import com.moengage.core.internal.data.device.DeviceAddHandler;
import com.moengage.core.internal.model.network.data.DeviceAddResponse;
import com.moengage.core.internal.notifier.appstate.AppState;
import com.moengage.core.internal.notifier.appstate.AppStateData;
import com.moengage.core.internal.notifier.appstate.GlobalAppStateNotifier;
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData;
import com.moengage.core.internal.notifier.userstate.UserStateData;
import com.moengage.core.internal.notifier.userstate.UserStateNotifier;
import com.moengage.core.internal.rest.NetworkAuthenticationData;
import com.moengage.core.model.MoERequestFailure;
import com.moengage.core.task.MoEResult;
import com.moengage.core.task.MoETaskController;
import com.moengage.firebase.internal.observer.FcmStateObserver;
import com.moengage.firebase.internal.observer.GlobalFcmStateObserver;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.model.testinapp.entity.TestInAppBatchEntity;
import com.moengage.inapp.internal.testinapp.TestInAppHelper;
import com.moengage.inapp.internal.usersession.UserSessionChangeHandler;
import com.moengage.pushbase.model.NotificationPayload;
import com.moengage.pushbase.push.PushMessageListener;
import com.weather.corgikit.sdui.designlib.data.VideoListItem;
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRowKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.TravelTripChecklistKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.TravelTripChecklistRow;

import java.util.Map;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SwitchFunction0
  implements Function0
{
  // Chooses which captured call invoke() performs.
  public final int selector;
  /**
   * Cast per case; in cases 1, 2 and 7 to 9 it is a Function1 handed to the callee, in 18 an
   * AppState and in 26 a CoroutineScope, rather than an instance of the class whose method is
   * called.
   */
  public final Object receiver;
  /**
   * Cases 7 and 25 pass this without a cast, so any object, null included, reaches those callees;
   * in the other cases a null also survives the cast and is forwarded.
   */
  public final Object argument;

  /**
   * No check ties the selector to the types of receiver and argument here; a mismatch shows up
   * only as a ClassCastException when invoke() runs.
   */
  public SwitchFunction0(Object receiver, Object argument, int selector)
  {
    this.selector = selector;
    this.receiver = receiver;
    this.argument = argument;
  }

  @Override
  public final Object invoke() {
    switch (selector)
    {
    case 0:
      return TestInAppHelper.a((TestInAppHelper)receiver, (TestInAppBatchEntity)argument);
    case 1:
      // Cases 1 and 2 follow the same shape: receiver is the Function1 and argument the video item
      // or checklist row given to it.
      return VideoPlayerPlaylistRowKt.invokeVideoClick((Function1)receiver, (VideoListItem.Video)argument);
    case 2:
      return TravelTripChecklistKt.invokeRowTap((Function1)receiver, (TravelTripChecklistRow)argument);
    case 3:
      // Cases 3 and 4 share a WorkManagerImpl receiver and differ only in the argument type, a
      // String in case 3 and a UUID in case 4.
      return CancelWorkRunnable.f((WorkManagerImpl)receiver, (String)argument);
    case 4:
      return CancelWorkRunnable.c((WorkManagerImpl)receiver, (UUID)argument);
    case 5:
      // Case 5 accepts the general NetworkAuthenticationData, while case 6 needs the nested Jwt
      // type specifically.
      return AuthenticationHandler.d((AuthenticationHandler)receiver, (NetworkAuthenticationData)argument);
    case 6:
      return AuthenticationHandler.l((AuthenticationHandler)receiver, (NetworkAuthenticationData.Jwt)argument);
    case 7:
      // Cases 7 to 9 all take a Function1 receiver; case 7 forwards the argument uncast, 8 expects
      // a MoERequestFailure and 9 a MoEResult.
      return MoETaskController.e((Function1)receiver, argument);
    case 8:
      return MoETaskController.d((Function1)receiver, (MoERequestFailure)argument);
    case 9:
      return MoETaskController.b((Function1)receiver, (MoEResult)argument);
    case 10:
      return UserSessionChangeHandler.c((UserSessionChangeHandler)receiver, (UserStateData)argument);
    case 11:
      return UserSessionChangeHandler.e((UserSessionChangeHandler)receiver, (InAppController)argument);
    case 12:
      return UserSessionChangeHandler.g((UserSessionChangeHandler)receiver, (Map)argument);
    case 13:
      return PushMessageListener.b((PushMessageListener)receiver, (NotificationPayload)argument);
    case 14:
      return PushMessageListener.c((PushMessageListener)receiver, (Bundle)argument);
    case 15:
      return PushMessageListener.f((PushMessageListener)receiver, (String)argument);
    case 16:
      return LocalRepositoryImpl.b((LocalRepositoryImpl)receiver, (Map)argument);
    case 17:
      return LocalRepositoryImpl.r((LocalRepositoryImpl)receiver, (UniversalLinkClickMetaEntity)argument);
    case 18:
      return GlobalAppStateNotifier.a((AppState)receiver, (Activity)argument);
    case 19:
      return InMobiBanner.a((InMobiBanner)receiver, (byte[])argument);
    case 20:
      // Cases 20 and 21 both take a String argument, so mixing up their selectors still passes the
      // casts and calls the other method without any error.
      return DataTrackingHandler.c((DataTrackingHandler)receiver, (String)argument);
    case 21:
      return ScreenNameTrackingHelper.a((ScreenNameTrackingHelper)receiver, (String)argument);
    case 22:
      // Cases 22 and 23 share an FcmStateObserver receiver and differ in the state object,
      // UserStateData or SdkTrackingStateData.
      return FcmStateObserver.e((FcmStateObserver)receiver, (UserStateData)argument);
    case 23:
      return FcmStateObserver.c((FcmStateObserver)receiver, (SdkTrackingStateData)argument);
    case 24:
      return GlobalFcmStateObserver.d((GlobalFcmStateObserver)receiver, (AppStateData)argument);
    case 25:
      return AnchoredDraggableState.c((AnchoredDraggableState)receiver, argument);
    case 26:
      return BasicTooltipKt.c((CoroutineScope)receiver, (TooltipState)argument);
    case 27:
      return DeviceAddHandler.x((DeviceAddHandler)receiver, (DeviceAddResponse)argument);
    case 28:
      return UserStateNotifier.q((UserStateNotifier)receiver, (Map)argument);
    // Selector 29 and any value outside 0 to 28, negatives included, take this branch, so a
    // mistyped selector still calls UserStateNotifier.j and fails only if the casts do.
    default:
      return UserStateNotifier.j((UserStateNotifier)receiver, (String)argument);
    }
  }
}
