package app.serialization.lambdas;

import kotlin.jvm.functions.Function0;

/**
 * Serializer helper that supplies the result of one of
 * {@code PluginGeneratedSerialDescriptor}'s static helpers for the wrapped descriptor.
 *
 * Selector index:
 * - 0: {@code c(descriptor)}
 * - 1: {@code a(descriptor)}
 * - other: {@code b(descriptor)}
 */
public final class DescriptorSupplier implements Function0 {
    /**
     * Set once in the constructor and then passed to whichever helper mode selects on each invoke.
     */
    public final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor descriptor;
    public final int mode;

    public DescriptorSupplier(final kotlinx.serialization.internal.PluginGeneratedSerialDescriptor desc, final int selector) {
        mode = selector;
        descriptor = desc;
    }

    @Override
    public Object invoke() {
        // Only 0 and 1 are distinct cases. 2 and every other value, negative included, call b.
        switch (mode) {
            case 0: return kotlinx.serialization.internal.PluginGeneratedSerialDescriptor.c(descriptor);
            case 1: return kotlinx.serialization.internal.PluginGeneratedSerialDescriptor.a(descriptor);
            default: return kotlinx.serialization.internal.PluginGeneratedSerialDescriptor.b(descriptor);
        }
    }
}
