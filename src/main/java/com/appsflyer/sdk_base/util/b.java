/*
 * Wraps five different no-argument bodies in one Callable. It keeps a captured object and an int
 * index, and call() casts that object to the type the selected body expects and returns the body's
 * result. Indexes 0 to 3 pick named bodies, and any other value runs the JavaScriptReplyProxyImpl
 * body.
 */
package com.appsflyer.sdk_base.util;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;

import com.amplitude.experiment.DefaultExperimentClient;
import com.newrelic.agent.android.aei.AEITraceReporter;

import java.io.File;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

// Merged Callable lambdas: the index picks which body runs against the captured object.
public final class b implements Callable {
  public final int a;
  public final Object b_3;

  /**
   * The parameter order (object first, then index) is the reverse of the field order, so callers
   * must pass the captured object before the index.
   */
  public b(Object obj, int i) {
    this.a = i;
    this.b_3 = obj;
  }

  @Override
  public Object call() {
    switch (a) {
      case 0: return ContentProviderFetcher.a((ContentProviderFetcher) b_3);
      case 1: return AEITraceReporter.a((AEITraceReporter) b_3);
      case 2: return DefaultExperimentClient.d((DefaultExperimentClient) b_3);
      case 3: return com.vungle.ads.internal.session.b.a((File) b_3);
      default: return JavaScriptReplyProxyImpl.a((JsReplyProxyBoundaryInterface) b_3);
    }
  }
}
