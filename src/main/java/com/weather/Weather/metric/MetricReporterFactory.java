package com.weather.Weather.metric;

import com.weather.dal2.config.DalConfigManager;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.metric.CompositeMetricReporter;
import com.weather.util.metric.LogcatMetricReporter;
import com.weather.util.metric.MetricEnvironment;
import com.weather.util.metric.MetricRegistry;
import com.weather.util.metric.MetricReporter;
import com.weather.util.metric.MinorityReportPayloadProvider;
import com.weather.util.metric.SamplingMetricReporter;
import com.weather.util.metric.WebServiceMetricReporter;

import java.util.concurrent.Executor;

/**
 * Reduces boiler plate code by managing the creation of a {@link MetricReporter} instance.
 */
public final class MetricReporterFactory {
    private static MetricReporter metricReporter;  // shared instance
    
    private MetricReporterFactory() {}

    /**
     * Return the shared instance, creating it on first use.
     * @param executor an {@link Executor}
     * @param env an {@link MetricEnvironment}
     * @return {@link MetricReporter}
     */
    public static MetricReporter createReporter(Executor executor, MetricEnvironment env) {
        return createReporter(executor, env, false);
    }
    
    ///CLOVER:OFF
    static MetricReporter createReporter(Executor executor, MetricEnvironment env, boolean forceCreate) {
        // Every reporter built below shares this one registry.
        MetricRegistry registry = MetricRegistry.getInstance();
        // Once an instance exists, executor and env are ignored unless forceCreate is set;
        // forceCreate replaces the shared instance for all later callers.
        if (metricReporter == null || forceCreate) {
            
            /**
             * Create a {@link SamplingMetricReporter} and use a sampling percentage obtained from {@link DalConfigManager}
             * to scale the number of events sent through to Glue.
             */             
            float samplingPercentage = DalConfigManager.INSTANCE.getDalConfig().getGlueSamplingPercentage();
            // Only the Glue path is sampled; the percentage is read here, so a later config change
            // applies only after a forced rebuild.
            MetricReporter glueReporter = new SamplingMetricReporter(new GlueMetricReporter(env, registry), samplingPercentage);
            
            CompositeMetricReporter compositeReporter;
            // 2 is the verbose log level
            if (LogUtil.isLoggable(LoggingMetaTags.TWC_METRICS_REPORTER_MIN_REP_WEBSERVICE, 2)) {
                
                /**
                 * We DON'T sample on this branch.
                 */
                MetricReporter minorityReporter = new WebServiceMetricReporter.Builder(registry, env, executor)
                    .setPayloadProvider(new MinorityReportPayloadProvider())
                    .build();
                // The second reporter is chosen by the log level checked at creation time; a later
                // level change has no effect until a forced rebuild.
                compositeReporter = new CompositeMetricReporter(glueReporter, minorityReporter);
            }
            else {
                // Without verbose logging for the web-service tag, metrics still reach Glue and
                // are echoed to logcat instead.
                compositeReporter = new CompositeMetricReporter(glueReporter, new LogcatMetricReporter(registry));
            }
            
            metricReporter = compositeReporter;
        }
        
        return metricReporter;
    }
    ///CLOVER:ON
}
