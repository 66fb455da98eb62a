/*
 * Adapts a SealedClassSerializer and an id into a one-argument Function1. It receives a
 * ClassSerialDescriptorBuilder and passes it, together with the serializer, to a static
 * SealedClassSerializer method.
 */
package serialization;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class SealedDescriptorBuilder implements Function1 {
    public final int lambdaId;
    public final SealedClassSerializer serializer;

    public SealedDescriptorBuilder(SealedClassSerializer sealedClassSerializer, int i) {
        this.lambdaId = i;
        this.serializer = sealedClassSerializer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.lambdaId) {
            case 0:
                // The argument is cast without a check, so anything other than a
                // ClassSerialDescriptorBuilder fails with ClassCastException before the call. A
                // null argument passes the cast. Any non-zero id goes to the second call.
                return SealedClassSerializer.a(this.serializer, (ClassSerialDescriptorBuilder) obj);
            default:
                return SealedClassSerializer.c(this.serializer, (ClassSerialDescriptorBuilder) obj);
        }
    }
}
