/*
 * Renders an account card that shows either a sign-up prompt with a login link or the signed-in
 * user's name and email, depending on the profile button type passed in. The composable picks
 * colours, border and one of three unregistered layouts from the shouldHideAvatar and isDark
 * flags, with shouldHideAvatar taking precedence. Click handlers log an analytics click against
 * moduleId first, then run the caller's action lists or open the login page in a full-stack modal.
 * The action lists are rebound with withLocalDependencies during composition, before any click
 * handler captures them. The three preview functions render the registered card, the plain
 * unregistered card and the avatar-hidden unregistered card.
 */
@file:JvmName("AccountCardKt")

package com.weather.corgikit.sdui.designlib.uicontrols.modules

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewAnalyticsLogger
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.view.DefaultModal
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ModalAction
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.ProfileAvatar
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

/**
 * Draws one card whose content comes from profileButtonType. UnRegistered shows create-account and
 * login areas, Registered shows name and email, and any other subtype leaves the card empty
 * because the branch chain has no final else. analyticsLogger defaults to a Koin lookup made at
 * composition time, so callers outside a Koin context must pass one explicitly, as the previews
 * do.
 */
@Composable
fun AccountCard(
    modifier: Modifier = Modifier,
    moduleId: String,
    profileButtonType: NavProfileViewModel.ProfileButtonType,
    loginLabel: String,
    loginPageKey: String,
    signupPageKey: String,
    accountPageKey: String,
    createAccountLabel: String,
    alreadyHaveAccountLabel: String,
    modal: Modal,
    createAccountActions: ImmutableList<Action>?,
    viewAccountActions: ImmutableList<Action>?,
    resourceProvider: ResourceProvider,
    isDark: Boolean = false,
    analyticsLogger: AnalyticsLogger? = get<AnalyticsLogger>(),
    shouldHideAvatar: Boolean = false
) {
    // Shadows the parameter with a rebound copy so every click lambda below captures the mapped
    // actions. A null list stays null, which turns the create-account handlers into log-only
    // calls. An empty list also logs the click but runs nothing.
    val createAccountActions = createAccountActions?.map { action ->
            action.withLocalDependencies()
        }

    // Rebound the same way as createAccountActions. Only the registered row's click uses this
    // list.
    val viewAccountActions = viewAccountActions?.map { action ->
        action.withLocalDependencies()
    }

    // Container and border follow one precedence. With shouldHideAvatar, the card is transparent
    // with a koala10 border. Otherwise, isDark gives whale4 with a koala20 border, and the default
    // is elephant30 with no border. For example, shouldHideAvatar=true with isDark=false still
    // gives a transparent card with the koala10 border.
    Card(
        modifier = modifier.testTagId("accountCard"),
        shape = AppTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = if (shouldHideAvatar) {
            Color.Transparent
        } else if (isDark) {
            appColors.whale4
        } else {
            appColors.elephant30
        },
            disabledContainerColor = if (shouldHideAvatar) { Color.Transparent
            } else if (isDark) {
                appColors.whale4
            } else {
                appColors.elephant30
            }),
            border = if (shouldHideAvatar) { BorderStroke(1.dp, LightColors.koala10)
            } else if (isDark) {
                BorderStroke(width = 1.dp,
                    color = LightColors.koala20)
            } else null,
    ) {
        // Smart cast here and below lets the Registered branch read firstName and email without
        // explicit casts.
        if (profileButtonType is NavProfileViewModel.ProfileButtonType.UnRegistered) {
            // The avatar-hidden layout wins even when isDark is also true, because it is checked
            // first.
            if (shouldHideAvatar) {
                // This layout sits on a transparent card, so its content is drawn white, as on a
                // dark background.
                Column(modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // clickable comes before padding, so the 16dp margin is part of the touch
                    // target for the create-account row.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onCreateAccountClicked(analyticsLogger, moduleId, createAccountActions) }
                        .padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        // Despite the flag name, the avatar is still drawn in this branch. It is
                        // forced to its dark styling to match the transparent card.
                        ProfileAvatar(profileButtonType = profileButtonType,
                            resourceProvider = resourceProvider,
                            isDark = true)
                        // weight(1f) makes the label take the remaining width, which pushes the
                        // chevron to the trailing edge.
                        LocalizedText(text = createAccountLabel,
                            style = AppTheme.typography.headingH3.copy(color = Color.White),
                            modifier = Modifier
                                .weight(1f)
                                .testTagId("createAccountLabel"))
                        Icon(painter = painterResource(resourceProvider.drawable("chevron--right")),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp).testTagId("chevronIcon"),
                            tint = Color.White)
                    }
                    // The divider runs edge to edge because the Column has no padding of its own.
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = LightColors.koala10
                    )
                    // Modifier order matters. clip comes before background, so the panther8 fill
                    // gets 16dp rounded bottom corners. clickable comes before padding, so taps in
                    // the padded area still open login.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                        .background(appColors.panther8)
                        .clickable { onLoginClicked(analyticsLogger, moduleId, modal, loginPageKey) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                        contentAlignment = Alignment.Center) {
                        // actionFor builds a ModalAction to loginPageKey with the
                        // FullStack size, alongside the Box's own click handler, which opens the
                        // same page.
                        LocalizedText(
                            text = "Onboarding:alreadyHaveAccountLogin",
                            modifier = Modifier.testTagId("alreadyHaveAnAccountLabel"),
                            style = AppTheme.typography.bodySRegular,
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            actionFor = {
                                ModalAction(
                                    _actionType = "modal",
                                    pageKey = loginPageKey,
                                    backgroundColor = null,
                                    sizeVariant = ModalAction.SizeVariant.FullStack.key
                                )
                            }
                        )
                    }
                }
            } else if (isDark) {
                    // Here the whole Column, including its 16dp padding, is the create-account
                    // target. Taps on the nested login Box go to that Box's own clickable instead.
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onCreateAccountPressed(analyticsLogger, moduleId, createAccountActions) }
                        .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        Row(modifier = Modifier
                            .fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            ProfileAvatar(profileButtonType = profileButtonType,
                                resourceProvider = resourceProvider,
                                isDark = true)
                            LocalizedText(text = createAccountLabel,
                                style = AppTheme.typography.headingH3.copy(color = Color.White),
                                modifier = Modifier
                                    .weight(1f)
                                    .testTagId("createAccountLabel"))
                            Icon(painter = painterResource(resourceProvider.drawable("chevron--right")),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp).testTagId("chevronIcon"),
                                tint = Color.White)
                        }
                        // The spacers put 16dp above and below the divider, because this layout
                        // pads its whole Column rather than individual rows.
                        Spacer(modifier = Modifier.height(16.dp))
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = LightColors.koala20
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // Uses an 8dp bottom clip, unlike the 16dp used in the avatar-hidden
                        // layout. This box sits inside the Column's 16dp padding.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
                            .background(appColors.panther8)
                            .clickable { onLoginRowClicked(analyticsLogger, moduleId, modal, loginPageKey) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                            contentAlignment = Alignment.Center) {
                            // Same link setup as the avatar-hidden layout, so a link inside the
                            // text also targets the full-stack login page.
                            LocalizedText(
                                text = "Onboarding:alreadyHaveAccountLogin",
                                modifier = Modifier.testTagId("alreadyHaveAnAccountLabel"),
                                style = AppTheme.typography.bodySRegular,
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                actionFor = {
                                    ModalAction(
                                        _actionType = "modal",
                                        pageKey = loginPageKey,
                                        backgroundColor = null,
                                        sizeVariant = ModalAction.SizeVariant.FullStack.key
                                    )
                                }
                            )
                        }
                    }
            } else {
                // Light default layout. The Column has no padding, so the login row below can run
                // its panther5 background to the card edges.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCreateAccountTapped(analyticsLogger, moduleId, createAccountActions) },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // Padding sits on this inner Row instead of the Column, so the create-account
                    // content is inset while the login strip is not.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        // isDark is left at its default here, giving the light avatar styling that
                        // matches the elephant30 card.
                        ProfileAvatar(profileButtonType = profileButtonType,
                            resourceProvider = resourceProvider)
                        // Text and chevron use panther instead of white, because the container is
                        // light.
                        LocalizedText(text = createAccountLabel,
                            style = AppTheme.typography.headingH3.copy(color = appColors.panther),
                            modifier = Modifier
                                .weight(1f)
                                .testTagId("createAccountLabel"))
                        Icon(painter = painterResource(resourceProvider.drawable("chevron--right")),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp).testTagId("chevronIcon"),
                            tint = appColors.panther)
                    }
                    // clickable comes before background, so the whole panther5 strip, including
                    // its fill, is the login target.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onLoginButtonPressed(analyticsLogger, moduleId, modal, loginPageKey) }
                        .background(appColors.panther5),
                        horizontalArrangement = Arrangement.Center) {
                        // Padding is applied only at the start, top and bottom. With the Row
                        // centring horizontally, the label sits slightly right of true centre.
                        LocalizedText(
                            text = "Onboarding:alreadyHaveAccountLogin",
                            modifier = Modifier
                                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                                .testTagId("alreadyHaveAnAccountLabel"),
                            style = AppTheme.typography.bodySRegular,
                            color = appColors.panther,
                            actionFor = {
                                ModalAction(
                                    _actionType = "modal",
                                    pageKey = loginPageKey,
                                    backgroundColor = null,
                                    sizeVariant = ModalAction.SizeVariant.FullStack.key
                                )
                            }
                        )
                    }
                }
            }
            // Registered
        } else if (profileButtonType is NavProfileViewModel.ProfileButtonType.Registered) {
            // The avatar-hidden card is transparent, so it uses the same white text as the dark
            // card. The light card uses whale2 for the name and koala50 for the email.
            val accountTextColor = if (isDark || shouldHideAvatar) Color.White else appColors.whale2
            val accountEmailColor = if (isDark || shouldHideAvatar) Color.White else appColors.koala50
            // padding comes before clickable here, so the outer 16dp margin does not respond to
            // taps. Only the padded content area runs the view-account actions.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clickable {
                    // A null viewAccountActions makes this tap do nothing, and no analytics event
                    // is logged on this path.
                    dispatchActions(viewAccountActions)
                },
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The avatar uses dark styling when either flag is set, matching the white text
                // colours chosen above.
                ProfileAvatar(profileButtonType = profileButtonType,
                    resourceProvider = resourceProvider,
                    isDark = shouldHideAvatar || isDark)

                // weight(1f) lets the name-and-email column fill the space between the avatar and
                // the card's end.
                Column(modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start) {
                    // SpaceBetween, with the weighted Box, keeps the chevron at the trailing edge
                    // next to the first name.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        // The 20dp end padding keeps a long first name from running into the
                        // chevron.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 20.dp)
                        ) {
                            LocalizedText(
                                text = profileButtonType.firstName,
                                style = AppTheme.typography.headingH3,
                                color = accountTextColor,
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .testTagId("accountFirstName")
                            )
                        }

                        Icon(painter = painterResource(resourceProvider.drawable("chevron--right")),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterVertically)
                                .testTagId("chevronRight"),
                            tint = accountTextColor)
                    }
                    // The email sits under the name row and spans the column width, not the
                    // weighted Box's width.
                    LocalizedText(text = profileButtonType.email,
                        style = AppTheme.typography.bodySRegular,
                        color = accountEmailColor,
                        modifier = Modifier.testTagId("accountEmailAddress"))
                }
            }
        }
    }
}

