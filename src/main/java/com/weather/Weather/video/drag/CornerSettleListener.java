package com.weather.Weather.video.drag;

/**
 * Notified about settling state movements
 */
public interface CornerSettleListener {
    /**
     * the user is dragging the view around
     */
    void dragging();

    /**
     * heading back into view
     *
     * @param corner the corner the view is heading to
     */
    void entering(Corner corner);

    /**
     * has fully finished entering
     *
     * @param corner the corner the view is currently settled at
     */
    void entered(Corner corner);

    /**
     * the user has let go and it's settling to a place
     *
     * @param target the target corner it's supposed to settle to,
     * @param previous the previous corner that we started at
     */
    void settling(Corner target, Corner previous);

    /**
     * the settle has completed and the view is in a place where it can be viewed
     *
     * @param currentCorner the corner this is locked at
     * @param previousCorner the previous corner before the settle
     */
    void settled(Corner currentCorner, Corner previousCorner);

    /**
     * the view has been let go far enough off screen that it's heading away
     *
     * @param targetCorner Which corner the view is heading towards
     * @param currentCorner Which corner the view was at before
     */
    void dismissing(Corner targetCorner, Corner currentCorner);

    /**
     * the view has finished settling off screen
     *
     * @param targetCorner Which corner the view was heading towards
     * @param currentCorner Which corner the view was at before
     */
    void dismissed(Corner targetCorner, Corner currentCorner);

    /**
     * the view is exiting
     *
     * @param targetCorner Which corner the view is at
     * @param currentCorner Which corner the view was at before
     * @param debugText some data that the caller offers up when exiting
     */
    void exiting(Corner targetCorner, Corner currentCorner, Object debugText);

    /**
     * the view has exited
     *
     * @param targetCorner Which corner the view is at
     * @param currentCorner Which corner the view was at before
     * @param debugText the data that the caller offered up for {@link #exiting(Corner, Corner,
     * Object) exiting()}
     */
    void exited(Corner targetCorner, Corner currentCorner, Object debugText);
}
