/*
 * Packs thirty static render calls into one Function2 class. Each instance stores a selector and a
 * changed value, and invoke() receives a Composer and an Integer. It then passes changed, the
 * Composer and the unboxed int, in that order, to the function the selector picks, and returns
 * that call's result unchanged. The grouped cases cover settings and list rows, toggle items, the
 * video row, trip checklists, inline messages, toasts, trip hub parts, a sub tab and the premium
 * upsell module.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.lists.elements.SettingsItemKt;
import com.weather.corgikit.sdui.designlib.lists.elements.TextListRowKt;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemKt;
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRowKt;
import com.weather.corgikit.sdui.designlib.messaging.elements.InlineMessagesKt;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;
import com.weather.corgikit.sdui.designlib.navigation.subelements.SubTabKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.timeline.TravelTripChecklistKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.TripHubKt;
import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModuleKt;

import kotlin.jvm.functions.Function2;

public final class ComposeFunction2
  implements Function2
{
  // Chooses which preview function invoke() recomposes.
  public final int selector;
  /**
   * Captured at construction and passed as the first argument in every case, unlike force, which
   * arrives fresh with each invoke() call.
   */
  public final int changed;

  /**
   * Parameter order is changed then selector, the reverse of the field order; swapping them still
   * compiles because both are int, and then a different case runs.
   */
  public ComposeFunction2(int changed, int selector)
  {
    this.selector = selector;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerObject, Object forceObject) {
    Composer composer = (Composer)composerObject;
    // forceObject must be a non-null Integer: null makes intValue() throw NullPointerException,
    // and any other boxed type fails the cast.
    int force = ((Integer)forceObject).intValue();
    switch (this.selector)
    {
    case 0:
      return SettingsItemKt.renderSettingsItemPreview(this.changed, composer, force);
    case 1:
      return TextListRowKt.recomposePreview(this.changed, composer, force);
    case 2:
      // Cases 2 to 8 all call ToggleListItemKt, one function per case.
      return ToggleListItemKt.renderToggleListItemPreview(this.changed, composer, force);
    case 3:
      return ToggleListItemKt.renderToggleListItemTimeDataPreview(this.changed, composer, force);
    case 4:
      return ToggleListItemKt.renderTropicalNotificationPreview(this.changed, composer, force);
    case 5:
      return ToggleListItemKt.renderToggleListItemMetadataPreview(this.changed, composer, force);
    case 6:
      return ToggleListItemKt.renderPrecipNotificationPreview(this.changed, composer, force);
    case 7:
      return ToggleListItemKt.renderCurrentLocationPreview(this.changed, composer, force);
    case 8:
      return ToggleListItemKt.renderTropicalAlertNotificationPreview(this.changed, composer, force);
    case 9:
      return VideoPlayerPlaylistRowKt.renderVideoPlayerPlaylistRowPreview(this.changed, composer, force);
    case 10:
      // Cases 10 to 13 run TravelTripChecklistKt functions with the same three arguments.
      return TravelTripChecklistKt.allRowsPreviewContent(this.changed, composer, force);
    case 11:
      return TravelTripChecklistKt.namedTripPreviewContent(this.changed, composer, force);
    case 12:
      return TravelTripChecklistKt.withReturnFlightPreviewContent(this.changed, composer, force);
    case 13:
      return TravelTripChecklistKt.rawKeysPreviewContent(this.changed, composer, force);
    case 14:
      // Cases 14 to 18 cover InlineMessagesKt and cases 19 to 23 cover ToastsKt, with the same
      // argument order.
      return InlineMessagesKt.renderInlineMessageInfoPreview(this.changed, composer, force);
    case 15:
      return InlineMessagesKt.renderInlineMessageWarningPreview(this.changed, composer, force);
    case 16:
      return InlineMessagesKt.renderInlineMessageErrorPreview(this.changed, composer, force);
    case 17:
      return InlineMessagesKt.renderInlineMessageActionPreview(this.changed, composer, force);
    case 18:
      return InlineMessagesKt.renderInlineMessageDefaultPreview(this.changed, composer, force);
    case 19:
      return ToastsKt.renderToastInfoPreview(this.changed, composer, force);
    case 20:
      return ToastsKt.renderToastWarningPreview(this.changed, composer, force);
    case 21:
      return ToastsKt.renderToastErrorPreview(this.changed, composer, force);
    case 22:
      return ToastsKt.renderToastSuccessPreview(this.changed, composer, force);
    case 23:
      return ToastsKt.renderToastActionPreview(this.changed, composer, force);
    case 24:
      // Cases 24 to 27 call TripHubKt functions.
      return TripHubKt.renderTripHubHeaderPreview(this.changed, composer, force);
    case 25:
      return TripHubKt.renderTripHubFooterPreview(this.changed, composer, force);
    case 26:
      return TripHubKt.renderTripHubCardPreview(this.changed, composer, force);
    case 27:
      return TripHubKt.renderTripHubEmptyPreview(this.changed, composer, force);
    case 28:
      return SubTabKt.renderPreview(this.changed, composer, force);
    // Selector 29 and any value outside 0 to 28, negatives included, fall through to the premium
    // upsells call.
    default:
      return PremiumUpsellsModuleKt.renderPremiumUpsellsModulePreview(this.changed, composer, force);
    }
  }
}
