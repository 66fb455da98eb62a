/*
 * Turns a list read from a source into a batch payload: it fetches the list, rejects it when null,
 * empty or shorter than a limit taken from the same source, converts it to a JSON array and wraps
 * the text as a BytesValue. The batchRequest argument is not read.
 */
package io.bidmachine.analytics.internal.D;

import com.explorestack.protobuf.BytesValue;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import io.bidmachine.analytics.internal.I.g_2;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;

@Instrumented
public final class b implements io.bidmachine.analytics.internal.C.a_2.a_3 {

    private final io.bidmachine.analytics.internal.s.b a;

    public b(io.bidmachine.analytics.internal.s.b source) {
        this.a = source;
    }

    @Override
    public BytesValue a(io.bidmachine.analytics.internal.g.e_2.a_2 batchRequest) throws IOException {
        try {
            List list = a.b();

            if (list == null) {
                throw new io.bidmachine.analytics.internal.g.b("List is null");
            }
            if (list.isEmpty()) {
                throw new io.bidmachine.analytics.internal.g.b("List is empty");
            }
            // Example: with a limit of 10, a list of 7 items throws, while 10 or more proceed; a
            // size equal to the limit passes because the test is strictly less than.
            if (list.size() < a.a()) {
                throw new io.bidmachine.analytics.internal.g.b("List size less then limit for send");
            }

            JSONArray json = g_2.a(list);

            return io.bidmachine.analytics.internal.I.d.b(json == null ? json.toString() : JSONArrayInstrumentation.toString(json));
        } catch (Throwable thrown) {
            // Catching Throwable routes the exceptions thrown above through rethrow too, so they
            // reach the caller as themselves, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions that the interface method does not declare.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
