/*
 * Holds a handler and its debug metadata, and on invoke passes both to a UniversalLinkClickHandler
 * helper picked by switching_field.
 */
package app.ulink;

import com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickDebugMetaData;
import com.moengage.campaigns.core.internal.ulink.UniversalLinkClickHandler;

import kotlin.jvm.functions.Function0;

public final class LinkDebugMetaSupplier implements Function0 {
    public final UniversalLinkClickDebugMetaData debugData;
    public final UniversalLinkClickHandler handler;
    public final int switching_field;

    public LinkDebugMetaSupplier(UniversalLinkClickHandler universalLinkClickHandler, UniversalLinkClickDebugMetaData universalLinkClickDebugMetaData, int i) {
        this.switching_field = i;
        this.handler = universalLinkClickHandler;
        this.debugData = universalLinkClickDebugMetaData;
    }

    public final Object invoke() {
        // Only 0 selects z, and all other values select i. The debug data is passed as given with
        // no null check here, so the helper receives null exactly as stored.
        switch (this.switching_field) {
            case 0:
                return UniversalLinkClickHandler.z(this.handler, this.debugData);
            default:
                return UniversalLinkClickHandler.i(this.handler, this.debugData);
        }
    }
}
