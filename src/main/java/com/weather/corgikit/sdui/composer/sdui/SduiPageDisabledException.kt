package com.weather.corgikit.sdui.composer.sdui

/** Thrown when the requested page is disabled. */
class SduiPageDisabledException(pageKey: String) : Exception("page '$pageKey' is disabled")
