/*
 * Checks that ResourceManager gives the same string as the numbered bundle, null for a missing
 * key, and images found relative to the object passed.
 */
package com.cydevia.common;

import static org.junit.Assert.*;

import javax.swing.JButton;

import org.junit.Test;

public class ResourceManagerTest
{
	@Test
	public void bundlesByNumberAndMissingKeys()
	{
		assertEquals(ResourceManager.getBundle(19).getString("DEFAULT_GRAPH_TITLE"), ResourceManager.getString(19, "DEFAULT_GRAPH_TITLE"));
		assertNotNull(ResourceManager.getString(2, "TITLE"));
		assertNull("a key the bundle lacks gives null", ResourceManager.getString(2, "primary1"));
	}

	@Test
	public void imagesBesideTheCallerThenAtTheRoot()
	{
		assertNotNull(ResourceManager.getImage(new com.cydevia.toolbar.ImageButton(), "images/", "new.gif"));
		// The same path gives null through a JButton, so the lookup depends on the caller object.
		assertNull(ResourceManager.getImage(new JButton(), "images/", "new.gif"));
		assertNull("an empty name is no image", ResourceManager.getImageIcon(new JButton(), ""));
	}
}