/**
 * Logs the "create account" click against moduleId, then runs each rebound action in list order.
 * logClickEvent is called on a nullable logger, so it must be an extension that accepts a null
 * receiver. Used by the avatar-hidden layout.
 */
private fun onCreateAccountClicked(
    analyticsLogger: AnalyticsLogger?,
    moduleId: String,
    createAccountActions: List<Action>?
) {
    // Logging happens before the actions run, so the event is recorded even if an action navigates
    // away.
    analyticsLogger?.logClickEvent(moduleId = moduleId, interactionElement = "create account")
    createAccountActions?.forEach { it.invoke() }
}

/**
 * Logs a "login" click, then opens loginPageKey as a full-stack modal with a dove scrim. Used by
 * the avatar-hidden layout's login box.
 */
private fun onLoginClicked(
    analyticsLogger: AnalyticsLogger?,
    moduleId: String,
    modal: Modal,
    loginPageKey: String
) {
    analyticsLogger?.logClickEvent(moduleId = moduleId, interactionElement = "login")
    modal.show(
        variant = ModalVariant.FullStack,
        backgroundColor = LightColors.dove,
        pageKey = PageKey(loginPageKey)
    )
}

/**
 * Same behaviour as onCreateAccountClicked, passing the element name positionally. Used by the
 * light default layout's Column.
 */
