/*
 * Wraps one captured object and a variant index as a three-argument function. On invoke, it casts
 * the captured object to the type the chosen target expects and forwards the three arguments.
 * Variants 0–2 reach composable targets taking a Composer and flags; 3 onward reach channel, mutex
 * and semaphore targets whose arguments pass through mostly uncast.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.experiments.ExperimentsKt;
import com.weather.util.ui.ComposeExtensionsKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class ObjectTripleDispatchLambda implements Function3 {
    public final int variant;
    /**
     * Its runtime type must suit the variant: Function2 for 0, Function3 for 1, String for 2,
     * BufferedChannel for 3, MutexImpl for 4, otherwise SemaphoreAndMutexImpl. A mismatch throws
     * ClassCastException only when invoke runs, never at construction.
     */
    public final Object captured;

    public ObjectTripleDispatchLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.variant) {
            case 0:
                return ExpandableListItemKt.expandedContent((Function2) this.captured, (AnimatedVisibilityScope) first, (Composer) second, ((Integer) third).intValue());
            case 1:
                return ExperimentsKt.invokeExperimentContent((Function3) this.captured, first, (Composer) second, ((Integer) third).intValue());
            case 2:
                // Here the incoming Modifier goes first and the captured String second, the
                // reverse of the cases above, where the captured value leads.
                return ComposeExtensionsKt.testTagWithAmplitudeHook((Modifier) first, (String) this.captured, (Composer) second, ((Integer) third).intValue());
            case 3:
                // The second and third arguments pass through as plain Objects with no cast or
                // unboxing.
                return BufferedChannel.b((BufferedChannel) this.captured, (SelectInstance) first, second, third);
            case 4:
                return MutexImpl.b((MutexImpl) this.captured, (SelectInstance) first, second, third);
            // Every variant from 5 upward, and any negative, reaches this branch, which reads its
            // arguments as Throwable, Unit and CoroutineContext rather than a Composer and flags.
            default:
                return SemaphoreAndMutexImpl.a((SemaphoreAndMutexImpl) this.captured, (Throwable) first, (Unit) second, (CoroutineContext) third);
        }
    }
}
