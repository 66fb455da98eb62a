/*
 * Stores two serializers and a selector. On each call it casts its single argument to a descriptor
 * builder and hands all three values, in key, value, builder order, to either the map-entry or the
 * pair serializer's static helper.
 */
package app.serialization.lambdas;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.internal.MapEntrySerializer;
import kotlinx.serialization.internal.PairSerializer;

/**
 * Serializer helper that fills a {@link ClassSerialDescriptorBuilder} from two serializers.
 *
 * Selector index:
 * - 0: {@code MapEntrySerializer.a(keySerializer, valueSerializer, builder)}
 * - other: {@code PairSerializer.a(keySerializer, valueSerializer, builder)}
 */
public final class SerialDescriptorBuilderLambda implements Function1 {
    public final KSerializer keySerializer;
    public final KSerializer valueSerializer;
    public final int mode;

    public SerialDescriptorBuilderLambda(final KSerializer keySer, final KSerializer valueSer, final int selector) {
        mode = selector;
        keySerializer = keySer;
        valueSerializer = valueSer;
    }

    @Override
    public Object invoke(final Object descriptor) {
        // An argument that is not a builder throws ClassCastException here, before either helper
        // runs.
        ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) descriptor;

        // Only 0 picks MapEntrySerializer.a; any nonzero selector, such as 1 or -1, goes to
        // PairSerializer.a.
        if (mode != 0) {
            return PairSerializer.a(keySerializer, valueSerializer, builder);
        } else {
            return MapEntrySerializer.a(keySerializer, valueSerializer, builder);
        }
    }
}