private fun onCreateAccountTapped(
    analyticsLogger: AnalyticsLogger?,
    moduleId: String,
    createAccountActions: List<Action>?
) {
    analyticsLogger?.logClickEvent(moduleId = moduleId, "create account")
    createAccountActions?.forEach { it.invoke() }
}

/**
 * Same behaviour as onCreateAccountClicked. Used by the dark layout's Column.
 */
private fun onCreateAccountPressed(
    analyticsLogger: AnalyticsLogger?,
    moduleId: String,
    createAccountActions: List<Action>?
) {
    analyticsLogger?.logClickEvent(moduleId = moduleId, "create account")
    createAccountActions?.forEach { it.invoke() }
}

/**
 * Same as onLoginClicked. Used by the dark layout's login Box.
 */
private fun onLoginRowClicked(
    analyticsLogger: AnalyticsLogger?,
    moduleId: String,
    modal: Modal,
    loginPageKey: String
) {
    analyticsLogger?.logClickEvent(moduleId = moduleId, interactionElement = "login")
    modal.show(
        variant = ModalVariant.FullStack,
        backgroundColor = LightColors.dove,
        pageKey = PageKey(loginPageKey)
    )
}

/**
 * Same as onLoginClicked. Used by the light default layout's login strip.
 */
private fun onLoginButtonPressed(
    analyticsLogger: AnalyticsLogger?,
    moduleId: String,
    modal: Modal,
    loginPageKey: String
) {
    analyticsLogger?.logClickEvent(moduleId = moduleId, interactionElement = "login")
    modal.show(
        variant = ModalVariant.FullStack,
        backgroundColor = LightColors.dove,
        pageKey = PageKey(loginPageKey)
    )
}

