/*
 * One class stands in for many small media callbacks. It implements a dozen single-method
 * interfaces from two media stacks and an ad SDK, and the kind set at construction decides which
 * branch each method takes. Each method checks only its own kinds and sends all others to its
 * default. The same number can therefore mean different things per method: 18 picks a value in get
 * but falls to the default in accept and release.
 */
package app.media3;

import android.media.AudioProfile;
import android.os.Bundle;

import androidx.media3.datasource.cache.CacheKeyFactory;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.drm.DrmSessionManager;
import io.bidmachine.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import io.bidmachine.media3.exoplayer.image.BitmapFactoryImageDecoder;
import io.bidmachine.media3.exoplayer.mediacodec.LoudnessCodecController;
import io.bidmachine.utils.lazy.LazyValue;

import java.lang.reflect.Constructor;

public final class MediaFactory implements
        Consumer,
        DrmSessionManager.DrmSessionReference,
        Bundleable.Creator,
        com.google.android.exoplayer2.util.Consumer,
        com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference,
        HlsPlaylistTracker.Factory,
        CacheKeyFactory,
        DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        BitmapFactoryImageDecoder.BitmapDecoder,
        LoudnessCodecController.LoudnessParameterUpdateListener,
        LazyValue {

    /**
     * Shared selector for every method. The ranges checked here are 0–5 for DRM key callbacks, 10
     * for extractor constructors and 18–28 for lazy values; every unlisted number takes each
     * method's default branch.
     */
    public final int kind;

    public MediaFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Plain cast helper. A non-AudioProfile argument throws ClassCastException, and null passes
     * through as null.
     */
    public static AudioProfile toAudioProfile(Object audioProfile) {
        return (AudioProfile) audioProfile;
    }

    @Override
    public void accept(Object o) {
        // Kinds 0 and 1 cast to the bidmachine dispatcher, and 4 and 5 to the exoplayer2 one.
        // Everything else, including 2 and 3, reaches the exoplayer2 drmKeysLoaded call, so the
        // argument must match the type its kind implies.
        switch (kind) {
            case 0:
                ((DrmSessionEventListener.EventDispatcher) o).drmKeysRemoved();
                return;
            case 1:
                ((DrmSessionEventListener.EventDispatcher) o).drmKeysLoaded();
                return;
            case 4:
                ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) o).drmKeysRestored();
                return;
            case 5:
                ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) o).drmKeysRemoved();
                return;
            default:
                ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) o).drmKeysLoaded();
                return;
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Ignores kind: every instance restores AudioAttributes from the bundle the same way.
        return AudioAttributes.a(bundle);
    }

    @Override
    public Object get() {
        // Kinds 18–28 each map to their own AdaptiveRenderingParams accessor; any other kind, for
        // example 17 or 29, returns f.
        switch (kind) {
            case 18:
                return AdaptiveRenderingParams.r();
            case 19:
                return AdaptiveRenderingParams.g();
            case 20:
                return AdaptiveRenderingParams.c();
            case 21:
                return AdaptiveRenderingParams.k();
            case 22:
                return AdaptiveRenderingParams.l();
            case 23:
                return AdaptiveRenderingParams.q();
            case 24:
                return AdaptiveRenderingParams.n();
            case 25:
                return AdaptiveRenderingParams.b();
            case 26:
                return AdaptiveRenderingParams.h();
            case 27:
                return AdaptiveRenderingParams.p();
            case 28:
                return AdaptiveRenderingParams.u();
            default:
                return AdaptiveRenderingParams.f();
        }
    }

    @Override
    public Constructor getConstructor() {
        // Only kind 10 yields DefaultExtractorsFactory.b; all other kinds yield c.
        switch (kind) {
            case 10:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    @Override
    public void release() {
        // Kind 2 releases through the bidmachine reference helper, and any other kind through the
        // exoplayer2 one. The break leaves the method just as a return would.
        switch (kind) {
            case 2:
                DrmSessionManager.DrmSessionReference.b();
                break;
            default:
                com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference.c();
        }
    }
}
