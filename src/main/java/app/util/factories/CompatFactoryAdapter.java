/*
 * One object implements seven unrelated factory and callback interfaces, and kind picks the
 * behaviour only inside apply, construct and getConstructor. The methods fetch, get and then
 * ignore kind entirely. The static helpers only cast an Object to a platform type or read a field,
 * so callers can handle those types through this class. Nothing checks that an instance's kind
 * suits the interface it is used through, so the caller must pair them.
 */
package app.util.factories;

import android.adservices.topics.TopicsManager;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.ApkChecksum;
import android.media.AudioDescriptor;
import android.net.Uri;
import android.window.SplashScreenView;

import com.amplitude.quickjs.wrapper.MapCreator;
import com.appsflyer.internal.AFe1mSDK;
import com.appsflyer.internal.AFf1zSDK;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import io.bidmachine.Function;
import io.bidmachine.ads.networks.nast.NastParams;
import io.bidmachine.media3.extractor.DefaultExtractorsFactory;

import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

// Shared implementation of several factory and callback interfaces; kind selects the behaviour.
public final class CompatFactoryAdapter
    implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        MapCreator,
        AFe1mSDK,
        Continuation,
        Function,
        Transformer,
        ObjectConstructor {

  public CompatFactoryAdapter(int kind) {
    this.kind = kind;
  }

  public static AudioDescriptor asAudioDescriptor(Object value) {
    return (AudioDescriptor) value;
  }

  public static SplashScreenView asSplashScreenView(Object value) {
    return (SplashScreenView) value;
  }

  public static TopicsManager asTopicsManager(Object value) {
    return (TopicsManager) value;
  }

  public static ApkChecksum asApkChecksum(Object value) {
    return (ApkChecksum) value;
  }

  public static Class getTopicsManagerClass() {
    return TopicsManager.class;
  }

  public static ComponentName getTopActivity(ActivityManager.RunningTaskInfo runningTaskInfo) {
    return runningTaskInfo.topActivity;
  }

  /**
   * Kinds 5, 6 and 7 each go to a different NastParams helper. Any other kind treats value as a
   * MessagingClientEventExtension and returns its serialized bytes.
   */
  @Override
  public final Object apply(Object value) {
    return switch (kind) {
      case 5 -> NastParams.c(value);
      case 6 -> NastParams.a(value);
      case 7 -> NastParams.b(value);
      default -> ((MessagingClientEventExtension) value).toByteArray();
    };
  }

  @Override
  public final Object construct() {
    // Each call builds a fresh, empty container. Kinds 22 to 27 choose a list, concurrent map,
    // sorted map, ordered set, sorted set or deque. Kind 28 defers to ConstructorConstructor, and
    // every other kind yields a LinkedHashMap.
    return switch (kind) {
      case 22 -> new ArrayList<>();
      case 23 -> new ConcurrentHashMap<>();
      case 24 -> new ConcurrentSkipListMap<>();
      case 25 -> new LinkedHashSet<>();
      case 26 -> new TreeSet<>();
      case 27 -> new ArrayDeque<>();
      case 28 -> ConstructorConstructor.c();
      default -> new LinkedHashMap<>();
    };
  }

  @Override
  public final Map fetch(Uri uri) {
    return AFf1zSDK.a(uri);
  }

  @Override
  public final Map get() {
    // A new HashMap is made per call, so separate callers never share one map.
    return new HashMap<>();
  }

  @Override
  public final Constructor getConstructor() {
    // Kind 8 takes the constructor from DefaultExtractorsFactory.c and every other kind takes it
    // from DefaultExtractorsFactory.b.
    return switch (kind) {
      case 8 -> DefaultExtractorsFactory.c();
      default -> DefaultExtractorsFactory.b();
    };
  }

  @Override
  public final Object then(Task task) {
    return FcmBroadcastProcessor.d(task);
  }

  public final int kind;
}
