/*
 * Gathers twenty-two unrelated two-argument comparisons behind one java.util.Comparator, choosing
 * the target by the kind passed at construction. compare casts both arguments to the type the
 * chosen comparison expects and returns that target's int unchanged, so sign and magnitude follow
 * its rules. Because a raw Comparator accepts any Object, sorting elements that don't match the
 * kind throws ClassCastException on the first comparison. Instances hold only the immutable kind
 * and can be shared across sorts.
 */
package dispatch.comparators;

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
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y;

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
 * Declared with the raw Comparator type, so callers get no compile-time check that element types
 * match the selected kind.
 */
public final class ComparatorAdapter implements Comparator {
    // Selects which comparison compare() delegates to.
    public final int kind;

    /**
     * No range check is made; any kind outside 0 to 20 selects the VersionWrapper comparison in
     * the default branch.
     */
    public ComparatorAdapter(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both operands are cast to the same type in every case. A mixed pair such as a File and a
        // Rect therefore fails at the second cast even when the first succeeds.
        switch (this.kind) {
            case 0:
                return HlsMediaPlaylist.Interstitial.a((HlsMediaPlaylist.ClientDefinedAttribute) obj, (HlsMediaPlaylist.ClientDefinedAttribute) obj2);
            case 1:
                return g.a((y) obj, (y) obj2);
            case 2:
                return g.a((l_2) obj, (l_2) obj2);
            case 3:
                return SessionReportingCoordinator.c((CrashlyticsReport.CustomAttribute) obj, (CrashlyticsReport.CustomAttribute) obj2);
            case 4:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 5:
                // Cases 4, 5 and 12 order SlowMotionData.Segment values from three separate
                // packages. The fully qualified casts keep these types distinct, so handing one
                // package's Segment to another package's kind throws at the cast.
                return io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData.Segment.a((io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData.Segment) obj, (io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData.Segment) obj2);
            case 6:
                return LayoutIntrinsics_androidKt.a((IntRange) obj, (IntRange) obj2);
            case 7:
                return CrashlyticsReportPersistence.c((File) obj, (File) obj2);
            case 8:
                return ViewExposureChecker.a((Rect) obj, (Rect) obj2);
            case 9:
                return BaseTrackSelection.a((Format) obj, (Format) obj2);
            case 10:
                // Cases 10 and 11 both compare Integers through DefaultTrackSelector but call
                // different methods, so the kind, not the element type, decides the ordering used.
                return DefaultTrackSelector.d((Integer) obj, (Integer) obj2);
            case 11:
                return DefaultTrackSelector.c((Integer) obj, (Integer) obj2);
            case 12:
                return androidx.media3.extractor.metadata.mp4.SlowMotionData.Segment.a((androidx.media3.extractor.metadata.mp4.SlowMotionData.Segment) obj, (androidx.media3.extractor.metadata.mp4.SlowMotionData.Segment) obj2);
            case 13:
                return LazyLayoutMeasuredItemKt.a((LazyLayoutMeasuredItem) obj, (LazyLayoutMeasuredItem) obj2);
            case 14:
                return BaseUrlExclusionList.a((BaseUrl) obj, (BaseUrl) obj2);
            case 15:
                return GridCore.a((String) obj, (String) obj2);
            case 16:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 17:
                return io.bidmachine.media3.exoplayer.trackselection.BaseTrackSelection.a((io.bidmachine.media3.common.Format) obj, (io.bidmachine.media3.common.Format) obj2);
            case 18:
                return io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.c((Integer) obj, (Integer) obj2);
            case 19:
                return GAMLoader.d((InternalGAMAd) obj, (InternalGAMAd) obj2);
            case 20:
                return GAMLoader.b((GAMUnitData) obj, (GAMUnitData) obj2);
            default:
                // Still casts both operands to VersionWrapper, so unlike a pass-through this
                // fallback rejects any other type.
                return VersionManager.a((VersionWrapper) obj, (VersionWrapper) obj2);
        }
    }
}
