/*
 * A zero-argument function that pairs an untyped object with a long timestamp. On invoke, it
 * passes both to one of six static routines picked by kind, spanning repositories, a link click
 * handler, frequency-capping data and a web socket. The object must be of the type the selected
 * branch casts to, or invoke throws ClassCastException. A second constructor fixes the kind to the
 * frequency-capping branch and takes that data type directly.
 */
package app.moengage.repo;

import com.moengage.campaigns.core.internal.repository.local.LocalRepositoryImpl;
import com.moengage.campaigns.core.internal.ulink.UniversalLinkClickHandler;
import com.moengage.core.internal.repository.local.analytics.AnalyticsLocalRepositoryImpl;
import com.moengage.inapp.internal.FrequencyCappingDataUtilsKt;
import com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.ws.RealWebSocket;

public final class TimedRepositoryQuery implements Function0 {
    public final int kind;
    /**
     * The runtime type of this object depends on kind: for kind 3 it is the
     * DeviceLevelFrequencyData, and for the other kinds it is the object the static call operates
     * on.
     */
    public final Object data;
    public final long timestamp;

    public TimedRepositoryQuery(Object data, long timestamp, int i) {
        this.kind = i;
        this.data = data;
        this.timestamp = timestamp;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LocalRepositoryImpl.o((LocalRepositoryImpl) this.data, this.timestamp);
            case 1:
                return UniversalLinkClickHandler.d((UniversalLinkClickHandler) this.data, this.timestamp);
            case 2:
                return AnalyticsLocalRepositoryImpl.C((AnalyticsLocalRepositoryImpl) this.data, this.timestamp);
            case 3:
                DeviceLevelFrequencyData deviceLevelDataQueryResponse = (DeviceLevelFrequencyData) this.data;
                // Only this branch passes the timestamp first and the data second.
                return FrequencyCappingDataUtilsKt.t(this.timestamp, deviceLevelDataQueryResponse);
            case 4:
                return RealWebSocket.d((RealWebSocket) this.data, this.timestamp);
            default:
                return com.moengage.pushbase.internal.repository.local.LocalRepositoryImpl.b((com.moengage.pushbase.internal.repository.local.LocalRepositoryImpl) this.data, this.timestamp);
        }
    }

    /**
     * The fields are assigned in a different order from the general constructor, but all three
     * final fields are set, so the result matches new TimedRepositoryQuery(data, timestamp, 3).
     */
    public TimedRepositoryQuery(long timestamp, DeviceLevelFrequencyData deviceLevelFrequencyData) {
        this.kind = 3;
        this.timestamp = timestamp;
        this.data = deviceLevelFrequencyData;
    }
}
