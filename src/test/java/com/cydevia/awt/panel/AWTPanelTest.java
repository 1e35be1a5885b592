/*
 * Tests of AWTPanel: its insets and pixels under an AWTTitleBorder, card switching through
 * showCard, the property descriptors its BeanInfo reports, and a copy through an object stream
 * keeping its bounds, layout, border, background and cursor. Each test builds its own panel, so no
 * state is shared between them. The paint helper renders the panel into a known image whose pixels
 * the tests read. The copy helper is public and static because the split pane test reuses it for
 * its own round trip.
 */
package com.cydevia.awt.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.AWTTitleBorder;
import com.cydevia.editors.AWTTitleBorderEditor;
import com.cydevia.editors.BoundsEditor;
import com.cydevia.editors.LayoutEditor;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.image.BufferedImage;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The panel with its titled border, its cards, its BeanInfo and its saved form.
 */
public class AWTPanelTest
{
	// the panel painted on white, 200 x 100
	private static BufferedImage paint(AWTPanel p_Panel)
	{
		// The panel has no frame or layout to size it, so its bounds are set here to match the
		// image; the border pixels asserted later lie at these edges.
		p_Panel.setSize(200, 100);
		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		// A white ground makes every pixel the panel does not paint read as white.
		g.setColor(Color.white);
		g.fillRect(0, 0, 200, 100);
		// Painting straight into the image's Graphics needs no window on screen.
		p_Panel.paint(g);
		g.dispose();
		return image;
	}

	/**
	 * p_Panel written and read back as an object stream does it, through its Externalizable
	 * methods.
	 */
	public static <T extends AWTPanel> T copy(T p_Panel) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(p_Panel);
		out.close();
		// readObject returns Object; the unchecked cast to T holds because the stream gives back
		// an instance of the class that was written.
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void drawsAPlainRaisedOrLoweredTitledBorder()
	{
		AWTPanel panel = new AWTPanel();
		Font font = new Font("Dialog", Font.PLAIN, 12);
		panel.setBorder(new AWTTitleBorder(AWTBorder.SIMPLE, AWTBorder.POINT2, Color.red, "Title", font, Color.blue, AWTTitleBorder.LEFT));
		// the title's height above, the border's width on the other sides
		int titleHeight = panel.getFontMetrics(font).getMaxAscent() + panel.getFontMetrics(font).getMaxDescent();
		// POINT2 gives the 2 on the left, bottom and right, and the 12 point Dialog font's ascent
		// plus descent gives the top.
		assertEquals(new Insets(titleHeight, 2, 2, 2), panel.getInsets());
		BufferedImage image = paint(panel);
		// Columns 0 and 198 both fall inside the 2 pixel wide red line, on the left and right
		// sides of the 200 pixel wide image.
		assertEquals(Color.red.getRGB(), image.getRGB(0, 50));
		assertEquals(Color.red.getRGB(), image.getRGB(198, 50));
		// the title is cleared behind and drawn in its colour, 7 pixels in
		boolean titleDrawn = false;
		// Any blue pixel across this span passes, so the test does not depend on exact glyph
		// shapes.
		for (int x = 7; x < 40; x++)
			titleDrawn |= image.getRGB(x, titleHeight / 2) == Color.blue.getRGB();
		assertTrue(titleDrawn);

		// raised: light on the left, dark on the right; lowered the other way round
		panel.setBorder(new AWTTitleBorder(AWTBorder.RAISED, AWTBorder.POINT1, Color.gray, "", font, Color.blue, AWTTitleBorder.LEFT));
		// With an empty title no title height is added, so all four insets are the POINT1 width.
		assertEquals(new Insets(1, 1, 1, 1), panel.getInsets());
		image = paint(panel);
		// Masking with 0xff keeps the blue channel; gray shades are equal in every channel, so
		// this compares brightness at column 0 with column 199.
		assertTrue((image.getRGB(0, 50) & 0xff) > (image.getRGB(199, 50) & 0xff));
		panel.setBorder(new AWTTitleBorder(AWTBorder.LOWERED, AWTBorder.POINT1, Color.gray, "", font, Color.blue, AWTTitleBorder.LEFT));
		image = paint(panel);
		assertTrue((image.getRGB(0, 50) & 0xff) < (image.getRGB(199, 50) & 0xff));
	}

