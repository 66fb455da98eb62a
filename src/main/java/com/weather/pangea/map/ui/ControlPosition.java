package com.weather.pangea.map.ui;

/**
 * Where a map control sits: its gravity in the map view and its margins, in pixels.
 */
public class ControlPosition {

    private final int gravity;
    private final int leftMargin;
    private final int topMargin;
    private final int rightMargin;
    private final int bottomMargin;

    ControlPosition(ControlPositionBuilder builder) {
        gravity = builder.getGravity();
        leftMargin = builder.getLeftMargin();
        topMargin = builder.getTopMargin();
        rightMargin = builder.getRightMargin();
        bottomMargin = builder.getBottomMargin();
    }

    /**
     * @return the {@link android.view.Gravity} of the control in the map view
     */
    public int getGravity() {
        return gravity;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ControlPosition that = (ControlPosition) o;
        return gravity == that.gravity && leftMargin == that.leftMargin && topMargin == that.topMargin
                && rightMargin == that.rightMargin && bottomMargin == that.bottomMargin;
    }

    @Override
    public int hashCode() {
        int result = gravity;
        result = 31 * result + leftMargin;
        result = 31 * result + topMargin;
        result = 31 * result + rightMargin;
        result = 31 * result + bottomMargin;
        return result;
    }

    @Override
    public String toString() {
        return "ControlPosition{gravity=" + gravity + ", leftMargin=" + leftMargin + ", topMargin=" + topMargin
                + ", rightMargin=" + rightMargin + ", bottomMargin=" + bottomMargin + '}';
    }
}
