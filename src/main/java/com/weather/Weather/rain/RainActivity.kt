/*
 * Runs the rain screen, whose content sits in a bottom-sheet drawer that moves between collapsed,
 * half-expanded and expanded stops. The slide callback records which way the user is dragging.
 * When the sheet starts settling, the state callback uses that direction to move one stop from the
 * last settled state and forces that target. Back presses first collapse the drawer and only leave
 * the screen once it is already collapsed. Leaving goes through the default back handling or
 * through a home-up route.
 */
package com.weather.Weather.rain

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.weather.Weather.R
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.navigation.BottomNavPresenter
import com.weather.Weather.daybreak.navigation.NavigationIntentProvider
import com.weather.Weather.feed.UpFromModuleHelper
import com.weather.util.app.AbstractTwcApplication
import com.weather.util.ui.UIUtil

import javax.inject.Inject

class RainActivity : TWCBaseActivity() {
  enum class SlideDirection {
    UP,
    DOWN,
    BACK,
    NONE
  }

  @Inject
  lateinit var bottomNavPresenter: BottomNavPresenter
  /**
   * Set in onDestroy so that goBack does nothing once the activity is gone.
   */
  private var isActivityDestroyed: Boolean = false
  private var isActivityStartedFromSnapshotNav: Boolean = false

  private var drawerBehavior: BottomSheetBehavior<*>? = null
  internal val drawerDefaultState: Int = BottomSheetBehavior.STATE_HALF_EXPANDED
  /**
   * Last slide offset seen, compared with the next one to tell the drag direction; it starts at
   * the midpoint.
   */
  internal var drawerSlide: Float = 0.5f
  internal var drawerSlideDirection: SlideDirection = SlideDirection.NONE
  /**
   * drawerPreviousState is the last settled state, and drawerState is the target that the
   * callbacks keep the sheet at.
   */
  internal var drawerPreviousState = drawerDefaultState
  internal var drawerState = drawerDefaultState

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    NavigationIntentProvider.isActivityStartedFromBottomNav(this)
    isActivityStartedFromSnapshotNav = NavigationIntentProvider.isActivityStartedFromSnapshotNav(this)
    setContentView(R.layout.rain_activity)

    drawerBehavior = BottomSheetBehavior.from<FrameLayout>(findViewById(R.id.rain_drawer))
    drawerBehavior?.let {behavior->

      behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
          // An offset below the previous one means DOWN; an equal or higher offset counts as UP.
          drawerSlideDirection = if (slideOffset < drawerSlide) SlideDirection.DOWN else SlideDirection.UP
          drawerSlide = slideOffset
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
          // Settling is when the sheet has been let go, so the target stop is chosen here. For
          // example, a previous HALF_EXPANDED state with an UP slide gives EXPANDED. A BACK
          // direction set by onBackPressed always gives COLLAPSED.
          if (newState == BottomSheetBehavior.STATE_SETTLING) {
            val calculatedDrawerState: Int? = when (drawerSlideDirection) {
              SlideDirection.UP -> {
                when (drawerPreviousState) {
                  BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_HALF_EXPANDED
                  BottomSheetBehavior.STATE_HALF_EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
                  else -> drawerDefaultState
                }
              }
              SlideDirection.DOWN -> {
                when (drawerPreviousState) {
                  BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_HALF_EXPANDED
                  BottomSheetBehavior.STATE_HALF_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
                  else -> drawerDefaultState
                }
              }
              SlideDirection.BACK -> {
                BottomSheetBehavior.STATE_COLLAPSED
              }
              else -> drawerDefaultState
            }
            calculatedDrawerState?.let { calcDrawerState ->
              drawerSlideDirection = SlideDirection.NONE
              drawerState = calcDrawerState
              behavior.state = calcDrawerState
            }

          }
          // The direction is cleared on every callback, so the next drag must set it again through
          // onSlide.
          drawerSlideDirection = SlideDirection.NONE
          if (newState != BottomSheetBehavior.STATE_DRAGGING) {
            // Only settled states reach this point. If the sheet comes to rest on a state other
            // than the chosen target, it is pushed back to drawerState.
            if (newState != BottomSheetBehavior.STATE_SETTLING) {
              drawerPreviousState = newState
              if (newState != drawerState)
                behavior.state = drawerState
              // The handle shows a chevron when the sheet is fully expanded and a bar in every
              // other state.
              if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                findViewById<ImageView>(R.id.upper_panel_drag).setBackgroundResource(R.drawable.drawer_handle_chevron)
              } else {
                findViewById<ImageView>(R.id.upper_panel_drag).setBackgroundResource(R.drawable.drawer_handle_bar)
              }
            }
          }
        }
      })

      // This runs after layout, so the peek view has a measured height. That height then becomes
      // the sheet's peek height before the default half-expanded state is applied.
      findViewById<LinearLayout>(R.id.peek_view).post(object : Runnable {
        override fun run() {
          val h = findViewById<LinearLayout>(R.id.peek_view).height
          behavior.peekHeight = h
          findViewById<LinearLayout>(R.id.peek_view).requestLayout()
          behavior.state = drawerDefaultState
        }
      })
    }
  }

  override fun onDestroy() {
    isActivityDestroyed = true
    super.onDestroy()
  }

  override fun onBackPressed() {
    // Marks the coming settle as a back action, so onStateChanged picks COLLAPSED.
    drawerSlideDirection = SlideDirection.BACK
    if (drawerBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED)
      goBack()
    else
      drawerBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
  }

  private fun goBack() {
    if (isActivityDestroyed) {
      return
    }
    // Snapshot-started screens, and cases the helper flags, use the platform back behaviour. Other
    // cases route home with a tracking name that depends on tablet size.
    if (isActivityStartedFromSnapshotNav ||
        UpFromModuleHelper.shouldCallDefaultOnBackPressed(this)) {
      super.onBackPressed()
      return
    }

    val trackingName = if(UIUtil.isExtraLargeTablet(AbstractTwcApplication.getRootContext())) "radar-ddi" else "map"
    UpFromModuleHelper.homeUpFromModule(this, trackingName)
  }
}
