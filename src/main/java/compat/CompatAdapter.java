/*
 * Groups unrelated single-method adapters in one class. These are a DoubleFunction whose mapping
 * is picked by kind, a DRM session reference whose release forwards to a static call, a success
 * continuation that turns a fetch response into a Task, and a version extractor that reads from a
 * Context. Only invoke(double) looks at kind; the other methods behave the same for every
 * instance. Two static helpers return platform BlendMode constants.
 */
package compat;

import android.content.Context;
import android.graphics.BlendMode;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class CompatAdapter implements DrmSessionManager.DrmSessionReference, SuccessContinuation, DoubleFunction, LibraryVersionComponent.VersionExtractor {
    // Selects which transfer function invoke() forwards to.
    public final int kind;

    public CompatAdapter(int i) {
        this.kind = i;
    }

    /**
     * Kinds 22 to 27 map to six ColorSpaces calls, and every other kind, including values below
     * 22, uses Rgb.d. The input goes through exactly one of these seven functions, and the result
     * is returned as is.
     */
    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.kind) {
            case 22:
                return ColorSpaces.a(d);
            case 23:
                return ColorSpaces.e(d);
            case 24:
                return ColorSpaces.f(d);
            case 25:
                return ColorSpaces.c(d);
            case 26:
                return ColorSpaces.b(d);
            case 27:
                return ColorSpaces.d(d);
            default:
                return Rgb.d(d);
        }
    }

    /**
     * BlendMode exists only from API level 29, so code running on older devices must not reach
     * this helper or srcIn().
     */
    public static BlendMode srcOver() {
        return BlendMode.SRC_OVER;
    }

    public static BlendMode srcIn() {
        return BlendMode.SRC_IN;
    }

    @Override // androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
        DrmSessionManager.DrmSessionReference.a();
    }

    /**
     * obj must be a ConfigFetchHandler.FetchResponse, otherwise the cast throws; the Task returned
     * is whatever the static call produces.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        return FirebaseRemoteConfig.b((ConfigFetchHandler.FetchResponse) obj);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        return FirebaseCommonRegistrar.c((Context) obj);
    }
}
