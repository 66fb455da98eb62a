/*
 * Turns UPSX user data into the state of the nav bar profile button and tracks logouts started
 * from it. onDataChanged starts three collectors: the user type flow and the demographics flow
 * both feed setUiState(email, name), which picks the button type. The user changes flow turns a
 * LoggedOut event into the logout flag plus the action recorded by logout(). The screen resets
 * both with clearFlags, and onCleanup cancels the three collectors.
 */
package com.weather.corgikit.sdui.rendernodes.navbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.utils.TooltipUtil
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The view model for the nav bar profile button.
 */
class NavProfileViewModel(
  private val upsxLib: UpsxLib,
  private val appStateRepository: AppStateRepository,
  data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {
  private var userTypeJob: Job by cancelingJob()
  private var userDetailsJob: Job by cancelingJob()
  private var userChangesJob: Job by cancelingJob()
  private var logoutJob: Job by cancelingJob()

  private val uiStateHolder: MutableState<UI> = mutableStateOf(UI())
  val uiState: UI
    get() = uiStateHolder.value

  private val isUserLogoutHolder: MutableState<Boolean> = mutableStateOf(false)
  private val userLogoutStateHolder: MutableState<UserLogoutState> = mutableStateOf(UserLogoutState())

  val userLogoutState: UserLogoutState
    get() = userLogoutStateHolder.value

  val isUserLogout: Boolean
    get() = isUserLogoutHolder.value

  /**
   * Set by logout() before the logout request, so the LoggedOut collector can report whether it
   * was a plain logout or an account switch. A LoggedOut event not started here reports whatever
   * value is held, None after clearFlags.
   */
  internal var userLogoutAction: UserLogoutAction = UserLogoutAction.None

  private fun setUiState(ui: UI) {
    this.uiStateHolder.value = ui
  }

  // observe UserDetails in UPSX
  private fun observeUserDetails() {
    // A user with no account has no demographics: the user type tells the button so
    userTypeJob = viewModelScope.launch {
      // Passing blank values sends setUiState down its UnRegistered branch, whatever the
      // demographics flow last emitted.
      upsxLib.userTypeFlow.collect { if (it == CurrentUserType.Unregistered) setUiState("", "") }
    }
    userDetailsJob = viewModelScope.launch {
      upsxLib.userDemographicsFlow.collect {
        // A null demographics value gives two empty strings, which also yields UnRegistered.
        val email = it?.email
        val firstName = it?.firstName
        setUiState(email.orEmpty(), firstName.orEmpty())
      }
    }
    // actions on users changes - For logout event
    userChangesJob = viewModelScope.launch {
      upsxLib.userChangesFlow.collect {
        when (it) {
          // only the logout event is handled
          is UserChangedEvent.LoggedOut -> {
            setUserLogout(true)
            // Copies the recorded action into the observable state, so observers see the logout
            // together with its cause.
            setUserLogoutState(userLogoutState.copy(userLogoutAction = userLogoutAction))
          }

          else -> {
            /* no-op */
          }
        }
      }
    }
  }

  internal fun setUserLogout(state: Boolean) {
    isUserLogoutHolder.value = state
  }
  internal fun setUserLogoutState(state: UserLogoutState) {
    userLogoutStateHolder.value = state
  }

  /**
   * Resets the flag, the recorded action and the exposed state together, so a later logout event
   * does not report a stale action.
   */
  fun clearFlags() {
    setUserLogout(false)
    userLogoutAction = UserLogoutAction.None
    setUserLogoutState(userLogoutState.copy(userLogoutAction = UserLogoutAction.None))
  }

  fun logout(userLogoutAction: UserLogoutAction) {
    this.userLogoutAction = userLogoutAction
    logoutJob = viewModelScope.launch {
      upsxLib.logout(LogoutReason.MANUAL)
    }
  }

  /**
   * Evaluated once when the view model is built, so later changes in the app state do not update
   * it.
   */
  val canShowOnboardingTooltip: Boolean = TooltipUtil.canShowOnboardingTooltip(appStateRepository )

  fun markAsDoneZeroDaysTooltipAndRefresh() {
    TooltipUtil.markAsDoneZeroDaysTooltipAndRefresh(viewModelScope , appStateRepository)
  }

  fun markAsDoneZeroDaysTooltip() {
    TooltipUtil.markAsDoneZeroDaysTooltip(viewModelScope , appStateRepository)
  }

  sealed class ProfileButtonType {
    data object UnKnown : ProfileButtonType(){
      override fun toString(): String {
        return "UnKnown"
      }
    }
    data object UnRegistered : ProfileButtonType() {
      override fun toString(): String {
        return "UnRegistered"
      }
    }

    data class Registered(
      val firstName: String,
      val firstNameInitial: String,
      val email: String
    ) : ProfileButtonType()
  }


  /**
   * Starts as UnKnown until one of the flows reports a value.
   */
  data class UI(val profileButtonType: ProfileButtonType = ProfileButtonType.UnKnown)

  /**
   *  Used to track the logout action performed by the user.
   */
  sealed class UserLogoutAction {
    data object Logout : UserLogoutAction(){
      override fun toString(): String {
        return "Logout"
      }
    }

    data object SwitchAccount : UserLogoutAction(){
      override fun toString(): String {
        return "SwitchAccount"
      }
    }

    /**
     * The initial state of the user action
     */
    data object None : UserLogoutAction(){
      override fun toString(): String {
        return "None"
      }
    }
  }

  data class UserLogoutState(val userLogoutAction :UserLogoutAction = UserLogoutAction.None)


  /**
   * Cancels the user details, user type and user changes jobs.
   */
  override fun onCleanup() {
    userDetailsJob.cancel()
    userTypeJob.cancel()
    userChangesJob.cancel()
  }

  /**
   * Stores the new data and starts observing the user details again.
   */
  override fun onDataChanged(data: GenericIdData) {
    this.data = data
    // Starts the collectors again each time new data arrives.
    observeUserDetails()
  }


  /**
   * set the ui state on name/email
   */
  fun setUiState(email: String, upsxName: String) {
        val profileButtonType = when {
          email.isBlank() -> {
            ProfileButtonType.UnRegistered
          }
          else -> {
            val nameFiltered = upsxName.ifBlank {
              email
            }
            // initial of the name, or of the email when the name is blank
            val initial = upsxName.ifBlank {
              // The blank check on the email is already done, so the trimmed string has at least
              // one character and [0] cannot be out of range. The same holds for a non-blank name.
              email.trim()
            }.trim()[0].toString().uppercase()
            ProfileButtonType.Registered(firstName = nameFiltered,  firstNameInitial= initial , email = email)
          }
        }
        // Replaces only the button type in the current UI value.
        setUiState(uiState.copy(profileButtonType = profileButtonType))
  }

}
