/*
 * Supplies an ExoMediaDrm for a DRM scheme UUID, trying the framework implementation first and
 * returning a DummyExoMediaDrm when that throws UnsupportedDrmException.
 */
package drm;

import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import java.util.UUID;

public final class ExoMediaDrmProvider implements ExoMediaDrm.Provider {

    @Override
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            // Fall back to a no-op DRM when the scheme is not supported.
            return new DummyExoMediaDrm();
        }
    }
}
