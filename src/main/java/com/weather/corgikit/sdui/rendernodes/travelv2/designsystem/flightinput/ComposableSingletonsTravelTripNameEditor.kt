/*
 * Renders TravelTripNameEditor in five fixed states for previews: a normal trip name, an empty
 * name, a save-failure feedback, a very long name and a name cut to 100 characters. Each lambda is
 * built once by composableLambdaInstance and kept in an internal property, so every caller shares
 * the same instance. Each lambda takes the same path: skip if the composer allows it, open a trace
 * section if tracing is on, remember two no-op callbacks, call the editor, then close the trace.
 * The two remembered slots must be read in the same order on every composition, because the
 * composer matches them by position.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Preview content for TravelTripNameEditor, one composable lambda per editor state.
object ComposableSingletonsTravelTripNameEditorKt {
  internal val defaultPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
    494987107, false) { it: Composer, key1:
    Int ->
  if (it.shouldExecute(key1 and 3 != 2, key1 and 1)) {
    // Trace start and end are both guarded by isTraceInProgress, so a section opened here is
    // always closed after the editor call at the end of this branch.
    if (isTraceInProgress()) {
      traceEventStart(494987107, key1, -1,
          "com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.ComposableSingletons\$TravelTripNameEditorKt.lambda$494987107.<anonymous> (TravelTripNameEditor.kt:219)")
    }
    var rememberedValue = it.rememberedValue()
    // Composer.Companion.Empty means this slot was never written. Only on first composition is the
    // no-op callback created and stored. Later passes read back that same instance, so the editor
    // gets an identical lambda every time.
    if ((rememberedValue == Composer.Companion.Empty)) {
      rememberedValue = { _: String ->
        Unit
      }
      it.updateRememberedValue(rememberedValue)
    }
    // The cast holds because this slot only ever stores the (String) -> Unit written just above.
    val onTripNameChange = rememberedValue as (String) -> Unit
    // This second slot is read right after the first. Swapping the two reads would hand each cast
    // the other callback's stored value on recomposition.
    var rememberedValue2 = it.rememberedValue()
    if ((rememberedValue2 == Composer.Companion.Empty)) {
      rememberedValue2 = { Unit }
      it.updateRememberedValue(rememberedValue2)
    }
    val onSave = rememberedValue2 as () -> Unit
    // This is the normal state: a non-empty trip name and null as the feedback argument, so no
    // message is supplied.
    TravelTripNameEditor("TravelHub:tripName", "TravelHub:tripName", "Mallorca 2027",
        onTripNameChange, onSave, "Common:save", null, false, null, it,
        224694, 448)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    // Reached when shouldExecute allows skipping. skipToGroupEnd keeps what the previous
    // composition emitted instead of calling the editor again.
    it.skipToGroupEnd()
  }
} as Function2<Composer, Int, Unit>

  internal val emptyPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -1363026318, false) { it: Composer, key1:
    Int ->
  if (it.shouldExecute(key1 and 3 != 2, key1 and 1)) {
    if (isTraceInProgress()) {
      traceEventStart(-1363026318, key1, -1,
          "com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.ComposableSingletons\$TravelTripNameEditorKt.lambda$-1363026318.<anonymous> (TravelTripNameEditor.kt:238)")
    }
    var rememberedValue = it.rememberedValue()
    if ((rememberedValue == Composer.Companion.Empty)) {
      rememberedValue = { _: String ->
        Unit
      }
      it.updateRememberedValue(rememberedValue)
    }
    val onTripNameChange = rememberedValue as (String) -> Unit
    var rememberedValue2 = it.rememberedValue()
    if ((rememberedValue2 == Composer.Companion.Empty)) {
      rememberedValue2 = { Unit }
      it.updateRememberedValue(rememberedValue2)
    }
    val onSave = rememberedValue2 as () -> Unit
    // This is the same call as defaultPreview, except the trip name is an empty string, showing
    // the editor with nothing entered.
    TravelTripNameEditor("TravelHub:tripName", "TravelHub:tripName", "",
        onTripNameChange, onSave, "Common:save", null, false, null, it,
        12807606, 320)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    it.skipToGroupEnd()
  }
} as Function2<Composer, Int, Unit>

  internal val errorPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
    1218189549, false) { it: Composer, key1:
    Int ->
  if (it.shouldExecute(key1 and 3 != 2, key1 and 1)) {
    if (isTraceInProgress()) {
      traceEventStart(1218189549, key1, -1,
          "com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.ComposableSingletons\$TravelTripNameEditorKt.lambda$1218189549.<anonymous> (TravelTripNameEditor.kt:255)")
    }
    var rememberedValue = it.rememberedValue()
    if ((rememberedValue == Composer.Companion.Empty)) {
      rememberedValue = { _: String ->
        Unit
      }
      it.updateRememberedValue(rememberedValue)
    }
    val onTripNameChange = rememberedValue as (String) -> Unit
    var rememberedValue2 = it.rememberedValue()
    if ((rememberedValue2 == Composer.Companion.Empty)) {
      rememberedValue2 = { Unit }
      it.updateRememberedValue(rememberedValue2)
    }
    val onSave = rememberedValue2 as () -> Unit
    // Builds a TravelFlightFeedback from two strings. This is the only preview that passes a
    // feedback object to the editor instead of null.
    val feedback = TravelFlightFeedback("TravelHub:unableToSaveTripName",
        "TravelHub:pleaseTryAgain")
    TravelTripNameEditor("TravelHub:tripName", "TravelHub:tripName", "Mallorca 2027",
        onTripNameChange, onSave, "Common:save", null, false, feedback, it, 100887990, 192)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    it.skipToGroupEnd()
  }
} as Function2<Composer, Int, Unit>

  internal val longNamePreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -1693212696, false) { it: Composer, key1:
    Int ->
  if (it.shouldExecute(key1 and 3 != 2, key1 and 1)) {
    if (isTraceInProgress()) {
      traceEventStart(-1693212696, key1, -1,
          "com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.ComposableSingletons\$TravelTripNameEditorKt.lambda$-1693212696.<anonymous> (TravelTripNameEditor.kt:275)")
    }
    var rememberedValue = it.rememberedValue()
    if ((rememberedValue == Composer.Companion.Empty)) {
      rememberedValue = { _: String ->
        Unit
      }
      it.updateRememberedValue(rememberedValue)
    }
    val onTripNameChange = rememberedValue as (String) -> Unit
    var rememberedValue2 = it.rememberedValue()
    if ((rememberedValue2 == Composer.Companion.Empty)) {
      // onSave here is an empty block rather than one yielding Unit. Both satisfy () -> Unit and
      // do nothing when invoked.
      rememberedValue2 = { }
      it.updateRememberedValue(rememberedValue2)
    }
    val onSave = rememberedValue2 as () -> Unit
    // At 59 characters, this name is far longer than the default one and shows how the editor lays
    // out text that may not fit on one line.
    TravelTripNameEditor("TravelHub:tripName", "TravelHub:tripName",
        "Grandma's 90th Birthday Celebration in Mallorca, Spain 2027", onTripNameChange,
        onSave, "Common:save", null, false, null, it, 224694, 448)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    it.skipToGroupEnd()
  }
} as Function2<Composer, Int, Unit>

  internal val atLimitPreview: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -718986835, false) { it: Composer, key1:
    Int ->
  if (it.shouldExecute(key1 and 3 != 2, key1 and 1)) {
    if (isTraceInProgress()) {
      traceEventStart(-718986835, key1, -1,
          "com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.ComposableSingletons\$TravelTripNameEditorKt.lambda$-718986835.<anonymous> (TravelTripNameEditor.kt:291)")
    }
    var rememberedValue = it.rememberedValue()
    if ((rememberedValue == Composer.Companion.Empty)) {
      rememberedValue = { _: String ->
        Unit
      }
      it.updateRememberedValue(rememberedValue)
    }
    val onTripNameChange = rememberedValue as (String) -> Unit
    var rememberedValue2 = it.rememberedValue()
    if ((rememberedValue2 == Composer.Companion.Empty)) {
      rememberedValue2 = { }
      it.updateRememberedValue(rememberedValue2)
    }
    val onSave = rememberedValue2 as () -> Unit
    // Nine characters repeated 12 times gives 108 characters, more than the 100-character cap
    // applied below.
    val repeatedName = "Mallorca ".repeat(12)
    val maxLength = 100
    // coerceAtMost takes the smaller value: min(100, 108) = 100. So take keeps 11 whole copies (99
    // characters) plus the leading M of the twelfth. A repeated string shorter than 100 would be
    // kept whole.
    val charCount = maxLength.coerceAtMost(repeatedName.length)
    val tripName = repeatedName.take(charCount)
    // This passes the capped name in the same way as defaultPreview, with null feedback.
    TravelTripNameEditor("TravelHub:tripName", "TravelHub:tripName", tripName, onTripNameChange,
        onSave, "Common:save", null, false, null, it, 224310, 448)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    // This skip path is the same as in the other previews, with the editor left as last composed.
    it.skipToGroupEnd()
  }
} as Function2<Composer, Int, Unit>
}
