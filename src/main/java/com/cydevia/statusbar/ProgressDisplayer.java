package com.cydevia.statusbar;

/**
 * Displays progress
 */
public interface ProgressDisplayer {
    /**
     * Starts the progress 
     */
    public void startProgress();

    /**
     * Stops the progress 
     */
    public void stopProgress();
}
