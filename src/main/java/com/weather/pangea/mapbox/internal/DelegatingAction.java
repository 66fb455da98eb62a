/*
 * Packs a receiver and one argument into a no-argument function so a call can be held as a value
 * and run later through invoke(). Both values are stored untyped, and the variant picked at
 * construction fixes which of thirty static calls runs, and so which types the two values must
 * have. The cases span location-plugin listener removal, tile cache disposable removal,
 * full-screen media handling, repository writes, activity and user-state notifications, task
 * result delivery, tooltips, draggable state and view handling. Nothing runs at construction, and
 * each invoke() repeats the chosen call with the same pair.
 */
package com.weather.pangea.mapbox.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.AnchoredDraggableState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.MutableState;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Gp;
import com.inmobi.media.Hp;
import com.inmobi.media.Nq;
import com.inmobi.media.Oq;
import com.inmobi.media.T5;
import com.inmobi.media.c_2;
import com.inmobi.media.l_2;
import com.inmobi.media.r_2;
import com.moengage.campaigns.core.internal.repository.entity.ulink.UniversalLinkClickMetaEntity;
import com.moengage.campaigns.core.internal.repository.local.LocalRepositoryImpl;
import com.moengage.core.internal.data.DataTrackingHandler;
import com.moengage.core.internal.data.ScreenNameTrackingHelper;
import com.moengage.core.internal.data.device.DeviceAddHandler;
import com.moengage.core.internal.data.deviceattributes.DeviceAttributeHandler;
import com.moengage.core.internal.model.analytics.UserSession;
import com.moengage.core.internal.model.network.data.DeviceAddResponse;
import com.moengage.core.internal.notifier.activitystate.ActivityState;
import com.moengage.core.internal.notifier.activitystate.GlobalActivityStateNotifier;
import com.moengage.core.internal.notifier.appstate.AppStateData;
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData;
import com.moengage.core.internal.notifier.userstate.UserStateData;
import com.moengage.core.internal.notifier.userstate.UserStateNotifier;
import com.moengage.core.model.MoERequestFailure;
import com.moengage.core.task.MoEResult;
import com.moengage.core.task.MoETaskController;
import com.moengage.firebase.internal.observer.FcmStateObserver;
import com.moengage.firebase.internal.observer.GlobalFcmStateObserver;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.usersession.UserSessionChangeHandler;
import com.weather.pangea.core.Disposable;
import com.weather.pangea.source.LoadingDataTileCacheProgress;
import com.weather.videokit.compose.FullScreenHandler;
import com.weather.videokit.compose.MediaPlayerComposableKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class DelegatingAction implements Function0 {
    // Selects which call invoke() makes with the two captured values.
    public final int variant;
    /**
     * Receiver or first parameter of the chosen call; its required type depends on the variant,
     * for example MapboxLocationPlugin for 0 and 1, a List for 2 and a Function1 for 8 to 10.
     */
    public final Object target;
    /**
     * Second parameter, cast to the type the chosen call expects, except in variants 8, 21 and 27,
     * which pass it on as a plain Object with no cast.
     */
    public final Object argument;

    /**
     * No check ties target and argument to the variant: a mismatch only shows when invoke() casts
     * and throws ClassCastException.
     */
    public DelegatingAction(Object target, Object argument, int variant) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Casting null succeeds in Java, so a null target or argument reaches the called method
        // unchanged, and what happens then is up to that method.
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 pass the plugin together with a LocationPluginCallback or an
                // IndicatorPositionListener, the listener type defined alongside this class, to
                // AndroidMapboxLocationPluginKt.
                return AndroidMapboxLocationPluginKt.removeLocationCallback((MapboxLocationPlugin) this.target, (LocationPluginCallback) this.argument);
            case 1:
                return AndroidMapboxLocationPluginKt.removeIndicatorListener((MapboxLocationPlugin) this.target, (IndicatorPositionListener) this.argument);
            case 2:
                return LoadingDataTileCacheProgress.removeDisposable((List) this.target, (Disposable) this.argument);
            case 3:
                return MediaPlayerComposableKt.exitFullScreenAndClick((FullScreenHandler) this.target, (MutableState) this.argument);
            case 4:
                return LocalRepositoryImpl.r((LocalRepositoryImpl) this.target, (UniversalLinkClickMetaEntity) this.argument);
            case 5:
                return LocalRepositoryImpl.b((LocalRepositoryImpl) this.target, (Map) this.argument);
            case 6:
                return GlobalActivityStateNotifier.c((ActivityState) this.target, (Intent) this.argument);
            case 7:
                return GlobalActivityStateNotifier.f((ActivityState) this.target, (Activity) this.argument);
            case 8:
                // Variants 8 to 10 all take a Function1 target and differ only in the argument's
                // type; variant 8 passes the argument uncast.
                return MoETaskController.e((Function1) this.target, this.argument);
            case 9:
                return MoETaskController.d((Function1) this.target, (MoERequestFailure) this.argument);
            case 10:
                return MoETaskController.b((Function1) this.target, (MoEResult) this.argument);
            case 11:
                return UserSessionChangeHandler.c((UserSessionChangeHandler) this.target, (UserStateData) this.argument);
            case 12:
                return UserSessionChangeHandler.e((UserSessionChangeHandler) this.target, (InAppController) this.argument);
            case 13:
                return UserSessionChangeHandler.g((UserSessionChangeHandler) this.target, (Map) this.argument);
            case 14:
                // Variant 14 requires the argument to be a byte array, and any other non-null
                // object fails the cast.
                return InMobiBanner.a((InMobiBanner) this.target, (byte[]) this.argument);
            case 15:
                return DataTrackingHandler.c((DataTrackingHandler) this.target, (String) this.argument);
            case 16:
                return ScreenNameTrackingHelper.a((ScreenNameTrackingHelper) this.target, (String) this.argument);
            case 17:
                return DeviceAddHandler.x((DeviceAddHandler) this.target, (DeviceAddResponse) this.argument);
            case 18:
                return FcmStateObserver.e((FcmStateObserver) this.target, (UserStateData) this.argument);
            case 19:
                return FcmStateObserver.c((FcmStateObserver) this.target, (SdkTrackingStateData) this.argument);
            case 20:
                return GlobalFcmStateObserver.d((GlobalFcmStateObserver) this.target, (AppStateData) this.argument);
            case 21:
                return AnchoredDraggableState.c((AnchoredDraggableState) this.target, this.argument);
            case 22:
                return BasicTooltipKt.c((CoroutineScope) this.target, (TooltipState) this.argument);
            case 23:
                // Variants 23 and 24 accept any View as target, and variant 26 any Context, so
                // subclasses such as an Activity are accepted.
                return Hp.a((View) this.target, (Gp) this.argument);
            case 24:
                return Oq.a((View) this.target, (Nq) this.argument);
            case 25:
                return c_2.a((c_2) this.target, (T5) this.argument);
            case 26:
                return r_2.a((Context) this.target, (l_2) this.argument);
            case 27:
                return DeviceAttributeHandler.f((DeviceAttributeHandler) this.target, this.argument);
            case 28:
                return UserStateNotifier.q((UserStateNotifier) this.target, (Map) this.argument);
            // Every variant above 28, and any negative one, ends here and needs a
            // UserStateNotifier target with a UserSession argument; 29 and 100 both reach this
            // call.
            default:
                return UserStateNotifier.m((UserStateNotifier) this.target, (UserSession) this.argument);
        }
    }
}
