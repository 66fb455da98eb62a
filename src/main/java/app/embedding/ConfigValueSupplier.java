/*
 * Zero-argument supplier with no captured state, whose id picks one of thirty static calls. Ids 0
 * to 22 run parameterless SafeActivityEmbeddingComponentProvider checks and box the boolean
 * result. Ids 23 to 28 and the default return, without boxing, whatever the Attribute,
 * InSessionAttributes, SdkInstance and VisitType calls produce. Because the result type varies by
 * id, callers must know which id they built before casting the returned Object.
 */
package app.embedding;

import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import com.moengage.core.internal.model.Attribute;
import com.moengage.core.internal.model.InSessionAttributes;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.VisitType;

import kotlin.jvm.functions.Function0;

public final class ConfigValueSupplier implements Function0 {
    /**
     * Fixed at construction, so a given instance returns the same kind of value on every call.
     */
    public final int id;

    public ConfigValueSupplier(int id) {
        this.id = id;
    }

    @Override
    public final java.lang.Object invoke() {
        // Example: new ConfigValueSupplier(3).invoke() returns Boolean.valueOf(b()), while id 24
        // returns the result of Attribute.b() as it is.
        switch (id) {
            case 0: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.V());
            case 1: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.H());
            case 2: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.U());
            case 3: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.b());
            case 4: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.r());
            case 5: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.G());
            case 6: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.a());
            case 7: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.n());
            case 8: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.v());
            case 9: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.Y());
            case 10: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.B());
            case 11: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.o());
            case 12: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.R());
            case 13: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.Q());
            case 14: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.y());
            case 15: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.w());
            case 16: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.X());
            case 17: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.E());
            case 18: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.J());
            case 19: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.e());
            case 20: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.k());
            case 21: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.s());
            case 22: return Boolean.valueOf(SafeActivityEmbeddingComponentProvider.P());
            case 23: return Attribute.c();
            case 24: return Attribute.b();
            case 25: return Attribute.a();
            case 26: return InSessionAttributes.a();
            case 27: return SdkInstance.d();
            case 28: return SdkInstance.a();
            // Reached for id 29 and for every id outside 0 to 28.
            default: return VisitType.a();
        }
    }
}
