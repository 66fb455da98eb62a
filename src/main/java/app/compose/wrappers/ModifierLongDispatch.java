/*
 * Holds a long, one object and two ints with a case number as a Kotlin Function2. When Compose
 * invokes it with a Composer and changed bits, it forwards them to one of five composables. Cases
 * 0 to 3 treat the object as a Modifier and pass the long first. The default case treats the
 * object as a String and passes it before the long.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.lists.modules.SearchResultListsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;
import com.weather.corgikit.ui.stateless.components.HairlineKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupFrameKt;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;

import kotlin.jvm.functions.Function2;

// Shared composable restart lambda holding a long; caseIndex selects the target composable.
public final class ModifierLongDispatch implements Function2 {
    public final int caseIndex;
    public final Object content;
    /**
     * Passed as the first argument in cases 0 to 3 and as the second in the default case.
     */
    public final long timeMillis;
    public final int width;
    public final int height;
    /**
     * The typed Modifier parameter suits cases 0 to 3; with any other case, invoke casts content
     * to String and throws ClassCastException.
     */
    public ModifierLongDispatch(long timeMillis, Modifier segmentWidth, int y, int height, int caseIndex) {
        this.caseIndex = caseIndex;
        this.timeMillis = timeMillis;
        this.content = segmentWidth;
        this.width = y;
        this.height = height;
    }
    /**
     * Parameter names do not match the fields they fill: length goes to width, index to timeMillis
     * and x to height. Taking Object lets this constructor carry the String the default case
     * needs.
     */
    public ModifierLongDispatch(int length, Object modifier, long index, int x, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = modifier;
        this.timeMillis = index;
        this.width = length;
        this.height = x;
    }
    @Override
    public final Object invoke(Object composer, Object changed) {
        return switch (caseIndex) {
            case 0 -> ChicletVisualizationsKt.invokeTurbulenceStillTrail(timeMillis, (Modifier) content,width, height, (Composer) composer, (Integer) changed);
            case 1 -> HairlineKt.recomposeHairline(timeMillis, (Modifier) content,width, height, (Composer) composer, (Integer) changed);
            case 2 -> RadarPopupFrameKt.invokePointerRecompose(timeMillis, (Modifier) content,width, height, (Composer) composer, (Integer) changed);
            case 3 -> RadarTimelineKt.downTriangleContent(timeMillis, (Modifier) content,width, height, (Composer) composer, (Integer) changed);
            // Reached for 4 and any other case index.
            default -> SearchResultListsKt.renderNoSearchResultList((String) content,timeMillis, width, height, (Composer) composer, (Integer) changed);
        };
    }
}
