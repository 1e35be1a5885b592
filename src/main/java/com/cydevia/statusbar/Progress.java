package com.cydevia.statusbar;

/**
 * Status Bar progress
 */
public interface Progress {
    /**
     * Starts the progress
     */
    public void startProgress();

    /**
     * Stops the progress
     */
    public void stopProgress();
}
