package com.weather.corgikit.analytics.analytics.model.wrappers

/**
 * Why a video ended; [value] is the wire value of the contract's ExitReason.
 */
enum class VideoEndedExitReason(val value: String) {
    Completed("completed"),
    Next("next"),
    PageExit("pageExit"),
    NewVideo("newVideo"),
    AppClose("appClose"),
}
