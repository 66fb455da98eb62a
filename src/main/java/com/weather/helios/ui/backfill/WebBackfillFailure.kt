package com.weather.helios.ui.backfill

/**
 * Why a web backfill failed.
 */
enum class WebBackfillFailure {
    /** The ad itself failed to load; does not fall back to native. */
    AdLoadError,

    /** The GPT library failed to load. */
    GptLoadFailed,

    /**
     * Like GptLoadFailed, falls back to native when a native fallback was asked for.
     */
    WebViewFailed,
}
