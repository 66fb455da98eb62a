/*
 * Lets one class stand in for many single-method callback interfaces, each instance holding one
 * target and an int kind. Every interface method casts target to the type it needs and forwards
 * it, with the call's arguments, to a static helper. Only apply, construct, onActivityResult,
 * onFailure, run, sendMapLoadingError and then branch on kind, and the others ignore it. The casts
 * happen only when a callback fires, so a target whose type does not fit the chosen kind is
 * accepted by the constructor and fails later with ClassCastException.
 */
package app.callbacks3;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.crypto.PublicKeyImpl;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.maps.CameraChangedCoalesced;
import com.mapbox.maps.CameraChangedCoalescedCallback;
import com.mapbox.maps.MapController;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.SnapshotResultCallback;
import com.mapbox.maps.debugoptions.DebugOptionsController;
import com.mapbox.maps.plugin.MapPluginRegistry;
import com.moengage.cards.core.listener.CardAvailableListener;
import com.moengage.cards.core.model.CardData;
import com.moengage.firebase.internal.TokenRegistrationHandler;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivity;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;
import com.weather.corgikit.analytics.util.MoEngageCardsProviderDelegate;
import com.weather.corgikit.location.GPSEnabler;
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptModuleKt;
import com.weather.helios.config.RawJsonAdConfigsConverterFactory;
import com.weather.pangea.mapbox.internal.AndroidMapboxSnapshotterKt;
import com.weather.pangea.source.interpolation.DataStripe;
import com.weather.pangea.source.interpolation.DataStripeKt;
import com.weather.pangea.visual.StyleOptionsConverter;
import com.weather.permissions.LocationPermissionRequester;
import com.weather.permissions.NotificationPermissionRequester;
import com.weather.permissions.PermissionRequestMapper;
import com.weather.permissions.PermissionRequester;
import com.weather.permissions.PermissionResultHandler;
import com.weather.util.logging.Logger;

import io.bidmachine.CustomParams;
import io.bidmachine.Executable;
import io.bidmachine.displays.PlacementBuilder;
import io.bidmachine.media3.extractor.BinarySearchSeeker;
import io.bidmachine.media3.extractor.FlacStreamMetadata;
import io.bidmachine.protobuf.sdk.Placement;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.Signature;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import retrofit2.Converter;

