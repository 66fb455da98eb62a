/*
 * Shows a live log console that opens straight into picture-in-picture. onCreate registers a PiP
 * listener that keeps isInPipMode current, enters PiP, starts collecting the diagnostics
 * repository flow with DiagnosticsPipFinishCollector, and sets LogComponent as content.
 * LogComponent and LogItem read isInPipMode to switch between a compact view and a full view. The
 * compact view shows the newest 5 entries, one line each, without tags. The full view shows up to
 * 500 entries with a search field and a settings overlay. Log entries, tag options and level
 * options all come from PipSettingsViewModel.
 */
package com.weather.corgikit.diagnostics

import android.app.PictureInPictureParams
import android.os.Bundle
import android.util.Rational
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.weather.corgikit.R
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.resources.panther_30
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DiagnosticsPipActivity : ComponentActivity(), KoinComponent {
  private val diagnosticsRepo: DiagnosticsRepository by inject()

  /**
   * Held as Compose state so every composable that reads it recomposes when PiP mode changes; only
   * the listener added in onCreate writes it.
   */
  private var isInPipMode: MutableState<Boolean> = mutableStateOf(false)

  @Composable
  fun LogItem(message: LogMessage) {
    // The when has no else branch, so it must cover every LogMessage subtype for this to compile.
    val color = when (message) {
      is Debug -> Color.Green
      is Info -> Color.Blue
      is Warning -> Color.Yellow
      is Error -> Color.Red
    }
    // In PiP each entry gets one line; in full mode an entry may wrap to 10 lines before it is cut
    // off.
    val maxLines = if (isInPipMode.value) {
      1
    } else {
      10
    }
    // Only full mode prefixes the tag, for example tag "Net" with msg "timeout" shows as "Net:
    // timeout".
    val msg = if (isInPipMode.value) {
      message.msg
    } else {
      "${message.tag}: ${message.msg}"
    }
    Row(
      modifier = Modifier
        .fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(16.dp),
      verticalAlignment = Alignment.Top
    ) {
      // The level column is fixed at 16dp so message columns line up across rows.
      Text(
        text = "${message.level}/ ",
        modifier = Modifier
          .width(16.dp),
        color = color,
        softWrap = true,
        maxLines = maxLines
      )
      // weight(1f) gives the message all width left after the level column and spacing, and
      // ellipsis marks text cut off at maxLines.
      Text(
        text = msg,
        modifier = Modifier
          .weight(1f),
        color = color,
        overflow = TextOverflow.Ellipsis,
        softWrap = true,
        maxLines = maxLines
      )
    }
  }

  /**
   * Tags and levels arrive as composable lambdas, so their collectAsState calls run wherever
   * pipSettingsItems invokes them.
   */
  @Composable
  private fun PipSettings(
    tags: @Composable () -> List<PipSettingsViewModel.DiagnosticsPipOption>,
    logLevels: @Composable () -> List<PipSettingsViewModel.DiagnosticsPipOption>,
    updateTagValue: (String) -> Unit,
    updateLogLevelValue: (String) -> Unit
  ) {
    LazyColumn(
      modifier = Modifier
        .fillMaxSize(),
      verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      pipSettingsItems(
        tags = tags,
        logLevels = logLevels,
        updateTagValue = updateTagValue,
        updateLogLevelValue = updateLogLevelValue
      )
    }
  }

  @Composable
  fun LogComponent() {
    var logFilter by remember { mutableStateOf("") }
    var showSettings by remember { mutableStateOf(false) }
    val scrollState = rememberLazyListState()
    // The log column is blurred only while the settings overlay is actually drawn, which never
    // happens in PiP.
    val blur = if (showSettings && !isInPipMode.value) Modifier
      .blur(8.dp) else Modifier

    // Back press shrinks the console into PiP instead of closing it
    BackHandler {
      val pipParams = PictureInPictureParams.Builder()
        .setAspectRatio(pipAspectRatio)
        .build()
      enterPictureInPictureMode(pipParams)
    }

    val vm = getViewModel<PipSettingsViewModel>()
    val logs = vm.logs.collectAsState().value
    // Entries are capped at 5 in PiP and 500 otherwise.
    val take = if (isInPipMode.value) 5 else 500

    // The list is reversed so the newest entry comes first. The cap is applied before the filter,
    // so the search only sees that window: with 600 logs, a match present only among the oldest
    // 100 yields an empty list. Matching is case-insensitive on msg only, not on the tag, and an
    // empty filter keeps every entry.
    val filteredLogs = logs.reversed().take(take).filter { it.msg.lowercase().contains(logFilter.lowercase()) }

    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.TopStart
    ) {
      Column(
        modifier = blur.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // The search field and settings icon are hidden in PiP, but logFilter keeps its value, so
        // an active filter still applies there.
        if (!isInPipMode.value) {
          Row(
            modifier = Modifier
              .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
          ) {
            TextField(
              modifier = Modifier
                .weight(1f),
              value = logFilter,
              onValueChange = { logFilter = it },
              placeholder = {
                Icon(painter = painterResource(R.drawable.ic_search), contentDescription = null, tint = Color.Unspecified)
              }
            )
            Icon(painter = painterResource(R.drawable.ic_settings), contentDescription = null, modifier = Modifier
              .size(40.dp)
              .clickable { showSettings = true })
          }
        }
        // The list is black with 4dp padding and keeps its scroll position in scrollState across
        // recompositions.
        LazyColumn(
          modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(4.dp),
          state = scrollState
        ) {
          // Each entry becomes its own lazy item without a key, so items are tracked by position.
          filteredLogs.forEach {
            item {
              LogItem(message = it)
            }
          }
        }
      }
      // showSettings survives PiP, so an overlay left open is shown again when the window returns
      // to full size.
      if (showSettings && !isInPipMode.value) {
        // The overlay fills the same Box as the log column and is drawn above it.
        Column(
          modifier = Modifier
            .fillMaxSize()
            .background(color = panther_30)
            .pointerInput(showSettings) {
              // Consume taps on the overlay
              detectTapGestures { }
            },
          verticalArrangement = Arrangement.spacedBy(24.dp),
          horizontalAlignment = Alignment.Start
        ) {
          Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null, modifier = Modifier
            .size(40.dp)
            .clickable { showSettings = false })
          PipSettings(
            tags = { vm.tags.collectAsState().value },
            logLevels = { vm.logLevels.collectAsState().value },
            updateTagValue = { vm.updateTagValue(it) },
            updateLogLevelValue = { vm.updateLogLevelValue(it) }
          )
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The listener is added before enterPictureInPictureMode so the mode change that call triggers
    // is recorded in isInPipMode.
    addOnPictureInPictureModeChangedListener { isInPipMode.value = it.isInPictureInPictureMode }
    val pipParams = PictureInPictureParams.Builder()
      .setAspectRatio(pipAspectRatio)
      .build()
    enterPictureInPictureMode(pipParams)
    // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
    lifecycleScope.launch {
      diagnosticsRepo.flow().collect(DiagnosticsPipFinishCollector(this@DiagnosticsPipActivity))
    }
    setContent {
      LogComponent()
    }
    Toast.makeText(this, "Enabling PiP Console", Toast.LENGTH_SHORT).show()
  }

  companion object {
    /**
     * A ratio of 239:100, about 2.39 wide per unit of height, is the widest PiP ratio Android
     * accepts. onCreate and the back handler both use it.
     */
    private val pipAspectRatio = Rational(239, 100)
  }
}
