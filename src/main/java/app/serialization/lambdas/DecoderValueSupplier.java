package app.serialization.lambdas;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.internal.TaggedDecoder;

/**
 * Serializer helper that decodes a value through one of {@link TaggedDecoder}'s static helpers.
 *
 * Selector index:
 * - 0: {@code TaggedDecoder.b(decoder, strategy, previousValue)}
 * - other: {@code TaggedDecoder.a(decoder, strategy, previousValue)}
 */
public final class DecoderValueSupplier implements Function0 {
    public final TaggedDecoder decoder;
    public final DeserializationStrategy strategy;
    public final Object value;
    public final int mode;

    public DecoderValueSupplier(final TaggedDecoder taggedDecoder, final DeserializationStrategy deserializationStrategy, final Object previousValue, final int selector) {
        mode = selector;
        decoder = taggedDecoder;
        strategy = deserializationStrategy;
        // Captured once and handed unchanged to the helper on every invoke.
        value = previousValue;
    }

    @Override
    public Object invoke() {
        // Mode 0 calls b, and every other value calls a. Both get the same decoder, strategy and
        // previous value. A null previous value is passed on without a check.
        if (mode != 0) {
            return TaggedDecoder.a(decoder, strategy, value);
        } else {
            return TaggedDecoder.b(decoder, strategy, value);
        }
    }
}
