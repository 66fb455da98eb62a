/*
 * Holds a receiver, an argument and a dependency as untyped fields and forwards them, with the
 * invoke argument, to one of three static methods picked by lambdaId. What the fields hold depends
 * on the case: a parser and a KClass for 0, a repository and a Deferred for 1, and otherwise a
 * ViewDataInstanceKey, a Map and a request builder.
 */
package com.weather.corgikit.sdui.composer.sdui;

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey;
import com.weather.util.profiling.Profiler;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import kotlinx.coroutines.Deferred;

public final class SduiRepositoryAction implements Function1 {
    public final int lambdaId;
    public final Object receiver;
    public final Object argument;
    public final Object dependency;

    /**
     * Fixes lambdaId at 1, so invoke hands the Throwable argument to MainSduiRepository.d along
     * with the captured string and Deferred.
     */
    public SduiRepositoryAction(MainSduiRepository receiver, String argument, Deferred dependency) {
        this.lambdaId = 1;
        this.receiver = receiver;
        this.argument = argument;
        this.dependency = dependency;
    }

    @Override
    public final Object invoke(Object obj) {
        // The invoke argument must be a Profiler.Scope in case 0 and the default, and a Throwable
        // in case 1; a mismatch throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return MainSduiParser.b((MainSduiParser) this.receiver, (KClass) this.dependency, (String) this.argument, (Profiler.Scope) obj);
            case 1:
                return MainSduiRepository.d((MainSduiRepository) this.receiver, (String) this.argument, (Deferred) this.dependency, (Throwable) obj);
            default:
                // Field roles shift in this branch: receiver holds the ViewDataInstanceKey and
                // argument holds the RemoteSduiRequestBuilder, so callers must fill them in that
                // order.
                return RemoteSduiRequestBuilder.a((ViewDataInstanceKey) this.receiver, (Map) this.dependency, (RemoteSduiRequestBuilder) this.argument, (Profiler.Scope) obj);
        }
    }

    /**
     * Parameter order differs from field order here: the third parameter fills dependency and the
     * fourth fills argument.
     */
    public SduiRepositoryAction(Object receiver, int lambdaId, Object dependency, Object argument) {
        this.lambdaId = lambdaId;
        this.receiver = receiver;
        this.dependency = dependency;
        this.argument = argument;
    }
}
