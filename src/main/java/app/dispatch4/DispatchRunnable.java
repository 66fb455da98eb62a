/*
 * Packs one of twenty-seven deferred calls into a single Runnable. A constructor records an
 * integer kind and up to four argument objects. run() later switches on kind, casts the stored
 * objects to the types that call expects, and invokes one static method with them. The four slots
 * are untyped, so whoever builds an instance must put each object in the slot and with the type
 * that the matching case reads. Nothing is checked before run(), where a mismatch shows up as a
 * ClassCastException. No field changes after construction, so every run() repeats exactly the same
 * call.
 */
package app.dispatch4;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.amazon.aps.shared.util.APSNetworkManager;
import com.amplitude.android.engagement.bridge.AsyncNativeBridge;
import com.appsflyer.internal.AFc1bSDK;
import com.appsflyer.internal.AFi1aSDK;
import com.appsflyer.sdk_base.referrer.ReferrerProp;
import com.github.mustachejava.codes.ValueCode;
import com.github.mustachejava.util.LatchedWriter;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.inmobi.media.ub_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.mapbox.maps.GeoJSONSourceData;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.moengage.cards.core.internal.CardController;
import com.moengage.cards.core.internal.CardHelperInternal;
import com.moengage.cards.core.listener.CardAvailableListener;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.internal.ComplianceHelper;
import com.moengage.core.internal.data.DataTrackingHandler;
import com.moengage.core.internal.lifecycle.ActivityLifecycleHandler;
import com.moengage.core.internal.model.ActivityMetaData;
import com.moengage.core.internal.model.Attribute;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.SdkStatus;
import com.moengage.core.task.MoETask;
import com.moengage.inapp.internal.InAppBuilderKt;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.ViewHandler;
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta;
import com.moengage.inapp.internal.model.enums.StateUpdateType;
import com.moengage.inapp.internal.model.testinapp.TestInAppCampaignData;
import com.moengage.inapp.model.enums.InAppPosition;
import com.moengage.pushbase.internal.PushHelper;
import com.vungle.ads.internal.downloader.l_2;
import com.vungle.ads.internal.load.i_2;
import com.vungle.ads.internal.t2_2;

import io.bidmachine.media3.exoplayer.audio.AudioSink;
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink;
import io.bidmachine.rendering.internal.o_2;
import io.bidmachine.util.Executable;

