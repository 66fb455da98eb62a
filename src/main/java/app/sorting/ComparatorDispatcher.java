/*
 * One Comparator class serves five unrelated element types. The int given at construction picks
 * which static comparison routine each compare call forwards to. A given instance must therefore
 * only be handed elements of the type that its kind expects.
 */
package app.sorting;

import androidx.compose.foundation.lazy.layout.AndroidPrefetchScheduler;
import androidx.compose.foundation.lazy.layout.PriorityTask;
import androidx.compose.ui.node.LayoutNode;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class ComparatorDispatcher implements Comparator {
    /**
     * A fixed selector: 0 is LayoutNode, 1 is Format, 2 is Integer and 3 is File, while any other
     * value, negatives included, falls to the PriorityTask branch.
     */
    public final int kind;

    public ComparatorDispatcher(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // Both arguments are cast without a check, so an element whose type does not match the
        // kind throws ClassCastException at the first comparison.
        switch (this.kind) {
            case 0:
                return LayoutNode.a((LayoutNode) left, (LayoutNode) right);
            case 1:
                return BaseTrackSelection.a((Format) left, (Format) right);
            case 2:
                return DefaultTrackSelector.e((Integer) left, (Integer) right);
            case 3:
                return CrashlyticsReportPersistence.d((File) left, (File) right);
            default:
                return AndroidPrefetchScheduler.a((PriorityTask) left, (PriorityTask) right);
        }
    }
}
