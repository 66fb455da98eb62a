/*
 * Supplies a Boolean computed from one SafeActivityEmbeddingComponentProvider, with the id
 * choosing which of sixteen static provider checks runs. Each invoke runs the check again and
 * boxes its primitive result with Boolean.valueOf, which lets a boolean method satisfy the
 * Object-returning Function0. The provider reference is fixed at construction and never changed
 * here.
 */
package app.embedding;

import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import kotlin.jvm.functions.Function0;

public final class ProviderFlagSupplier implements Function0 {
    public final int id;
    /**
     * Passed as the sole argument to every check, and not null-checked here.
     */
    public final SafeActivityEmbeddingComponentProvider provider;

    public ProviderFlagSupplier(SafeActivityEmbeddingComponentProvider safeActivityEmbeddingComponentProvider, int id) {
        this.id = id;
        this.provider = safeActivityEmbeddingComponentProvider;
    }

    @Override
    public final java.lang.Object invoke() {
        // Ids 0 to 14 pick a named check, while 15 and any out-of-range id, negatives included,
        // run x. A mistyped id therefore gives a valid but different answer rather than an error.
        switch (id) {
            case 0: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.t(this.provider));
            case 1: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.z(this.provider));
            case 2: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.l(this.provider));
            case 3: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.S(this.provider));
            case 4: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.p(this.provider));
            case 5: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.a0(this.provider));
            case 6: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.j(this.provider));
            case 7: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.c(this.provider));
            case 8: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.A(this.provider));
            case 9: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.N(this.provider));
            case 10: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.F(this.provider));
            case 11: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.Z(this.provider));
            case 12: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.M(this.provider));
            case 13: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.m(this.provider));
            case 14: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.d(this.provider));
            default: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.x(this.provider));
        }
    }
}
