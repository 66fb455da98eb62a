/*
 * Holds thirty single-argument callbacks in one Function1 class: invoke() casts its argument to
 * the type the selector's case expects and returns the forwarded call's result. Only the selector
 * is stored, so two instances with the same selector behave identically and one can serve every
 * use of that callback. The argument types mix SemanticsPropertyReceiver, SheetValue, String,
 * Integer and others, so the selector and the argument type must be chosen together.
 */
package app.ui.lambdas;

import androidx.compose.animation.core.KeyframesSpec;
import androidx.compose.material.SurfaceKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SheetValue;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerStateImpl;
import androidx.compose.ui.layout.RulerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;

import com.weather.corgikit.sdui.designlib.data.VideoListItem;
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRowKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.ComposableSingletons$TravelTripChecklistKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.ComposableSingletons$TripHubKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ComposeFunction1
  implements Function1
{
  // Chooses which single-argument callback invoke() forwards to.
  public final int selector;

  public ComposeFunction1(int selector)
  {
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object it)
  {
    switch (selector)
    {
    case 0:
      // Case 0 expects a VideoListItem.Video, and the key it gets back becomes the invoke() result
      // unchanged.
      return VideoPlayerPlaylistRowKt.videoItemKey((VideoListItem.Video)it);
    case 1:
      // Cases 1 to 4 each take a String and cases 6 to 9 an Integer; an Integer reaching a String
      // case, or a Long reaching an Integer case, fails the cast with ClassCastException.
      return ComposableSingletons$TravelTripChecklistKt.defaultChecklistCallback((String)it);
    case 2:
      return ComposableSingletons$TravelTripChecklistKt.completedChecklistCallback((String)it);
    case 3:
      return ComposableSingletons$TravelTripChecklistKt.hawaiiChecklistCallback((String)it);
    case 4:
      return ComposableSingletons$TravelTripChecklistKt.baselineChecklistCallback((String)it);
    case 5:
      // Cases 5, 10, 11, 14 to 19 and 26 to 28 all take a SemanticsPropertyReceiver, so a wrong
      // selector among them passes the cast and calls a different function without error.
      return SurfaceKt.a((SemanticsPropertyReceiver)it);
    case 6:
      return ComposableSingletons$TripHubKt.tripHubLabelCallback((Integer)it);
    case 7:
      return ComposableSingletons$TripHubKt.tripHubTitleCallback((Integer)it);
    case 8:
      return ComposableSingletons$TripHubKt.tripHubSubtitleCallback((Integer)it);
    case 9:
      return ComposableSingletons$TripHubKt.tripHubIconCallback((Integer)it);
    case 10:
      return AppBarKt.g((SemanticsPropertyReceiver)it);
    case 11:
      return AppBarKt.o((SemanticsPropertyReceiver)it);
    case 12:
      // Case 12 alone takes a RulerScope.
      return BadgeKt.c((RulerScope)it);
    case 13:
      // Cases 13, 20 and 23 likewise share the SheetValue argument type.
      return BottomSheetScaffoldKt.g((SheetValue)it);
    case 14:
      return DatePickerKt.a((SemanticsPropertyReceiver)it);
    case 15:
      return DateRangePickerKt.g((SemanticsPropertyReceiver)it);
    case 16:
      return DefaultSingleRowTopAppBarOverride.d((SemanticsPropertyReceiver)it);
    case 17:
      return DefaultTwoRowsTopAppBarOverride.d((SemanticsPropertyReceiver)it);
    case 18:
      return FloatingActionButtonKt.c((SemanticsPropertyReceiver)it);
    case 19:
      return IconButtonKt.d((SemanticsPropertyReceiver)it);
    case 20:
      return ModalBottomSheetKt.g((SheetValue)it);
    case 21:
      // Cases 21 and 22 both take a KeyframesSpecConfig and differ only in which
      // ProgressIndicatorKt function runs.
      return ProgressIndicatorKt.h((KeyframesSpec.KeyframesSpecConfig)it);
    case 22:
      return ProgressIndicatorKt.l((KeyframesSpec.KeyframesSpecConfig)it);
    case 23:
      return SheetDefaultsKt.b((SheetValue)it);
    case 24:
      return SwipeToDismissBoxKt.d((SwipeToDismissBoxValue)it);
    case 25:
      return TextKt.i((TextLayoutResult)it);
    case 26:
      return TimePickerKt.a((SemanticsPropertyReceiver)it);
    case 27:
      return TimePickerKt.t((SemanticsPropertyReceiver)it);
    case 28:
      return TimePickerKt.h((SemanticsPropertyReceiver)it);
    // Reached by 29 and by every value outside 0 to 28, negatives included; here the argument must
    // be a List.
    default:
      return ((TimePickerStateImpl.Companion)null).b((List)it);
    }
  }
}
