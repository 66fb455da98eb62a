package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.currentTimeMillis

// Current-time source used by dedicatedOverlayFlow.
internal object DedicatedOverlayClock : () -> Long by { currentTimeMillis() }
