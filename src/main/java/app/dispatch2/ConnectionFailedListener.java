/*
 * Receives a connection failure from a Google API client and passes the ConnectionResult unchanged
 * to the static mc_2.a; the listener keeps no state.
 */
package app.dispatch2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.mc_2;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public ConnectionFailedListener() {}

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        mc_2.a(result);
    }
}
