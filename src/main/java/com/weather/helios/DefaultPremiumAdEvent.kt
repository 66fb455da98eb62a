package com.weather.helios

/**
 * The premium ad event handler used when a screen gives none: every event is ignored (the
 * interface's default bodies).
 */
class DefaultPremiumAdEvent : PremiumAdEvent
