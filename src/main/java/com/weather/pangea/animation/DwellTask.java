package com.weather.pangea.animation;

import com.weather.pangea.internal.Preconditions;

/**
 * Task that moves the Animator to the beginning of its loop
 */
class DwellTask implements Runnable {
    private final Animator animator;

    /**
     * Fails when the task is built, not later when it runs, if animator is null.
     */
    DwellTask(Animator animator) {
        this.animator = Preconditions.checkNotNull(animator, "animator cannot be null");
    }

    @Override
    public void run() {
        animator.skipToStart();
    }
}
