/*
 * Tests of AWTSplitPane as a program and a builder tool use it. Mouse press and release events
 * sent to its divider move the divider location and fire a DividerLocation change. Its BeanInfo is
 * checked for Orientation with its editor, LicenseKey and a hidden Font. A copy through
 * AWTPanelTest.copy must keep orientation, divider size, location, colour and the left component.
 * The tests read the pane's divider and rightPanel fields directly to check their positions.
 */
package com.cydevia.awt.splitpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cydevia.awt.panel.AWTPanelTest;
import com.cydevia.editors.OrientationEditor;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The split pane as a program and a builder tool use it: dragged by its divider, described by its
 * BeanInfo, saved and read back.
 */
public class AWTSplitPaneTest
{
	private static AWTSplitPane createPane()
	{
		AWTSplitPane pane = new AWTSplitPane();
		// A 400 by 200 size plus doLayout gives the divider its first, centred location before any
		// test reads it.
		pane.setSize(400, 200);
		pane.doLayout();
		return pane;
	}

	private static void mouse(SplitPaneDivider p_Divider, int p_nId, int p_nX)
	{
		// The event is at x p_nX, relative to the divider, and y 10, with one click of button 1;
		// only the x difference between press and release matters in the horizontal drag.
		p_Divider.dispatchEvent(new MouseEvent(p_Divider, p_nId, 0L, 0, p_nX, 10, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void draggingTheDividerMovesItAndFiresItsChange()
	{
		AWTSplitPane pane = createPane();
		List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		// Every property change is collected in order, so the first drag's event is events.get(0).
		pane.addPropertyChangeListener(events::add);
		// the first layout centres the divider: (400 - 12) / 2
		assertEquals(194, pane.getDividerLocation());

		// pressed 5 pixels into the divider, released 50 pixels further right
		mouse(pane.divider, MouseEvent.MOUSE_PRESSED, 5);
		// The drag moves the divider by release x minus press x: 194 + (55 - 5) = 244.
		mouse(pane.divider, MouseEvent.MOUSE_RELEASED, 55);
		assertEquals(244, pane.getDividerLocation());
		assertEquals(244, pane.divider.getX());
		// The right panel starts right after the 12 pixel divider: 244 + 12 = 256.
		assertEquals(256, pane.rightPanel.getX());
		assertEquals("DividerLocation", events.get(0).getPropertyName());
		assertEquals(194, events.get(0).getOldValue());
		assertEquals(244, events.get(0).getNewValue());

		// a drag past the right edge stops at the inset: 400 - 1 - 12
		mouse(pane.divider, MouseEvent.MOUSE_PRESSED, 5);
		// The unclamped result would be 244 + (900 - 5) = 1139; it is held at 387.
		mouse(pane.divider, MouseEvent.MOUSE_RELEASED, 900);
		assertEquals(387, pane.getDividerLocation());

		// vertically the drag moves along y
		pane.setOrientation(AWTSplitPane.VERTICAL);
		// Changing the orientation centres the divider again, now over the height: (200 - 12) / 2
		// = 94.
		assertEquals(94, pane.getDividerLocation());
		pane.divider.dispatchEvent(new MouseEvent(pane.divider, MouseEvent.MOUSE_PRESSED, 0L, 0, 10, 2, 1, false));
		// Press at y 2 and release at y -38 move the divider up by 40: 94 - 40 = 54.
		pane.divider.dispatchEvent(new MouseEvent(pane.divider, MouseEvent.MOUSE_RELEASED, 0L, 0, 10, -38, 1, false));
		assertEquals(54, pane.getDividerLocation());
		assertEquals(54, pane.divider.getY());
	}

	@Test
	public void beanInfoGivesOrientationWithItsEditorAndLicenseKey() throws Exception
	{
		PropertyDescriptor orientation = null;
		PropertyDescriptor licenseKey = null;
		PropertyDescriptor font = null;
		// A descriptor missing from the BeanInfo stays null and fails the assertions below with an
		// exception.
		for (PropertyDescriptor pd : Introspector.getBeanInfo(AWTSplitPane.class).getPropertyDescriptors())
		{
			if (pd.getName().equals("Orientation"))
				orientation = pd;
			else if (pd.getName().equals("LicenseKey"))
				licenseKey = pd;
			else if (pd.getName().equals("Font"))
				font = pd;
		}
		assertSame(OrientationEditor.class, orientation.getPropertyEditorClass());
		assertTrue(orientation.isBound());
		assertEquals(String.class, licenseKey.getPropertyType());
		// the container's Font is kept but hidden, since the pane ignores it
		assertTrue(font.isHidden());

		AWTSplitPane pane = createPane();
		// The editor is created for this pane, as a builder tool would create it.
		OrientationEditor editor = (OrientationEditor) orientation.createPropertyEditor(pane);
		editor.setAsText("vertical");
		// The write method is called reflectively with the editor's value, the way a builder tool
		// sets a property.
		orientation.getWriteMethod().invoke(pane, editor.getValue());
		assertEquals(AWTSplitPane.VERTICAL, pane.getOrientation());
		assertEquals("javax.swing.SwingConstants.VERTICAL", editor.getJavaInitializationString());

		// a component change is fired under its descriptor's name
		List<String> names = new ArrayList<String>();
		pane.addPropertyChangeListener(e -> names.add(e.getPropertyName()));
		pane.setRightComponent(new java.awt.Label("right"));
		// Exactly one event is fired, and its name matches the RightComponent descriptor.
		assertEquals("[RightComponent]", names.toString());
	}

	@Test
	public void survivesWriteAndReadExternal() throws Exception
	{
		AWTSplitPane pane = createPane();
		pane.setOrientation(AWTSplitPane.VERTICAL);
		pane.setDividerSize(8);
		pane.setDividerLocation(60);
		pane.setDividerBackground(Color.red);

		AWTSplitPane copy = AWTPanelTest.copy(pane);

		assertEquals(pane.getBounds(), copy.getBounds());
		assertEquals(AWTSplitPane.VERTICAL, copy.getOrientation());
		assertEquals(8, copy.getDividerSize());
		assertEquals(60, copy.getDividerLocation());
		assertEquals(Color.red, copy.getDividerBackground());
		// The pane's default left component, a Button labelled Button 1, is rebuilt by the read.
		assertEquals("Button 1", ((java.awt.Button) copy.getLeftComponent()).getLabel());
		// Vertically the right panel starts below the divider: location 60 plus size 8 gives 68,
		// so the layout after reading uses the saved values.
		assertEquals(68, copy.rightPanel.getY());
	}
}
