package com.weather.b2c.mobile.flagshipdata.internal

/** A snowfall bin: its label, value and the label's translation key. */
internal class SnowBin(val label: String, val value: Int, val labelTranslationKey: String = "")
