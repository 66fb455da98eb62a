/*
 * Declares the view and string-provider roles the snapshot presenter talks to.
 */
package com.weather.Weather.daybreak.cards.snapshot

interface SnapshotMvpContract {
    interface Presenter
    interface View {
        fun render(viewState: SnapshotViewState)
        fun setTitle(title: String)
    }
    interface StringProvider {
        fun provideSnapshotTitle(): String
        fun provideSnapshotButtonText(): String
    }
}