// Shared implementation of many single-method callbacks; kind selects the target each call forwards to
public final class CallbackDispatcher
        implements ActivityResultCallback, ObjectConstructor, Expected.Transformer, OnFailureListener,
                CameraChangedCoalescedCallback, MapLoadingErrorDelegate, CardAvailableListener, OnCanceledListener,
                Converter, SnapshotResultCallback, DataStripe, Function, Predicate,
                DefaultTrackSelector.TrackInfo.Factory, OnCompleteListener,
                BinarySearchSeeker.SeekTimestampConverter, InputConnectionCompat.OnCommitContentListener,
                Continuation, Executable {
    /**
     * The values tested are 0, 1, 4, 5, 6, 9, 17 to 20 and 27, and any other value lands in the
     * default branch of each method that switches.
     */
    public final int kind;
    /**
     * Stored as Object and cast again in each method, so its runtime type must match the interface
     * this instance is registered as.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        // Every kind other than 17 to 20 maps through applyMapper, so an instance built with, say,
        // kind 0 still works as a Function as long as target is a PermissionRequestMapper.
        switch (this.kind) {
            case 17:
                return LocationPermissionRequester.mapRequest((PermissionRequestMapper) this.target, obj);
            case 18:
                return LocationPermissionRequester.mapResult((PermissionRequestMapper) this.target, obj);
            case 19:
                return NotificationPermissionRequester.handleRequest((PermissionResultHandler) this.target, obj);
            case 20:
                return NotificationPermissionRequester.handleResult((PermissionResultHandler) this.target, obj);
            default:
                return PermissionRequester.applyMapper((PermissionRequestMapper) this.target, obj);
        }
    }

    @Override
    public Object construct() {
        // The kind picks the branch and also fixes what target must be: kind 1 needs a reflective
        // Constructor, and any other kind needs a Class.
        switch (this.kind) {
            case 1:
                return ConstructorConstructor.e((Constructor) this.target);
            default:
                return ConstructorConstructor.a((Class) this.target);
        }
    }

    @Override
    public Object convert(Object obj) throws IOException {
        // The response must be a ResponseBody, and an IOException from the helper propagates to
        // Retrofit's caller.
        return RawJsonAdConfigsConverterFactory.convertResponse((Converter) this.target, (ResponseBody) obj);
    }

    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, i, trackGroup, iArr);
    }

    @Override
    public void execute(Object obj) {
        PlacementBuilder.a((Placement.Builder) this.target, (CustomParams) obj);
    }

    @Override
    public float get(int i) {
        // Here target is the float array itself, and this class adds no bounds check of its own
        // before reading index i.
        return DataStripeKt.valueAt((float[]) this.target, i);
    }

    @Override
    public Object invoke(Object obj) {
        // The Java Signature in target is paired with a Mapbox Signature argument, and the two
        // share a simple name, which is why the argument type is fully qualified.
        return PublicKeyImpl.a((Signature) this.target, (com.mapbox.common.crypto.Signature) obj);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Kind 9 is tested before the nonzero check, so it never reaches VastActivity. For
        // example, kind 3 goes to VastActivity, and only kind 0 reaches PaywallActivity, where the
        // result is cast to PaywallResult instead of ActivityResult.
        int i = this.kind;
        if (i == 9) {
            MraidActivity.a((MraidActivity) this.target, (ActivityResult) obj);
        } else if (i != 0) {
            VastActivity.a((VastActivity) this.target, (ActivityResult) obj);
        } else {
            PaywallActivity.g((PaywallActivity) this.target, (PaywallResult) obj);
        }
    }

    @Override
    public void onCanceled() {
        SmartRatingsPromptModuleKt.logCanceled((Logger) this.target);
    }

    @Override
    public void onCardAvailable(CardData cardData) {
        MoEngageCardsProviderDelegate.handleCardAvailable((MoEngageCardsProviderDelegate) this.target, cardData);
    }

    @Override
    public void onComplete(Task task) {
        // Target must be a Context, and the completed Task is forwarded whole, with no check here
        // of whether it succeeded.
        TokenRegistrationHandler.i((Context) this.target, task);
    }

    @Override
    public void onFailure(Exception exc) {
        // Only kind 4 reaches GoogleDeviceLocationProvider, and every other kind treats target as
        // a GPSEnabler.
        if (this.kind != 4) {
            GPSEnabler.handleEnableFailure((GPSEnabler) this.target, exc);
        } else {
            GoogleDeviceLocationProvider.g((GoogleDeviceLocationProvider) this.target, exc);
        }
    }

    @Override
    public void onSnapshotResult(Bitmap bitmap, String str) {
        AndroidMapboxSnapshotterKt.deliverSnapshot((Function2) this.target, bitmap, str);
    }

    @Override
    public void run(CameraChangedCoalesced cameraChangedCoalesced) {
        // The same camera event reaches a MapPluginRegistry for kind 5 and a
        // DebugOptionsController for every other kind.
        switch (this.kind) {
            case 5:
                MapController.b((MapPluginRegistry) this.target, cameraChangedCoalesced);
                return;
            default:
                DebugOptionsController.a((DebugOptionsController) this.target, cameraChangedCoalesced);
                return;
        }
    }

    @Override
    public void sendMapLoadingError(MapLoadingError mapLoadingError) {
        // Kind 6 expects a NativeObserver target, and otherwise target must be the MapboxMap
        // itself.
        switch (this.kind) {
            case 6:
                MapboxMap.t((NativeObserver) this.target, mapLoadingError);
                return;
            default:
                MapboxMap.v((MapboxMap) this.target, mapLoadingError);
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        return PermissionRequester.acceptsResult((StyleOptionsConverter) this.target, obj);
    }

    @Override
    public Object then(Task task) {
        // Kind 27 continues with the SessionReportingCoordinator. Any other kind needs a
        // CountDownLatch target, and the helper's return value becomes the continuation result.
        switch (this.kind) {
            case 27:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
            default:
                return Utils.a((CountDownLatch) this.target, task);
        }
    }

    @Override
    public long timeUsToTargetTime(long j) {
        // The long is passed straight to getSampleNumber, and its result is returned as the target
        // time with no scaling in this class.
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }
}
