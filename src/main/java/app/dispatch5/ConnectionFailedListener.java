/*
 * Stateless listener that hands every connection-failure result from the API client straight to
 * mc_2.a.
 */
package app.dispatch5;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.mc_2;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        mc_2.a(result);
    }
}
