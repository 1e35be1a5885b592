/*
 * Tests of the Swing border editor and the borders and patterns it offers. findCombo and
 * findColorChooser walk the editor's custom panel to find its controls, which the tests then drive
 * as a user would. Painting tests draw ShadedBorder and MultiLinesBorder into images and check
 * single pixels. Other tests cover shade-only insets, the PropertyDialog body, PatternHighlighter
 * dots, and every DataPanel pattern.
 */
package com.cydevia.editors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydevia.data.comp.panel.DataPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.junit.Test;

/**
 * The Swing border editor and the borders and patterns it offers, painted as a panel shows them.
 */
public class BordersTest
{
	// the combo box of the editor panel whose first item is p_strFirst
	private static JComboBox findCombo(Container p_Parent, String p_strFirst)
	{
		// The search is depth-first and returns the first matching combo in component order.
		for (Component c : p_Parent.getComponents())
		{
			// Combos are told apart by their first item, which is the only thing that
			// distinguishes them here.
			if (c instanceof JComboBox && p_strFirst.equals(((JComboBox) c).getItemAt(0)))
				return (JComboBox) c;
			// The recursive call runs once to test for a match and again to return it.
			if (c instanceof Container && findCombo((Container) c, p_strFirst) != null)
				return findCombo((Container) c, p_strFirst);
		}
		return null;
	}

	private static ColorChooser findColorChooser(Container p_Parent)
	{
		for (Component c : p_Parent.getComponents())
		{
			// Choosers inside hidden parts of the panel are skipped, so the one for the border now
			// shown is returned.
			if (c instanceof ColorChooser && c.getParent().isVisible())
				return (ColorChooser) c;
			if (c instanceof Container && findColorChooser((Container) c) != null)
				return findColorChooser((Container) c);
		}
		return null;
	}

	@Test
	public void borderEditorTurnsALineBorderIntoADashDotsBorder()
	{
		JFCBorderEditor editor = new JFCBorderEditor();
		// A one-element array lets the lambda count the change events.
		int[] changes = { 0 };
		editor.addPropertyChangeListener(e -> changes[0]++);
		editor.setValue(new LineBorder(Color.red, 2));
		assertEquals(Common.getLocalizedString("Line_Border"), editor.getAsText());

		Container panel = (Container) editor.getCustomEditor();
		// The combo whose first item is None selects the border kind; choosing DashDots replaces
		// the editor's value.
		findCombo(panel, Common.getLocalizedString("None")).setSelectedItem(Common.getLocalizedString("DashDots_Border"));
		DashDotsBorder border = (DashDotsBorder) editor.getValue();
		assertArrayEquals(new float[] { 6f, 1f, 1f, 1f }, border.getDashDots(), 0f);
		// the panel now shows the dash-dot border's colour first
		findColorChooser(panel).setColor(Color.blue);
		assertEquals("new com.cydevia.editors.DashDotsBorder(new java.awt.Color(0,0,255),1,0,new float[] { 6.0f, 1.0f, 1.0f, 1.0f })",
			editor.getJavaInitializationString());
		// The value set, the kind change and the colour change make at least three events.
		assertTrue(changes[0] >= 3);
	}

	@Test
	public void shadedBorderShowsAndTakesItsCorner()
	{
		JFCBorderEditor editor = new JFCBorderEditor();
		editor.setValue(new ShadedBorder(new LineBorder(Color.black)));
		// The position combo is the one starting with Left-Top; a new ShadedBorder shows
		// Right-Bottom selected.
		JComboBox position = findCombo((Container) editor.getCustomEditor(), Common.getLocalizedString("Left-Top"));
		assertEquals(Common.getLocalizedString("Right-Bottom"), position.getSelectedItem());
		// Index 0 is Left-Top, which the editor turns into TOP_LEFT.
		position.setSelectedIndex(0);
		assertEquals(ShadedBorder.TOP_LEFT, ((ShadedBorder) editor.getValue()).getPosition());
	}

