/*
 * Builds a request body from the current contents of a metric registry and sends it through an
 * AmazonServices client each time report() runs. The two-argument constructor creates that client
 * as a queue from the Glue settings in the DAL config, while the three-argument one accepts any
 * client. Each report reads the registry, sends the body, then logs it at verbose level.
 */
package com.weather.Weather.metric;

import com.weather.dal2.aws.services.AmazonServices;
import com.weather.dal2.config.DalConfigManager;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.metric.GluePayloadProvider;
import com.weather.util.metric.MetricEnvironment;
import com.weather.util.metric.MetricRegistry;
import com.weather.util.metric.MetricReporter;
import com.weather.util.metric.PayloadProvider;

/**
 * {@code GlueMetricReporter} builds a request body from the {@link MetricRegistry} and
 * then sends it to Glue via {@link AmazonServices#send(String)}.
 */
public class GlueMetricReporter implements MetricReporter {
    private static final String LOG_TAG = GlueMetricReporter.class.getSimpleName();
    
    private final MetricEnvironment env;
    private final MetricRegistry registry;
    private final PayloadProvider payloadProvider;
    private final AmazonServices aws;
    
    public GlueMetricReporter(MetricEnvironment env, MetricRegistry registry) {
        this(env, registry, AmazonServices.newQueue(DalConfigManager.INSTANCE.getDalConfig().getGlueConfig()));
    }
    
    public GlueMetricReporter(MetricEnvironment env, MetricRegistry registry, AmazonServices aws) {
        this.env = env;
        this.registry = registry;
        this.aws = aws;
        // Both constructors set this provider, and it is not a parameter, so every instance
        // formats its body with GluePayloadProvider.
        payloadProvider = new GluePayloadProvider();
    }    
    
    @Override
    public void report() {
        String requestBody = payloadProvider.getRequestBody(env, registry);
        // The log line comes after the send, so only bodies that send returned from without
        // throwing get logged.
        aws.send(requestBody);
        LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_METRICS, "Sent metrics to glue server " + requestBody);
    }
    
}
