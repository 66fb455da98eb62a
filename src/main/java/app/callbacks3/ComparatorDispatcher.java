/*
 * Bundles many unrelated two-argument comparisons behind one java.util.Comparator, with an integer
 * fixed at construction choosing which one runs. compare casts both arguments to the type that
 * kind expects, forwards them to a static method elsewhere and returns that method's int
 * unchanged. Instances hold only kind, and kind never changes, so one instance always routes to
 * the same target and can be reused.
 */
package app.callbacks3;

import android.graphics.Rect;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItemKt;
import androidx.compose.ui.text.android.LayoutIntrinsics_androidKt;
import androidx.constraintlayout.core.utils.GridCore;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y_2;

import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.GAMUnitData;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.ads.networks.gam.VersionManager;
import io.bidmachine.ads.networks.gam.versions.VersionWrapper;
import io.bidmachine.media3.exoplayer.dash.BaseUrlExclusionList;
import io.bidmachine.media3.exoplayer.dash.manifest.BaseUrl;

import java.io.File;
import java.util.Comparator;

import kotlin.ranges.IntRange;

import org.prebid.mobile.rendering.utils.exposure.ViewExposureChecker;

/**
 * This is a raw Comparator, so element types are not checked at compile time, and objects that do
 * not match kind surface only as a ClassCastException from the casts below.
 */
public final class ComparatorDispatcher implements Comparator {
    public final int kind;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Kinds 0 through 20 have named cases, and every other value, negatives included, goes to
        // default. For example, kind 10 given two File objects fails at the Rect cast before any
        // target runs.
        switch (this.kind) {
            case 0:
                return GAMLoader.d((InternalGAMAd) obj, (InternalGAMAd) obj2);
            case 1:
                return GAMLoader.b((GAMUnitData) obj, (GAMUnitData) obj2);
            case 2:
                return VersionManager.a((VersionWrapper) obj, (VersionWrapper) obj2);
            case 3:
                return HlsMediaPlaylist.Interstitial.a((HlsMediaPlaylist.ClientDefinedAttribute) obj, (HlsMediaPlaylist.ClientDefinedAttribute) obj2);
            case 4:
                // Cases 4 and 5 call same-named methods on g_2, so the cast type alone picks which
                // overload runs, and changing either cast silently switches the target.
                return g_2.a((y_2) obj, (y_2) obj2);
            case 5:
                return g_2.a((l_2) obj, (l_2) obj2);
            case 6:
                return SessionReportingCoordinator.c((CrashlyticsReport.CustomAttribute) obj, (CrashlyticsReport.CustomAttribute) obj2);
            case 7:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 8:
                // Cases 7, 8 and 15 each take a different SlowMotionData.Segment class, told apart
                // only by package, so segments from one package fail the other cases' casts.
                return io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData.Segment.a((io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData.Segment) obj, (io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData.Segment) obj2);
            case 9:
                return LayoutIntrinsics_androidKt.a((IntRange) obj, (IntRange) obj2);
            case 10:
                return ViewExposureChecker.a((Rect) obj, (Rect) obj2);
            case 11:
                return CrashlyticsReportPersistence.c((File) obj, (File) obj2);
            case 12:
                return BaseTrackSelection.a((Format) obj, (Format) obj2);
            case 13:
                // Cases 13 and 14 both take Integer, so swapping those two kind values raises no
                // error, because the casts cannot tell them apart.
                return DefaultTrackSelector.d((Integer) obj, (Integer) obj2);
            case 14:
                return DefaultTrackSelector.c((Integer) obj, (Integer) obj2);
            case 15:
                return androidx.media3.extractor.metadata.mp4.SlowMotionData.Segment.a((androidx.media3.extractor.metadata.mp4.SlowMotionData.Segment) obj, (androidx.media3.extractor.metadata.mp4.SlowMotionData.Segment) obj2);
            case 16:
                return LazyLayoutMeasuredItemKt.a((LazyLayoutMeasuredItem) obj, (LazyLayoutMeasuredItem) obj2);
            case 17:
                return BaseUrlExclusionList.a((BaseUrl) obj, (BaseUrl) obj2);
            case 18:
                return GridCore.a((String) obj, (String) obj2);
            case 19:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 20:
                return io.bidmachine.media3.exoplayer.trackselection.BaseTrackSelection.a((io.bidmachine.media3.common.Format) obj, (io.bidmachine.media3.common.Format) obj2);
            // A mistyped kind with Integer arguments is not rejected here but is handled by this
            // method.
            default:
                return io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.c((Integer) obj, (Integer) obj2);
        }
    }

    /**
     * There is no range check, so any i is stored and only matters when compare runs.
     */
    public ComparatorDispatcher(int i) {
        this.kind = i;
    }
}
