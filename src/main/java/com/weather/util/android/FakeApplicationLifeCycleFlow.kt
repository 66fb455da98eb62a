/*
 * Test double for ApplicationLifeCycleFlow whose start and stop flows default to the same stream,
 * so each emitted event reaches all three.
 */
package com.weather.util.android

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import org.jetbrains.annotations.TestOnly

class FakeApplicationLifeCycleFlow @TestOnly constructor(
    override val stream: SharedFlow<Lifecycle.Event>,
    override val onStart: Flow<Lifecycle.Event> = stream,
    override val onStop: Flow<Lifecycle.Event> = stream
) : ApplicationLifeCycleFlow {

    /**
     * A MutableStateFlow replays its latest value, so each collector receives start at once.
     */
    @TestOnly
    constructor(start: Lifecycle.Event): this(stream = MutableStateFlow(start))

}
