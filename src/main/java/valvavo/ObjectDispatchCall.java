/*
 * Defers one of twenty-seven static helpers from many different classes behind a single Function0;
 * the target is stored untyped, and each case casts it to the type its helper expects. The
 * selector fixes both the helper and the target type it needs, so callers must pair them
 * correctly: a target of the wrong class makes invoke throw ClassCastException when that case
 * runs, not at construction. A null target passes every cast and reaches the helper as null.
 */
package valvavo;

import android.webkit.WebResourceError;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextDelegate;
import androidx.compose.foundation.text.TextFieldDelegate;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.IntRect;
import androidx.window.core.Version;
import androidx.window.embedding.ExtensionEmbeddingBackend;

import com.moengage.core.internal.initialisation.InitConfig;
import com.moengage.core.internal.logger.RemoteLogManager;
import com.moengage.core.internal.model.logging.RemoteLogSource;
import com.moengage.core.internal.storage.preference.MoECryptoHandler;
import com.moengage.inapp.internal.engine.builder.widgets.VideoWidget;
import com.moengage.inapp.internal.html.WebViewWarmer$createWarmUpWebViewClient$1;
import com.moengage.inapp.internal.repository.InAppCache;
import com.moengage.platform.internal.thread.system.AndroidMainThreadHandler;
import com.moengage.pushbase.internal.Evaluator;
import com.moengage.pushbase.internal.ImageHelper;
import com.mediatrust.mediafilter.U0;
import com.mediatrust.mediafilter.f2;
import com.mediatrust.mediafilter.m1_2;
import com.mediatrust.mediafilter.n1;
import com.uid2.UID2Manager;

import io.ktor.http.cio.CIOHeaders;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation;
import kotlinx.datetime.internal.format.parser.PlainStringParserOperation;
import kotlinx.serialization.PolymorphicSerializer;

public final class ObjectDispatchCall implements Function0 {

    public final int selector;

    /**
     * Declared as Object so that one class can serve every case; its real type is checked only by
     * the cast in the chosen case.
     */
    public final Object target;

    public ObjectDispatchCall(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases do not depend on each other: each one reads target once, casts it and returns the
        // helper's result directly, and instances share no state.
        switch (this.selector) {
            case 0:
                return VideoWidget.a((VideoWidget) this.target);
            case 1:
                return AndroidMainThreadHandler.c((AndroidMainThreadHandler) this.target);
            case 2:
                return Version.a((Version) this.target);
            case 3:
                // The expected type here is RemoteLogSource, not the RemoteLogManager that owns
                // the helper, so for case 3 the target must be a log source.
                return RemoteLogManager.g((RemoteLogSource) this.target);
            case 4:
                return SaveableStateRegistryWrapper.a((SaveableStateRegistryWrapper) this.target);
            case 5:
                return ExtensionEmbeddingBackend.a((ExtensionEmbeddingBackend) this.target);
            case 6:
                // For case 6 the target is a WebResourceError, which the static helper receives as
                // its argument.
                return WebViewWarmer$createWarmUpWebViewClient$1.a((WebResourceError) this.target);
            case 7:
                return CIOHeaders.c((CIOHeaders) this.target);
            case 8:
                return NumberSpanParserOperation.c((NumberSpanParserOperation) this.target);
            case 9:
                return PlainStringParserOperation.a((PlainStringParserOperation) this.target);
            case 10:
                // Evaluator's helper takes an InitConfig, so for case 10 the target is a
                // configuration object, not an Evaluator.
                return Evaluator.a((InitConfig) this.target);
            case 11:
                return ImageHelper.b((ImageHelper) this.target);
            case 12:
                // Cases 12 to 14, 16, 18 and 19 likewise take an argument type other than the
                // helper's own class, such as AnnotatedString, LegacyTextFieldState, Orientation
                // or IntRect.
                return BasicTextKt.b((AnnotatedString) this.target);
            case 13:
                return CoreTextFieldKt.h((LegacyTextFieldState) this.target);
            case 14:
                return CoreTextFieldKt.l((Orientation) this.target);
            case 15:
                return ((TextFieldDelegate.Companion) null).b((TextDelegate) this.target);
            case 16:
                return TextLinkScope.j((IntRect) this.target);
            case 17:
                return PolymorphicSerializer.a((PolymorphicSerializer) this.target);
            case 18:
                return AndroidTextContextMenuToolbarProvider.g((TextContextMenuDataProvider) this.target);
            case 19:
                return DefaultTextContextMenuDropdownProvider_androidKt.g((TextContextMenuSession) this.target);
            case 20:
                return U0.a((U0) this.target);
            case 21:
                // Cases 21 and 22 also cast to a type other than the class that holds the helper:
                // f2 for m1_2 and f_2 for n1.
                return m1_2.a((f2) this.target);
            case 22:
                return n1.a((com.mediatrust.mediafilter.f_2) this.target);
            case 23:
                return TextContextMenuToolbarHandlerNode.a((TextContextMenuToolbarHandlerNode) this.target);
            case 24:
                return MoECryptoHandler.a((MoECryptoHandler) this.target);
            case 25:
                return InAppCache.a((InAppCache) this.target);
            // Selector 26 and any value outside 0 to 25 reach UID2Manager.a, so an unknown
            // selector needs a UID2Manager target, or invoke throws.
            default:
                return UID2Manager.a((UID2Manager) this.target);
        }
    }
}
