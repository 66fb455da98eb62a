/*
 * Times app launches by watching every activity's lifecycle and driving the fresh and background
 * launch metrics on a MonitorApi. A count of started activities separates foreground from
 * background. The first start subscribes to the monitor's stream and forwards each event to New
 * Relic with the recorded activity sequence attached. It also begins a background launch unless a
 * fresh launch is active. The last stop, or a pause of the target activity, clears both metrics.
 * startFreshLaunchTracking starts the fresh launch metric and drops it unless an app task's base
 * intent names a declared activity.
 */
package com.weather.Weather.performance.monitor

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.lifecycle.LifecycleObserver

import com.weather.Weather.app.NoLocationActivity
import com.weather.Weather.daybreak.onboarding.AppOnboardingActivity
import com.weather.Weather.performance.extensions.addWaitingForUserAttribute
import com.weather.Weather.performance.newrelic.NewRelicAppMetricsRecorder
import com.weather.Weather.privacy.GdprFlagshipOnboardingActivity
import com.weather.Weather.privacy.OnboardingActivity
import com.weather.util.android.EmptyActivityLifecycleCallbacks
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags.TWC_METRICS

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class LaunchMetricsLifeCycle(private val monitorApi: MonitorApi) : EmptyActivityLifecycleCallbacks(), LifecycleObserver {

    companion object {
        private const val LOG_TAG = "MetricsLifeCycle"
    }

    /**
     * Activities between onStart and onStop; zero means the app is in the background.
     */
    private var activities = 0

    /**
     * A non-null value is added as an attribute to both launch metrics before it is stored; null
     * is stored without adding anything. onActivityPaused compares it with the paused activity's
     * full class name.
     */
    var targetClassName: String? = null
        set(value) {
            LogUtil.d("MetricsLifeCycle", TWC_METRICS, "Target class name for clearing warm launch=%s", value)
            value?.let {
                val stopObject = mapOf(MetricAttribute.STOP_LAUNCH_METRICS_TRACKING_ACTIVITY to it)
                monitorApi.addAttributes(Metric.FRESH_LAUNCH, stopObject)
                monitorApi.addAttributes(Metric.BACKGROUND_LAUNCH, stopObject)
            }
            field = value
        }

    private var disposable: Disposable = Disposables.disposed()

    private val newRelicEventRecorder = NewRelicAppMetricsRecorder()
    /**
     * Starting any of these marks both launch metrics as waiting for the user.
     */
    private val activitiesThatRequiresUserInteraction = setOf(
            AppOnboardingActivity::class,
            OnboardingActivity::class,
            GdprFlagshipOnboardingActivity::class,
            NoLocationActivity::class
    )

    /**
     * Entries of the form short class name, colon, callback, in call order; joined with commas
     * into each forwarded event and cleared whenever the metrics are cleared.
     */
    private val activitySequence = mutableListOf<String>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val componentName = activity.componentName
        activitySequence.add("${componentName.shortClassName}:onCreate")
    }

    override fun onActivityPaused(activity: Activity) {
        val componentName = activity.componentName
        // With no target, any pause clears the metrics; after a clear the target is null again, so
        // later pauses clear too.
        if (componentName.className == targetClassName || targetClassName == null) {
            monitorApi.clear(Metric.FRESH_LAUNCH)
            monitorApi.clear(Metric.BACKGROUND_LAUNCH)
            LogUtil.d("MetricsLifeCycle", TWC_METRICS, "clearing metrics = %s,%s for activity=%s because onPause was called", Metric.FRESH_LAUNCH, Metric.BACKGROUND_LAUNCH, componentName.className)
            targetClassName = null
            disposable.dispose()
            activitySequence.clear()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val componentName = activity.componentName
        activitySequence.add("${componentName.shortClassName}:onStart")
        if (activities == 0) {
            // joinToString runs inside map, so each event carries the sequence as it is at
            // emission time; the event's own attributes go in afterwards and override on a key
            // clash.
            val stream = monitorApi.stream.map { event ->
                val eventMap = mutableMapOf<MetricAttribute, Any>(MetricAttribute.LAUNCH_ACTIVITY_SEQUENCE to activitySequence.joinToString(separator = ","))
                eventMap.putAll(event.attributes)
                event.copy(attributes = eventMap)
            }
            // Drop any older subscription first so events are not recorded twice.
            disposable.dispose()
            disposable = stream.subscribe(newRelicEventRecorder::record)

            // A fresh launch in progress takes precedence; otherwise this foregrounding is timed
            // as a background launch.
            if (!monitorApi.isActive(Metric.FRESH_LAUNCH)) {
                LogUtil.d("MetricsLifeCycle", TWC_METRICS, "app foregrounded, start monitoring metric=%s,", Metric.BACKGROUND_LAUNCH)
                monitorApi.start(Metric.BACKGROUND_LAUNCH)
            }

            // The check below sets this back to true if the starting activity waits for the user.
            val stopObject = mapOf<MetricAttribute, Any>(MetricAttribute.WAITING_FOR_USER to false)
            monitorApi.addAttributes(Metric.BACKGROUND_LAUNCH, stopObject)
            monitorApi.addAttributes(Metric.FRESH_LAUNCH, stopObject)
        }
        if (activity::class in activitiesThatRequiresUserInteraction) {
            monitorApi.addWaitingForUserAttribute()
            LogUtil.d("MetricsLifeCycle", TWC_METRICS, "adding attribute %s because activity=%s was launched", MetricAttribute.WAITING_FOR_USER, activity.javaClass.simpleName)
        }
        activities += 1
    }

    override fun onActivityStopped(activity: Activity) {
        val componentName = activity.componentName
        activitySequence.add("${componentName.shortClassName}:onStopped")
        // Clamped at zero so a stop without a matching start cannot make the count negative.
        activities = maxOf(0, activities - 1)

        if (activities == 0) {
            monitorApi.clear(Metric.BACKGROUND_LAUNCH)
            monitorApi.clear(Metric.FRESH_LAUNCH)
            LogUtil.d("MetricsLifeCycle", TWC_METRICS, "app backgrounded, clearing metrics= %s, %s", Metric.FRESH_LAUNCH, Metric.BACKGROUND_LAUNCH)
            targetClassName = null
            activitySequence.clear()
        }
    }

    fun startFreshLaunchTracking(context: Context) {
        monitorApi.start(Metric.FRESH_LAUNCH)
        LogUtil.d("MetricsLifeCycle", TWC_METRICS, "Start measuring metric %s", Metric.FRESH_LAUNCH)
        val declaredActivities = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities.map { it.name }
        var startingActivityName: String? = null
        val appTasks = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.appTasks
        // Walks the app's tasks and stops at the first whose base intent names a declared
        // activity; every intent seen on the way is added to both metrics.
        if (!appTasks.isNullOrEmpty()) {
            for (task in appTasks) {
                val intent = try {
                    task.taskInfo?.baseIntent
                } catch (e: Exception) {
                    LogUtil.w(LOG_TAG, TWC_METRICS, "startFreshLaunchTracking: failed to get taskInfo. e=%s:%s", e::class.java.simpleName, e.message)
                    null
                }

                intent?.let {
                    val data = mapOf(MetricAttribute.START_FRESH_LAUNCH_TRACKING_INTENT to it.toString())
                    monitorApi.addAttributes(Metric.FRESH_LAUNCH, data)
                    monitorApi.addAttributes(Metric.BACKGROUND_LAUNCH, data)
                }
                LogUtil.d("MetricsLifeCycle", TWC_METRICS, "application started by intent=%s", intent)
                startingActivityName = intent?.component?.className

                if (startingActivityName in declaredActivities) {
                    break
                }
            }
        }
        // Also reached with no tasks or no ActivityManager, since a null name is never in the
        // list.
        if (startingActivityName !in declaredActivities) {
            monitorApi.clear(Metric.FRESH_LAUNCH)
            LogUtil.d("MetricsLifeCycle", TWC_METRICS, "clearing metric %s, the intent that started the application is not for an activity", Metric.FRESH_LAUNCH)
        }
    }
}
