/*
 * Captures a long, a boolean and two objects for one of four composable calls, and replays the
 * chosen call when invoked with a Composer and a boxed int. Each constructor fixes kind and has
 * its own parameter order, so the overload chosen by argument types decides the branch. Each
 * branch casts first and second to the types its constructor accepted. It then places the long and
 * the boolean wherever that target expects them.
 */
package app.composable;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelFlightStatus;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripRisk;

import kotlin.jvm.functions.Function2;

public final class TravelCardLambda implements Function2 {
   // Selects which composable this restart lambda calls again.
   public final int kind;
   public final boolean flag;
   public final long packedValue;
   public final Object first;
   public final Object second;

   /**
    * Builds kind 1, the allergy forecast call. It receives the boolean first, then the long, then
    * the two Strings.
    */
   public TravelCardLambda(long packedValue, String first, String second, boolean flag) {
      this.kind = 1;
      this.flag = flag;
      this.packedValue = packedValue;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      switch (this.kind) {
      case 0:
         Modifier modifier = (Modifier) this.first;
         OffsetProvider offsetProvider = (OffsetProvider) this.second;
         // Kind 0 passes the long before the boolean, while kinds 1 and 2 pass the boolean first.
         return AndroidSelectionHandles_androidKt.b(this.packedValue, this.flag, modifier, offsetProvider, (Composer) composerArg, ((Integer) flagsArg).intValue());
      case 1:
         String firstText = (String) this.first;
         String secondText = (String) this.second;
         return HealthAllergyTodayForecastModuleKt.allergyForecastRecompose(this.flag, this.packedValue, firstText, secondText, (Composer) composerArg, ((Integer) flagsArg).intValue());
      case 2:
         String text = (String) this.first;
         // second is cast to Integer, so kind 2 requires an Integer or null in that slot.
         Integer number = (Integer) this.second;
         return HealthAllergyTodayForecastModuleKt.allergyLevelRecompose(this.flag, text, number, this.packedValue, (Composer) composerArg, ((Integer) flagsArg).intValue());
      // Only kind 3 reaches this branch, because the four constructors set kind to exactly 0, 1, 2
      // or 3. Here the boolean and long sit between the flight status and the trip risk.
      default:
         TravelFlightStatus flightStatus = (TravelFlightStatus) this.first;
         TravelTripRisk tripRisk = (TravelTripRisk) this.second;
         return TravelTripCardKt.tripCardRecompose(flightStatus, this.flag, this.packedValue, tripRisk, (Composer) composerArg, ((Integer) flagsArg).intValue());
      }
   }

   /**
    * Builds kind 0 from a Modifier and an OffsetProvider.
    */
   public TravelCardLambda(long packedValue, boolean flag, Modifier first, OffsetProvider second) {
      this.kind = 0;
      this.packedValue = packedValue;
      this.flag = flag;
      this.first = first;
      this.second = second;
   }

   /**
    * Builds kind 3, which is handled by the default branch.
    */
   public TravelCardLambda(TravelFlightStatus first, boolean flag, long packedValue, TravelTripRisk second) {
      this.kind = 3;
      this.first = first;
      this.flag = flag;
      this.packedValue = packedValue;
      this.second = second;
   }

   /**
    * Builds kind 2, with a String in first and an Integer in second.
    */
   public TravelCardLambda(boolean flag, String first, Integer second, long packedValue) {
      this.kind = 2;
      this.flag = flag;
      this.first = first;
      this.second = second;
      this.packedValue = packedValue;
   }
}