	@Test
	public void shadeIsPaintedInsideTheBordersArea()
	{
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 100, 100);
		// as in a compound border: the area starts at 10,10 and is 60 x 50
		new ShadedBorder(new LineBorder(Color.black), Color.red, 5).paintBorder(null, g, 10, 10, 60, 50);
		assertEquals(Color.black.getRGB(), image.getRGB(10, 30));
		// The area spans x 10 to 69, so the 5 pixel shade covers columns 65 to 69 and column 67 is
		// red, while column 72 outside the area stays white.
		assertEquals(Color.red.getRGB(), image.getRGB(67, 30));
		// The area spans y 10 to 59, so row 57 lies in the bottom shade and row 62 below it stays
		// white.
		assertEquals(Color.red.getRGB(), image.getRGB(40, 57));
		assertEquals(Color.white.getRGB(), image.getRGB(72, 30));
		assertEquals(Color.white.getRGB(), image.getRGB(40, 62));
	}

	/**
	 * The timeout fails the test if painting with an empty lines array does not finish.
	 */
	@Test(timeout = 5000)
	public void multiLinesBorderWithNoLinesIsOneLineAtTheFullThickness()
	{
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 40, 40);
		// "None" in the Lines editor gives no lines
		new MultiLinesBorder(new LineBorder(Color.black), 3, new int[0]).paintBorder(null, g, 0, 0, 40, 40);
		// A thickness of 3 fills columns 0 to 2 black and leaves column 3 white.
		assertEquals(Color.black.getRGB(), image.getRGB(2, 20));
		assertEquals(Color.white.getRGB(), image.getRGB(3, 20));
		// the one- and two-argument constructors give null lines
		new MultiLinesBorder(new LineBorder(Color.black), 3).paintBorder(null, g, 0, 0, 40, 40);
	}

	@Test
	public void multiLinesBorderOfDashDotsStopsAtItsThickness()
	{
		// A new RGB image starts black, so only the white dash shows as white.
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		// the "Double" lines at the default thickness 3: the first line fills it
		new MultiLinesBorder(new DashDotsBorder(Color.white, new float[] { 6f, 1f, 1f, 1f }), 3, new int[] { 4, 4, 4, 4 })
			.paintBorder(null, image.getGraphics(), 0, 0, 40, 40);
		// Pixel 2,1 lies inside the 3 pixel thickness at the top edge, where the first line is
		// drawn.
		assertEquals(Color.white.getRGB(), image.getRGB(2, 1));
	}

	@Test
	public void shadeAloneAddsItsDepthOnceToTheInsets()
	{
		JPanel panel = new JPanel();
		panel.setBorder(new ShadedBorder(null, Color.red, 5));
		// Swing hands the Insets of the last layout back in
		Insets insets = panel.getInsets(new Insets(0, 0, 0, 0));
		// With a null inner border only the shade adds insets, 5 at the bottom and right; passing
		// the earlier insets back must still give 5, not 10.
		assertEquals(new Insets(0, 0, 5, 5), panel.getInsets(insets));
	}

	@Test
	public void propertyDialogShowsTheBodyItIsGiven()
	{
		PropertyDialog dialog = new PropertyDialog((Frame) null, "", new JLabel("first"));
		JLabel body = new JLabel("second");
		dialog.setBodyComponent(body);
		// The later body replaces the first and sits directly in the content pane.
		assertEquals(dialog.getContentPane(), body.getParent());
		// Disposing the dialog frees its native resources after the test.
		dialog.dispose();
	}

	@Test
	public void crossLinesAreDottedColumns()
	{
		JPanel panel = new JPanel();
		// The highlighter paints over the panel's area, so the panel needs a size.
		panel.setSize(40, 40);
		// rows and columns 5 apart, dots 3 apart along each
		PatternHighlighter highlighter = new PatternHighlighter(PatternHighlighter.SQUARE_DOT, Color.red, 1, 2, 4, false, true);
		highlighter.install(panel);
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		highlighter.paint(image.getGraphics());
		// Pixel 5,3 falls on the column at x 5, at a dot 3 along it.
		assertEquals(Color.red.getRGB(), image.getRGB(5, 3));
	}

	@Test
	public void everyPatternButNoneIsPaintedOverTheDataPanel()
	{
		// The loop covers every pattern from NONE up to, but not including, UNKNOWN.
		for (int pattern = PatternEditor.NONE; pattern < PatternEditor.UNKNOWN; pattern++)
		{
			DataPanel panel = new DataPanel();
			panel.setBackground(Color.white);
			panel.setPatternColor(Color.blue);
			panel.setPattern(pattern);
			panel.setSize(60, 40);
			BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			panel.paint(g);
			g.dispose();
			int count = 0;
			// A 2 pixel margin is skipped, so the panel's edges are not counted.
			for (int x = 2; x < 58; x++)
				for (int y = 2; y < 38; y++)
					if (image.getRGB(x, y) != Color.white.getRGB())
						count++;
			// NONE must leave all 2016 inner pixels white; every other pattern must mark more than
			// 100 of them, and the message names the pattern and its count.
			assertTrue("pattern " + pattern + ": " + count, pattern == PatternEditor.NONE ? count == 0 : count > 100);
		}
	}
}
