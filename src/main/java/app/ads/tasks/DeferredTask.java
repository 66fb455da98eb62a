/*
 * Captures three object slots and a long so that one of two static calls can run later through
 * run(). The constructor used fixes both the selector and the types held in first, second and
 * third, and run() casts the slots back to those types.
 */
package app.ads.tasks;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.InAppBuilderKt;
import com.moengage.inapp.internal.model.frequencycapping.FrequencyData;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.s_2;

public final class DeferredTask
  implements Runnable
{
  // Chooses which captured call run() performs.
  public final int selector;
  public final Object first;
  public final Object second;
  public final Object third;
  public final long longValue;

  public DeferredTask(Context context, SdkInstance sdkInstance, FrequencyData frequencyData, long longValue)
  {
    this.selector = 1;
    this.first = context;
    this.second = sdkInstance;
    this.third = frequencyData;
    this.longValue = longValue;
  }

  @Override
  public final void run() {
    switch (selector)
    {
    case 0:
      // Only the metric constructor sets selector 0, so these casts match what it stored; here the
      // long is passed in second position to AnalyticsClient.b.
      Sdk.SDKMetric.SDKMetricType metricType = (Sdk.SDKMetric.SDKMetricType)this.first;
      s_2 constants = (s_2)this.second;
      String str = (String)this.third;
      AnalyticsClient.b(metricType, longValue, constants, str);
      return;
    }
    // Any other selector, in practice 1 from the Context constructor, lands here with the long as
    // the last argument.
    InAppBuilderKt.j((Context)this.first, (SdkInstance)this.second, (FrequencyData)this.third, longValue);
  }

  public DeferredTask(Sdk.SDKMetric.SDKMetricType metricType, long longValue, s_2 constants, String str)
  {
    this.selector = 0;
    this.first = metricType;
    this.longValue = longValue;
    this.second = constants;
    this.third = str;
  }
}