import java.io.File;
import java.io.Writer;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonObject;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
   /**
    * Chooses the branch in run(). Values 0 to 25 pick a listed case; every other value, negative
    * ones included, falls to the default ComplianceHelper call.
    */
   public final int kind;
   /**
    * Untyped argument slots whose meaning depends on kind. A slot's name does not decide its
    * position in the target call: case 7, for example, passes second as the first argument and
    * first as the third.
    */
   public final Object first;
   public final Object third;
   public final Object second;
   public final Object fourth;

   // The trailing boolean only tells this overload apart from the (Object, Object, Object, Object, int) one.
   public DispatchRunnable(int kind, Object first, Object third, Object second, Object fourth, boolean marker) {
      // Parameters arrive as first, third, second, fourth, unlike the int-last constructor below,
      // so switching a caller between the two overloads also means swapping the two middle
      // arguments.
      this.kind = kind;
      this.first = first;
      this.third = third;
      this.second = second;
      this.fourth = fourth;
   }

   @Override
   public final void run() {
      // No case falls through: each one returns right after its single call, and the default
      // branch ends the method.
      switch(this.kind) {
         case 0:
            t2_2.a((t2_2)this.first, (Context)this.second, (String)this.third, (Lazy)this.fourth);
            return;
         case 1:
            AFi1aSDK.g((AFi1aSDK)this.first, (Context)this.second, (ReferrerProp)this.third, (AFc1bSDK)this.fourth);
            return;
         case 2:
            DataTrackingHandler.h((DataTrackingHandler)this.first, (Context)this.second, (Attribute)this.third, (MoETask)this.fourth);
            return;
         case 3:
            // Cases 3 and 4 both call a method named a on c_2, and the casts decide which overload
            // Java binds. Here the types are File, c_2, l_2, i_2; in case 4 they are l_2, i_2, c_2
            // and the downloader c_2. Reordering these casts would bind a different overload or
            // fail to compile.
            com.vungle.ads.internal.load.c_2.a((File)this.first, (com.vungle.ads.internal.load.c_2)this.second, (l_2)this.third, (i_2)this.fourth);
            return;
         case 4:
            com.vungle.ads.internal.load.c_2.a((l_2)this.first, (i_2)this.second, (com.vungle.ads.internal.load.c_2)this.third, (com.vungle.ads.internal.downloader.c_2)this.fourth);
            return;
         case 5:
            // Passes third before second, so the slot order stored by the caller must match this
            // argument order, not the field names.
            ub_2.a((ub_2)this.first, (String)this.third, (String)this.second, (String)this.fourth);
            return;
         case 6:
            UserMetadata.b((UserMetadata)this.first, (String)this.third, (Map)this.second, (List)this.fourth);
            return;
         case 7:
            InMobiSdk.a((Context)this.second, (String)this.third, (JSONObject)this.first, (SdkInitializationListener)this.fourth);
            return;
         case 8:
            CardController.k((CardAvailableListener)this.first, (CardController)this.second, (List)this.third, (Map)this.fourth);
            return;
         case 9:
            CardHelperInternal.b((List)this.first, (Context)this.second, (SdkInstance)this.third, (CardHelperInternal)this.fourth);
            return;
         case 10:
            ValueCode.a((ValueCode)this.first, (Writer)this.second, (Callable)this.third, (LatchedWriter)this.fourth);
            return;
         case 11:
            GeoJsonSource.b((MapboxStyleManager)this.first, (GeoJsonSource)this.second, (String)this.third, (GeoJSONSourceData)this.fourth);
            return;
         case 12:
            GeoJsonSource.a((MapboxStyleManager)this.first, (String)this.third, (GeoJsonSource)this.second, (Date)this.fourth);
            return;
         case 13:
            InAppBuilderKt.c((Context)this.second, (SdkInstance)this.first, (StateUpdateType)this.fourth, (String)this.third);
            return;
         case 14:
            InAppBuilderKt.b((SdkInstance)this.first, (Context)this.second, (TestInAppCampaignData)this.third, (JsonObject)this.fourth);
            return;
         case 15:
            InAppController.T0((InAppController)this.first, (Context)this.second, (InAppPosition)this.third, (MoETask)this.fourth);
            return;
         case 16:
            ViewHandler.r((ViewHandler)this.first, (Context)this.second, (InAppConfigMeta)this.fourth, (String)this.third);
            return;
         case 17:
            APSNetworkManager.a((APSNetworkManager)this.first, (String)this.third, (String)this.second, (String)this.fourth);
            return;
         case 18:
            ActivityLifecycleHandler.d((ActivityLifecycleHandler)this.first, (Bundle)this.third, (Context)this.second, (ActivityMetaData)this.fourth);
            return;
         case 19:
            // Case 19 goes to the DefaultAudioSink in the io.bidmachine media3 package and case 23
            // to the androidx one. Both read the four slots in the same order, so kind alone
            // decides which library receives the AudioTrack.
            DefaultAudioSink.a((AudioTrack)this.first, (AudioSink.Listener)this.second, (Handler)this.third, (AudioSink.AudioTrackConfig)this.fourth);
            return;
         case 20:
            PushHelper.i((SdkInstance)this.first, (Context)this.second, (Intent)this.third, (MoETask)this.fourth);
            return;
         case 21:
            AsyncNativeBridge.a((AsyncNativeBridge.AsyncHandler)this.first, (String)this.third, (JsonObject)this.second, (AsyncNativeBridge)this.fourth);
            return;
         case 22:
            o_2.b((o_2)this.first, (Context)this.second, (Uri)this.third, (Executable)this.fourth);
            return;
         case 23:
            androidx.media3.exoplayer.audio.DefaultAudioSink.c((AudioTrack)this.first, (androidx.media3.exoplayer.audio.AudioSink.Listener)this.second, (Handler)this.third, (androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig)this.fourth);
            return;
         case 24:
            MoEAnalyticsHelper.l((SdkInstance)this.first, (Context)this.second, (Map)this.third, (MoETask)this.fourth);
            return;
         case 25:
            MoEAnalyticsHelper.b((SdkInstance)this.first, (Context)this.second, (String)this.third, (MoETask)this.fourth);
            return;
         // Reached for kind 26 and for any value outside 0 to 25, so an unlisted kind lands here
         // and casts first to ComplianceHelper, whatever first holds.
         default:
            ComplianceHelper.p((ComplianceHelper)this.first, (Context)this.second, (SdkStatus)this.third, (Function0)this.fourth);
      }
   }

   /**
    * Builds a kind 13 instance. The arguments go into the slots that case 13 reads, so run() calls
    * InAppBuilderKt.c(context, sdkInstance, updateType, value) in this same order.
    */
   public DispatchRunnable(Context context, SdkInstance sdkInstance, StateUpdateType updateType, String value) {
      this.kind = 13;
      this.second = context;
      this.first = sdkInstance;
      this.fourth = updateType;
      this.third = value;
   }

   /**
    * Builds a kind 7 instance. run() then calls InMobiSdk.a(context, value, json, listener),
    * because case 7 reads second, third, first, fourth.
    */
   public DispatchRunnable(Context context, String value, JSONObject json, SdkInitializationListener listener) {
      this.kind = 7;
      this.second = context;
      this.third = value;
      this.first = json;
      this.fourth = listener;
   }

   /**
    * Builds a kind 16 instance. configMeta goes into fourth and value into third, so run() calls
    * ViewHandler.r(viewHandler, context, configMeta, value).
    */
   public DispatchRunnable(ViewHandler viewHandler, Context context, InAppConfigMeta configMeta, String value) {
      this.kind = 16;
      this.first = viewHandler;
      this.second = context;
      this.fourth = configMeta;
      this.third = value;
   }

   /**
    * General form, with the slots in natural order and kind last. For example, new
    * DispatchRunnable(a, b, c, d, 24) makes run() call MoEAnalyticsHelper.l(a, b, c, d), with a an
    * SdkInstance, b a Context, c a Map and d a MoETask.
    */
   public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }
}
