/*
 * Previews YourPlansContent in each of its three states: Success with one or two plans, Empty with
 * and without the trip prompt, and Collapsed. Every preview passes the same title and card content
 * description keys. All callbacks are empty lambdas, so interacting with a preview triggers
 * nothing. Plan items come from previewPlan, called with an id, activity name, date, start time
 * and end time plus an optional isPast flag, and from previewFlightPlan, which takes no arguments.
 * The plans are wrapped in persistentListOf, so each Success state holds an immutable list in the
 * order written.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.collections.immutable.persistentListOf

/**
 * This is the smallest Success case, with a single ordinary plan in the list.
 */
@Preview
@Composable
private fun previewSingleMorningRun() {
    YourPlansContent(
        state = YourPlansContentState.Success(
            seeAllLabel = "LandingExperience:yourPlansSeeAll",
            onSeeAll = { },
            plans = persistentListOf(previewPlan("1", "Morning Run", "Mon, Feb 3, 2026", "6:00", "7:00 AM")),
            onTripSelected = { },
        ),
        titleTextLabel = "LandingExperience:yourPlans",
        cardContentDescription = "Routine:yourPlansCardContentDescription",
    )
}

/**
 * Two ordinary plans with different dates and times show the section holding more than one card.
 */
@Preview
@Composable
private fun previewTwoPlansSuccess() {
    YourPlansContent(
        state = YourPlansContentState.Success(
            seeAllLabel = "LandingExperience:yourPlansSeeAll",
            onSeeAll = { },
            plans = persistentListOf(
                previewPlan("1", "Morning Run", "Mon, Feb 3, 2026", "6:00", "7:00 AM"),
                previewPlan("2", "Beach Day", "Sat, Feb 7, 2026", "10:00 AM", "4:00 PM"),
            ),
            onTripSelected = { },
        ),
        titleTextLabel = "LandingExperience:yourPlans",
        cardContentDescription = "Routine:yourPlansCardContentDescription",
    )
}

/**
 * Mixes the argument-free flight plan with a regular plan. The flight is placed first, and
 * persistentListOf keeps that order in the state.
 */
@Preview
@Composable
private fun previewFlightAndRunSuccess() {
    YourPlansContent(
        state = YourPlansContentState.Success(
            seeAllLabel = "LandingExperience:yourPlansSeeAll",
            onSeeAll = { },
            plans = persistentListOf(
                previewFlightPlan(),
                previewPlan("1", "Morning Run", "Mon, Feb 3, 2026", "6:00", "7:00 AM"),
            ),
            onTripSelected = { },
        ),
        titleTextLabel = "LandingExperience:yourPlans",
        cardContentDescription = "Routine:yourPlansCardContentDescription",
    )
}

/**
 * This is the only Success preview that passes isPast = true to previewPlan, matching the past
 * Lunch Run card preview.
 */
@Preview
@Composable
private fun previewLunchRunSuccess() {
    YourPlansContent(
        state = YourPlansContentState.Success(
            seeAllLabel = "LandingExperience:yourPlansSeeAll",
            onSeeAll = { },
            plans = persistentListOf(
                previewPlan("1", "Lunch Run", "Apr 14", "11:30 AM", "12:30 PM", isPast = true),
            ),
            onTripSelected = { },
        ),
        titleTextLabel = "LandingExperience:yourPlans",
        cardContentDescription = "Routine:yourPlansCardContentDescription",
    )
}

/**
 * Puts the long activity name inside a full Success section, so long text can be checked in
 * context rather than only on the bare card.
 */
@Preview
@Composable
private fun previewSoccerPracticeSuccess() {
    YourPlansContent(
        state = YourPlansContentState.Success(
            seeAllLabel = "LandingExperience:yourPlansSeeAll",
            onSeeAll = { },
            plans = persistentListOf(
                previewPlan("1", "Weekly Wednesday Morning Soccer Practice at the Community Center", "Wed, Jan 20, 2026", "8:00", "10:30 AM"),
            ),
            onTripSelected = { },
        ),
        titleTextLabel = "LandingExperience:yourPlans",
        cardContentDescription = "Routine:yourPlansCardContentDescription",
    )
}

/**
 * This Empty state fills in both the add-activity and add-trip prompts. Its arguments are
 * identical to previewDefaultEmpty, so the two previews render the same.
 */
@Preview
@Composable
private fun previewEmptyWithTrip() {
    YourPlansContent(
        state = YourPlansContentState.Empty(
            learnMoreLabel = "LandingExperience:yourPlansLearnMore",
            onLearnMore = { },
            emptyBody = "LandingExperience:yourPlansEmptyBody",
            addActivityTitle = "LandingExperience:yourPlansAddActivityTitle",
            addActivityBody = "LandingExperience:yourPlansAddActivityBody",
            onAddActivity = { },
            addTripTitle = "LandingExperience:yourPlansAddTripTitle",
            addTripBody = "LandingExperience:yourPlansAddTripBody",
            onAddTrip = { },
        ),
        titleTextLabel = "LandingExperience:yourPlans",
        cardContentDescription = "Routine:yourPlansCardContentDescription",
    )
}

/**
 * addTripTitle, addTripBody and onAddTrip are omitted, so the Empty constructor's defaults apply
 * to them. The empty body uses an activity-only key instead of the general one.
 */
@Preview
@Composable
private fun previewActivityOnlyEmpty() {
    YourPlansContent(
        state = YourPlansContentState.Empty(
            learnMoreLabel = "LandingExperience:yourPlansLearnMore",
            onLearnMore = { },
            emptyBody = "LandingExperience:yourPlansEmptyBodyActivityOnly",
            addActivityTitle = "LandingExperience:yourPlansAddActivityTitle",
            addActivityBody = "LandingExperience:yourPlansAddActivityBody",
            onAddActivity = { },
        ),
        titleTextLabel = "LandingExperience:yourPlans",
        cardContentDescription = "Routine:yourPlansCardContentDescription",
    )
}

/**
 * This is the baseline Empty state, with every label, body and callback supplied.
 */
@Preview
@Composable
private fun previewDefaultEmpty() {
    YourPlansContent(
        state = YourPlansContentState.Empty(
            learnMoreLabel = "LandingExperience:yourPlansLearnMore",
            onLearnMore = { },
            emptyBody = "LandingExperience:yourPlansEmptyBody",
            addActivityTitle = "LandingExperience:yourPlansAddActivityTitle",
            addActivityBody = "LandingExperience:yourPlansAddActivityBody",
            onAddActivity = { },
            addTripTitle = "LandingExperience:yourPlansAddTripTitle",
            addTripBody = "LandingExperience:yourPlansAddTripBody",
            onAddTrip = { },
        ),
        titleTextLabel = "LandingExperience:yourPlans",
        cardContentDescription = "Routine:yourPlansCardContentDescription",
    )
}

/**
 * Collapsed is referenced as a value with no constructor call, so only the title and description
 * keys reach YourPlansContent here.
 */
@Preview
@Composable
private fun previewCollapsed() {
    YourPlansContent(
        state = YourPlansContentState.Collapsed,
        titleTextLabel = "LandingExperience:yourPlans",
        cardContentDescription = "Routine:yourPlansCardContentDescription",
    )
}