/**
 * Runs each view-account action in order, with no analytics call. A null list is a no-op.
 */
private fun dispatchActions(viewAccountActions: List<Action>?) {
    viewAccountActions?.forEach { it.invoke() }
}

/**
 * Preview of the registered state on the dark card, with no-op logger, modal and resources so no
 * real side effects run.
 */
@ScreenClasses
@Composable
fun RegisteredAccountCardPreview() {
    // PreviewDependencyProvider supplies the dependencies the card's composables need while
    // rendering in a preview.
    PreviewDependencyProvider {
        // Both action lists are null, so tapping the previewed card runs nothing.
        AccountCard(
            profileButtonType = NavProfileViewModel.ProfileButtonType.Registered(firstName = "Alex", firstNameInitial = "A", email = "alex@example.com"),
            loginLabel = "login",
            analyticsLogger = PreviewAnalyticsLogger,
            resourceProvider = PreviewResourceProvider(),
            loginPageKey = "onboardingLoginStart",
            signupPageKey = "onboardingSignupStart",
            accountPageKey = "accountV8",
            createAccountLabel = "Create an Account",
            alreadyHaveAccountLabel = "Already have an account? Login",
            modal = DefaultModal,
            createAccountActions = null,
            viewAccountActions = null,
            moduleId = "account-card-preview",
            isDark = true)
    }
}

/**
 * Preview of the light default unregistered layout, since isDark and shouldHideAvatar both keep
 * their false defaults.
 */
@ScreenClasses
@Composable
fun UnregisteredAccountCardPreview() {
    // Wraps the card in the same preview dependency setup as the registered preview.
    PreviewDependencyProvider {
        AccountCard(
            profileButtonType = NavProfileViewModel.ProfileButtonType.UnRegistered,
            loginLabel = "login",
            analyticsLogger = PreviewAnalyticsLogger,
            resourceProvider = PreviewResourceProvider(),
            loginPageKey = "onboardingLoginStart",
            signupPageKey = "onboardingSignupStart",
            accountPageKey = "accountV8",
            createAccountLabel = "Create an Account",
            alreadyHaveAccountLabel = "Already have an account? Login",
            modal = DefaultModal,
            createAccountActions = null,
            viewAccountActions = null,
            moduleId = "account-card-preview")
    }
}

/**
 * Preview of the avatar-hidden unregistered layout, which renders on a transparent card with a
 * koala10 border and white text.
 */
@ScreenClasses
@Composable
fun UnregisteredAccountCardV2Preview() {
    // Only shouldHideAvatar differs from the plain unregistered preview, so comparing the two
    // isolates that flag's effect.
    PreviewDependencyProvider {
        AccountCard(
            profileButtonType = NavProfileViewModel.ProfileButtonType.UnRegistered,
            loginLabel = "login",
            analyticsLogger = PreviewAnalyticsLogger,
            resourceProvider = PreviewResourceProvider(),
            loginPageKey = "onboardingLoginStart",
            signupPageKey = "onboardingSignupStart",
            accountPageKey = "accountV8",
            createAccountLabel = "Create an Account",
            alreadyHaveAccountLabel = "Already have an account? Login",
            modal = DefaultModal,
            createAccountActions = null,
            viewAccountActions = null,
            moduleId = "account-card-preview",
            shouldHideAvatar = true)
    }
}
