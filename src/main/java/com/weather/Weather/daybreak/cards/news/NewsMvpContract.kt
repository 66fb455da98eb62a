package com.weather.Weather.daybreak.cards.news

/**
 * MVP Contract for the News Card View
 */
interface NewsMvpContract {

    /** View that renders the news card */
    interface View {

        /** Render the given view state */
        fun render(viewState: NewsViewState)

        fun setTitle(title: String)
    }

    /** Presenter for the news card view */
    interface Presenter {
        val view: View?
        fun attach(view: View)
        fun detach()
        fun onScreenSettle()
    }

    /**
     * NewsPartnerLogoProvider returns an empty string when no logo is configured.
     */
    interface PartnerLogoProvider {
        fun getPartnerLogoUrl(): String
    }

}