	@Test
	public void showCardShowsTheCardOfAComponent()
	{
		AWTPanel panel = new AWTPanel(new CardLayout());
		Label[] cards = { new Label("1"), new Label("2"), new Label("3") };
		for (Label card : cards)
			panel.add(card);
		panel.setSize(100, 100);
		// The layout runs before showCard, so each card has been placed and its visibility set.
		panel.doLayout();
		panel.showCard(cards[1]);
		assertFalse(cards[0].isVisible());
		assertTrue(cards[1].isVisible());
		assertFalse(cards[2].isVisible());
		// a component that is no card of the panel changes nothing
		panel.showCard(new Label("other"));
		// The unknown label leaves card 1 showing.
		assertTrue(cards[1].isVisible());
	}

	@Test
	public void beanInfoGivesBorderAndLicenseKeyWithTheContainersProperties() throws Exception
	{
		// Keying the descriptors by name lets the checks below look each one up.
		Map<String, PropertyDescriptor> pds = new HashMap<String, PropertyDescriptor>();
		for (PropertyDescriptor pd : Introspector.getBeanInfo(AWTPanel.class).getPropertyDescriptors())
			pds.put(pd.getName(), pd);
		assertSame(AWTTitleBorderEditor.class, pds.get("Border").getPropertyEditorClass());
		assertNotNull(pds.get("LicenseKey"));
		assertSame(LayoutEditor.class, pds.get("Layout").getPropertyEditorClass());
		assertSame(BoundsEditor.class, pds.get("Bounds").getPropertyEditorClass());
		for (String name : new String[] { "Background", "Foreground", "Font", "Enabled", "Visible", "Cursor", "Insets", "Locale" })
			assertTrue(name, pds.get(name).isBound());
		// Twelve is the 8 bound container properties plus Border, LicenseKey, Layout and Bounds,
		// so any added or dropped descriptor fails here.
		assertEquals(12, pds.size());
	}

	@Test
	public void survivesWriteAndReadExternal() throws Exception
	{
		AWTPanel panel = new AWTPanel(new FlowLayout(FlowLayout.LEFT, 3, 4));
		panel.add(new Label("a"));
		panel.setBounds(5, 6, 200, 100);
		panel.setBorder(new AWTTitleBorder(AWTBorder.LOWERED, AWTBorder.POINT3, Color.green, "Saved", new Font("Serif", Font.BOLD, 14), Color.red, AWTTitleBorder.RIGHT));
		panel.setBackground(Color.yellow);
		panel.setCursor(new Cursor(Cursor.HAND_CURSOR));

		AWTPanel copy = copy(panel);

		assertEquals(panel.getBounds(), copy.getBounds());
		// Only the horizontal gap of the FlowLayout is checked; the vertical gap 4 is not.
		assertEquals(3, ((FlowLayout) copy.getLayout()).getHgap());
		AWTTitleBorder border = copy.getBorder();
		assertEquals("Saved", border.getTitle());
		assertEquals(AWTBorder.LOWERED, border.getBorderType());
		assertEquals(3, border.getBorderWidth());
		assertEquals(Color.green, border.getBorderColor());
		// Fonts compare equal on name, style and size, so this shows all three came back.
		assertEquals(new Font("Serif", Font.BOLD, 14), border.getTitleFont());
		assertEquals(AWTTitleBorder.RIGHT, border.getTitlePosition());
		// The insets depend on the border width and the title font, so equal insets show both were
		// restored together.
		assertEquals(panel.getInsets(), copy.getInsets());
		assertEquals(Color.yellow, copy.getBackground());
		// The cursor is compared by its type.
		assertEquals(Cursor.HAND_CURSOR, copy.getCursor().getType());
	}
}
