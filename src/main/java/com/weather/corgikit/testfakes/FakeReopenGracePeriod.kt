package com.weather.corgikit.testfakes

import com.weather.corgikit.viewmodel.MainReopenGracePeriod
import com.weather.corgikit.viewmodel.ReopenGracePeriod
import kotlin.time.Duration

/**
 * Fake [ReopenGracePeriod] with a configurable [duration], defaulting to the one of [MainReopenGracePeriod].
 */
class FakeReopenGracePeriod(
    override val duration: Duration = MainReopenGracePeriod.duration,
) : ReopenGracePeriod
