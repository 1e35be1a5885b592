package com.cydevia.statusbar;

/**
 * Shows a one-line status message.
 */
public interface StatusDisplayer
{
	void showStatus(String text);
}
