/*
 * Turns one captured receiver plus a two-argument call into a single Kotlin Function2 covering
 * eleven unrelated targets, from a purchase-error handler to Compose layout, URL parsing and Koin
 * providers. The variant fixed at construction decides how the stored receiver is cast and which
 * target gets it. That receiver is passed as the target's first argument, followed by the two
 * invoke arguments, and the target's result is returned unchanged.
 */
package com.weather.purchases.internal;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.selection.Selectable;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.IntSize;

import com.inmobi.media.Ub;
import com.inmobi.media.w6;
import com.revenuecat.purchases.PurchasesError;
import com.weather.upsx.UpsxDiModuleKt;
import com.weather.util.logging.Logger;

import io.ktor.client.engine.okhttp.OkHttpEngineKt;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLParserKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlinx.datetime.internal.format.SignedFormatStructure;

import okhttp3.Request;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class BinaryDispatchFunction2 implements Function2 {
    // Selects which target function invoke forwards to.
    public final int variant;

    /**
     * Typed as Object because each branch expects a different receiver type, for example
     * RevCatManagerImpl for variant 0 and a Logger for variant 9; a receiver that does not match
     * its branch throws ClassCastException on every invoke.
     */
    public final Object receiver;

    public BinaryDispatchFunction2(Object receiver, int variant) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts happen per branch, so a null receiver or argument passes them and reaches the
        // target as null.
        switch (this.variant) {
            case 0:
                return RevCatManagerImpl.onPurchaseError$lambda$0(
                        (RevCatManagerImpl) this.receiver,
                        (PurchasesError) p1,
                        (Boolean) p2);
            case 1:
                return SelectionRegistrarImpl.a(
                        (LayoutCoordinates) this.receiver,
                        (Selectable) p1,
                        (Selectable) p2);
            case 2:
                return ModalBottomSheetKt.j(
                        (SheetState) this.receiver,
                        (IntSize) p1,
                        (Constraints) p2);
            case 3:
                return Ub.a((Ub) this.receiver, (String) p1, (Map) p2);
            case 4:
                return w6.a((w6) this.receiver, (String) p1, (Map) p2);
            case 5:
                // The second argument goes through with no cast, so any object is accepted there;
                // only p1 must be an Integer or null.
                return ComposerKt.a(
                        (RememberManager) this.receiver,
                        (Integer) p1,
                        p2);
            case 6:
                return OkHttpEngineKt.b((Request.Builder) this.receiver, (String) p1, (String) p2);
            case 7:
                return URLParserKt.a((URLBuilder) this.receiver, (String) p1, (List) p2);
            case 8:
                // As in case 5, p1 is passed uncast while p2 must be a Boolean.
                return SignedFormatStructure.a(
                        (SignedFormatStructure) this.receiver,
                        p1,
                        (Boolean) p2);
            case 9:
                return UpsxDiModuleKt.provideWithLogger(
                        (Logger) this.receiver,
                        (Scope) p1,
                        (ParametersHolder) p2);
            // Reached by variant 10 and by any other value outside 0 to 9.
            default:
                return DefaultTextContextMenuDropdownProvider_androidKt.c(
                        (TextContextMenuItem) this.receiver,
                        (Composer) p1,
                        (Integer) p2);
        }
    }
}
