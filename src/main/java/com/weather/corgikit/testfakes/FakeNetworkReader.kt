package com.weather.corgikit.testfakes

import com.weather.util.net.NetworkStateReader
import com.weather.util.net.NetworkStateReader.NetworkInfo
import com.weather.util.net.NetworkStateReader.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * Test fake for [NetworkStateReader].
 *
 * Two modes:
 * - **Default** (no-arg): owns an internal [MutableStateFlow]; tests drive it via [setOnline] /
 *   [setOffline].
 * - **Orchestration**: pass a caller-supplied [state] flow — the fake's own [setOnline] /
 *   [setOffline] then throw; emit into that flow directly instead.
 *
 * Example usage:
 * ```
 * @Test
 * fun `test when transport online`() = runTest {
 *     val networkReader = FakeNetworkReader()
 *
 *     networkReader.setOnline()
 *
 *     // Use networkReader in test subject
 * }
 *
 * @Test
 * fun `test uploads when online`() = runTest {
 *     val networkReader = FakeNetworkReader()
 *     val worker = MyWorker(networkReader)
 *
 *     networkReader.setOnline()
 *
 *     worker.doWork()
 *
 *     assertThat(worker.uploadCalled).isTrue()
 * }
 * ```
 */
class FakeNetworkReader(
    val initial: State = State.OnLine(FakeNetworkInfo),
    override val state: StateFlow<State> = MutableStateFlow(initial),
) : NetworkStateReader {

    private fun emitState(newState: State) {
        // The cast succeeds whenever the flow is a MutableStateFlow. The default argument always
        // is one, and so is any mutable flow a caller passes in, in which case the emit lands in
        // the caller's flow. Only a read-only StateFlow reaches error().
        val flow = state as? MutableStateFlow<State>
            ?: error("FakeNetworkReader was constructed with a caller-supplied state flow; emit into that flow instead.")
        // StateFlow conflates, so collectors see only the latest value, and a value equal to the
        // current one is not re-emitted.
        flow.value = newState
    }

    override suspend fun awaitOnlineState() {
        // Wait for online state
        state.first { it is State.OnLine }
    }

    /**
     * If the state is never OnLine, this suspends forever and block never runs. If it is already
     * OnLine, block runs at once.
     */
    override suspend fun <T> letOnline(block: suspend () -> T): T {
        // Wait for online state
        state.first { it is State.OnLine }
        return block()
    }

    /**
     * Simulate going offline.
     */
    fun setOffline() {
        emitState(State.OffLine)
    }

    /**
     * Simulate going online with network info.
     */
    fun setOnline() {
        // Uses the same FakeNetworkInfo instance as the default initial state.
        emitState(State.OnLine(FakeNetworkInfo))
    }

    companion object {
        val FakeNetworkInfo = NetworkInfo(
            "true",
            "false",
            "false",
            "false",
            "true",
            "true",
            "true",
            "true",
            "true",
            "true",
            "true",
            "true",
            "30000 Kbps",
            "12000 Kbps",
            "-50 dBm",
            "NOT_METERED&INTERNET&NOT_RESTRICTED&TRUSTED&NOT_VPN&VALIDATED&NOT_ROAMING&FOREGROUND&NOT_CONGESTED&NOT_SUSPENDED"
        )
    }
}
