/*
 * Supplies report template texts read from raw resources, each loaded at most once on first access
 * through its Lazy property and then cached. Every loader follows the same path: get the Context
 * from the weak reference, return null if it has been collected, and otherwise pass the resource
 * id to ResourceReader.readRawResource. Because lazy caches whatever the first call returns, a
 * template first read after the context is gone stays null for the life of this object.
 */
package com.mediatrust.mediafilter

import android.content.Context
import java.lang.ref.WeakReference

/**
 * The context is held weakly so these templates do not keep it alive, which is why every loader
 * must handle a collected context.
 */
class ReportTemplates(val contextRef: WeakReference<Context>) {

    /**
     * The default lazy is synchronized, so concurrent first reads still load the resource only
     * once.
     */
    val adLoadedTemplate: Lazy<String?> =
        lazy { loadAdLoadedTemplate() }

    val adViewStateChangedTemplate: Lazy<String?> =
        lazy { loadAdViewStateChangedTemplate() }

    val injectionTemplate: Lazy<String?> =
        lazy { loadInjectionTemplate() }

    val nativeSamplingTemplate: Lazy<String?> =
        lazy { loadNativeSamplingTemplate() }

    val nativeViolationTemplate: Lazy<String?> =
        lazy { loadNativeViolationTemplate() }

    val sdkTemplate: Lazy<String?> =
        lazy { loadSdkTemplate() }

    val sdkTemplateLight: Lazy<String?> =
        lazy { loadSdkTemplateLight() }

    val webViewFoundTemplate: Lazy<String?> =
        lazy { loadWebViewFoundTemplate() }

    /**
     * Returns null rather than throwing when the context is gone; every loader below repeats this
     * pattern with its own resource id.
     */
    private fun loadAdLoadedTemplate(): String? {
        val ctx = contextRef.get() ?: return null
        return ResourceReader.readRawResource(
            context = ctx,
            resourceId = R.raw.ad_loaded_report_template
        )
    }

    private fun loadAdViewStateChangedTemplate(): String? {
        val ctx = contextRef.get() ?: return null
        return ResourceReader.readRawResource(
            context = ctx,
            resourceId = R.raw.ad_view_state_changed_report_template
        )
    }

    private fun loadInjectionTemplate(): String? {
        val ctx = contextRef.get() ?: return null
        return ResourceReader.readRawResource(
            context = ctx,
            resourceId = R.raw.injection_report_template
        )
    }

    private fun loadNativeSamplingTemplate(): String? {
        val ctx = contextRef.get() ?: return null
        return ResourceReader.readRawResource(
            context = ctx,
            resourceId = R.raw.report_template_native_sampling
        )
    }

    private fun loadNativeViolationTemplate(): String? {
        val ctx = contextRef.get() ?: return null
        return ResourceReader.readRawResource(
            context = ctx,
            resourceId = R.raw.report_template_native_violation
        )
    }

    private fun loadSdkTemplate(): String? {
        val ctx = contextRef.get() ?: return null
        return ResourceReader.readRawResource(
            context = ctx,
            resourceId = R.raw.sdk_template
        )
    }

    private fun loadSdkTemplateLight(): String? {
        val ctx = contextRef.get() ?: return null
        return ResourceReader.readRawResource(
            context = ctx,
            resourceId = R.raw.sdk_template_light
        )
    }

    private fun loadWebViewFoundTemplate(): String? {
        val ctx = contextRef.get() ?: return null
        return ResourceReader.readRawResource(
            context = ctx,
            resourceId = R.raw.web_view_found_report_template
        )
    }
}
