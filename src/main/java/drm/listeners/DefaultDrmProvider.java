/*
 * Declares an ExoMediaDrm.Provider implementation whose body adds no fields or methods.
 */
package drm.listeners;

import com.google.android.exoplayer2.drm.ExoMediaDrm;

public final class DefaultDrmProvider implements ExoMediaDrm.Provider {}
