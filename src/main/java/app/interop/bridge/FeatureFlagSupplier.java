/*
 * Bundles no-argument lambda bodies behind one Function0. kind, set at construction, picks one of
 * thirty static suppliers, and invoke returns whatever that supplier returns. The branches include
 * kotlinx-datetime formats, Compose retained values, MoEngage cards, logging and network data,
 * Ktor header parsing and window embedding. Nothing is shared between branches, so an instance is
 * fully described by its kind.
 */
package app.interop.bridge;

import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import com.moengage.cards.core.model.enums.CardStaticImageType;
import com.moengage.core.internal.logger.Logger;
import com.moengage.core.internal.logger.RemoteLogManager;
import com.moengage.core.internal.rest.NetworkAuthenticationData;

import io.ktor.http.HttpHeaderValueParserKt;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.datetime.format.YearMonthFormatKt;

public final class FeatureFlagSupplier implements Function0 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    /**
     * Any int is accepted without a check. A kind outside 0 to 28 selects the final
     * SafeActivityEmbeddingComponentProvider.K branch.
     */
    public FeatureFlagSupplier(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 supply kotlinx-datetime format values from the UtcOffset and
                // YearMonth format files.
                return UtcOffsetFormatKt.k();
            }
            case 1: {
                return YearMonthFormatKt.b();
            }
            case 2: {
                return LocalRetainedValuesStoreKt.a();
            }
            case 3: {
                return CardStaticImageType.a();
            }
            case 4: {
                return ((Logger.Companion)null).a();
            }
            // Kinds 5 to 12 all call RemoteLogManager, each a different static supplier, so
            // neighbouring kinds are not interchangeable.
            case 5: {
                return RemoteLogManager.b();
            }
            case 6: {
                return RemoteLogManager.f();
            }
            case 7: {
                return RemoteLogManager.c();
            }
            case 8: {
                return RemoteLogManager.i();
            }
            case 9: {
                return RemoteLogManager.j();
            }
            case 10: {
                return RemoteLogManager.e();
            }
            case 11: {
                return RemoteLogManager.d();
            }
            case 12: {
                return RemoteLogManager.h();
            }
            case 13: {
                return NetworkAuthenticationData.a();
            }
            // Kinds 14 and 15 read from HttpHeaderValueParserKt through two different suppliers.
            case 14: {
                return HttpHeaderValueParserKt.a();
            }
            case 15: {
                return HttpHeaderValueParserKt.b();
            }
            case 16: {
                // Kinds 16 to 28 and the default branch all call
                // SafeActivityEmbeddingComponentProvider, fourteen suppliers in total. A kind such
                // as 29 or -5 therefore still returns a result from this class rather than raising
                // an error.
                return SafeActivityEmbeddingComponentProvider.T();
            }
            case 17: {
                return SafeActivityEmbeddingComponentProvider.h();
            }
            case 18: {
                return SafeActivityEmbeddingComponentProvider.I();
            }
            case 19: {
                return SafeActivityEmbeddingComponentProvider.i();
            }
            case 20: {
                return SafeActivityEmbeddingComponentProvider.g();
            }
            case 21: {
                return SafeActivityEmbeddingComponentProvider.L();
            }
            case 22: {
                return SafeActivityEmbeddingComponentProvider.O();
            }
            case 23: {
                return SafeActivityEmbeddingComponentProvider.D();
            }
            case 24: {
                return SafeActivityEmbeddingComponentProvider.C();
            }
            case 25: {
                return SafeActivityEmbeddingComponentProvider.f();
            }
            case 26: {
                return SafeActivityEmbeddingComponentProvider.u();
            }
            case 27: {
                return SafeActivityEmbeddingComponentProvider.W();
            }
            case 28: {
                return SafeActivityEmbeddingComponentProvider.q();
            }
        }
        return SafeActivityEmbeddingComponentProvider.K();
    }
}
