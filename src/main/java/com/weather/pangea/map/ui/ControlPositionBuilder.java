package com.weather.pangea.map.ui;

/**
 * Builds a {@link ControlPosition}.
 */
public class ControlPositionBuilder {

    private int gravity;
    private int leftMargin;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;

    public int getGravity() {
        return gravity;
    }

    public ControlPositionBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public ControlPositionBuilder setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public ControlPositionBuilder setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public ControlPositionBuilder setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public ControlPositionBuilder setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }

    public ControlPosition build() {
        return new ControlPosition(this);
    }
}
