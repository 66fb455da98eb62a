package com.weather.Weather.video.drag;

/** Different states of draggable view */
enum DraggableState {
    /** While view is entering */
    ENTERING(true),
    /** After view enters */
    ENTERED(true),
    /** While view is settling */
    SETTLING(true),
    /** After view is settled */
    SETTLED(true),
    /** While view is dismissing */
    DISMISSING(true),
    /** After view is dismissed */
    DISMISSED(false),
    /** While view is exiting */
    EXITING(true),
    /** After view is exited */
    EXITED(false),
    /** The view is being dragged */
    DRAGGING(true);

    /**
     * Only DISMISSED and EXITED are invisible. Every in-progress state, including DRAGGING, counts
     * as visible.
     */
    private final boolean isVisible;

    DraggableState(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /** Returns whether the draggable is visible in this state */
    boolean isVisible() {
        return isVisible;
    }
}
