/*
 * Declares an ExoMediaDrm.Provider implementation whose body has no members of its own.
 */
package app.media3;

import io.bidmachine.media3.exoplayer.drm.ExoMediaDrm;

public final class DrmProviderImpl implements ExoMediaDrm.Provider {
}
