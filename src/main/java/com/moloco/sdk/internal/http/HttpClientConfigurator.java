/*
 * Wraps HTTP client configuration as a one-argument callback. Each instance holds the SDK init
 * dependencies, the init config and a selector, and invoke() forwards all three with its argument
 * to one of three HttpClientSetup methods. Selector 0 configures the client, 1 the default
 * request, and any other value the headers. The caller must pass the argument type that matches
 * the selector.
 */
package com.moloco.sdk.internal.http;

import com.moloco.sdk.internal.services.SdkInitConfig;
import com.moloco.sdk.internal.services.SdkInitDependencies;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.http.HeadersBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Passes the client config, default request builder or headers builder to {@link HttpClientSetup};
 * {@code classId} selects which one.
 */
public final class HttpClientConfigurator implements Function1 {

  public final int classId;

  public final SdkInitDependencies sdkInitDependencies;

  public final SdkInitConfig sdkInitConfig;

  public HttpClientConfigurator(SdkInitDependencies sdkInitDependencies, SdkInitConfig sdkInitConfig, int classId) {
    this.classId = classId;
    this.sdkInitDependencies = sdkInitDependencies;
    this.sdkInitConfig = sdkInitConfig;
  }

  /**
   * The argument is cast to the type the selected case expects. A mismatched type fails with
   * ClassCastException, for example a HeadersBuilder passed while classId is 0.
   */
  @Override
  public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                SdkInitConfig serviceLocator = this.sdkInitConfig;
                return HttpClientSetup.configureClient(this.sdkInitDependencies, serviceLocator, (HttpClientConfig) obj);
            case 1:
                SdkInitConfig serviceLocator2 = this.sdkInitConfig;
                return HttpClientSetup.configureDefaultRequest(this.sdkInitDependencies, serviceLocator2, (DefaultRequest.DefaultRequestBuilder) obj);
            // Every selector other than 0 and 1 ends up here, so an unknown id configures headers
            // instead of failing.
            default:
                SdkInitConfig serviceLocator3 = this.sdkInitConfig;
                return HttpClientSetup.configureHeaders(this.sdkInitDependencies, serviceLocator3, (HeadersBuilder) obj);
        }
    }
}
