/*
 * Owns a coroutine scope on the IO dispatcher and a state flow whose first value is null. The
 * constructor starts collecting the flow in that scope through a zero-capacity buffer that drops
 * the oldest value. Errors in the scope go to ErrorLogger.exceptionHandler.
 */
package com.mediatrust.mediafilter;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateFlowHolder {
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(ErrorLogger.INSTANCE.getExceptionHandler()));
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(null);

    public StateFlowHolder() {
        FlowKt.launchIn(FlowKt.buffer(this.stateFlow, 0, BufferOverflow.DROP_OLDEST), this.scope);
    }
}
