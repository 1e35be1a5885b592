package com.cydevia.editors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SpringLayout;

import org.junit.Test;

/**
 * The property editors as a builder tool uses them: a value in, its text or Java code out, and
 * text back to the value.
 */
public class EditorsTest
{
	@Test
	public void editorsRoundTripTheirValues()
	{
		InsetsEditor insets = new InsetsEditor();
		insets.setValue(new Insets(1, 2, 3, 4));
		assertEquals("new Insets( 1 , 2 , 3 , 4 )", insets.getJavaInitializationString());
		MarginEditor margin = new MarginEditor();
		margin.setValue(new Insets(1, 2, 3, 4));
		assertEquals("new Insets( 1 , 2 , 3 , 4 )", margin.getJavaInitializationString());

		BoundsEditor bounds = new BoundsEditor();
		bounds.setValue(new Rectangle(1, 2, 3, 4));
		assertEquals("new java.awt.Rectangle( 1 , 2 , 3 , 4 )", bounds.getJavaInitializationString());
		// the custom panel writes its fields back as x, y, width, height
		BoundsEditorGUI gui = (BoundsEditorGUI) bounds.getCustomEditor();
		gui.m_textWidth.setText("30");
		gui.focusLost(null);
		assertEquals(new Rectangle(1, 2, 30, 4), bounds.getValue());

		CursorEditor cursor = new CursorEditor();
		cursor.setValue(new Cursor(Cursor.HAND_CURSOR));
		assertEquals("new java.awt.Cursor(12)", cursor.getJavaInitializationString());
		cursor.setAsText(cursor.getTags()[0]);
		assertEquals(Cursor.CROSSHAIR_CURSOR, ((Cursor) cursor.getValue()).getType());

		LocaleEditor locale = new LocaleEditor();
		locale.setValue(Locale.FRANCE);
		assertEquals("new java.util.Locale(\"fr\",\"FR\")", locale.getJavaInitializationString());
		locale.setValue(null);
		locale.setAsText(Locale.FRANCE.getDisplayName());
		assertEquals(Locale.FRANCE, locale.getValue());
		// a locale listed with a script keeps it, in the value and in the code
		Locale serbianLatin = Locale.forLanguageTag("sr-Latn-RS");
		locale.setAsText(serbianLatin.getDisplayName());
		assertEquals(serbianLatin, locale.getValue());
		assertEquals("java.util.Locale.forLanguageTag(\"sr-Latn-RS\")", locale.getJavaInitializationString());

		OrientationEditor orientation = new OrientationEditor();
		orientation.setValue(Integer.valueOf(1));
		assertEquals("Vertical", orientation.getAsText());
		assertEquals("javax.swing.SwingConstants.VERTICAL", orientation.getJavaInitializationString());
		orientation.setAsText("Horizontal");
		assertEquals(0, orientation.getValue());
		try
		{
			orientation.setAsText("Diagonal");
			fail();
		}
		catch (IllegalArgumentException e)
		{
		}

		MultiLinesEditor lines = new MultiLinesEditor();
		lines.setValue(new int[] { 2, 1, 2 });
		assertEquals("new int[] { 2, 1, 2 }", lines.getJavaInitializationString());
		DashDotsEditor dashDots = new DashDotsEditor();
		dashDots.setValue(new float[] { 20f, 4f });
		// float literals, so the generated code compiles
		assertEquals("new float[] { 20.0f, 4.0f }", dashDots.getJavaInitializationString());

		PatternEditor pattern = new PatternEditor();
		pattern.setAsText(Common.getLocalizedString("Checkered"));
		assertEquals(PatternEditor.CHECKERED, pattern.getValue());
		assertEquals("14", pattern.getJavaInitializationString());
		pattern.setAsText("no such pattern");
		assertEquals(Common.getLocalizedString("Unknown"), pattern.getAsText());

		AWTTitleBorderEditor titleBorder = new AWTTitleBorderEditor();
		List<Object> edits = new ArrayList<Object>();
		titleBorder.addPropertyChangeListener(e -> edits.add(titleBorder.getValue()));
		titleBorder.setValue(new AWTTitleBorder(AWTBorder.RAISED, AWTBorder.POINT3, Color.red, "Name", new Font("Serif", Font.BOLD, 14), Color.blue, AWTTitleBorder.RIGHT));
		AWTTitleBorder border = (AWTTitleBorder) titleBorder.getValue();
		assertEquals(AWTBorder.RAISED, border.getBorderType());
		assertEquals(3, border.getBorderWidth());
		assertEquals("Name", border.getTitle());
		assertEquals(AWTTitleBorder.RIGHT, border.getTitlePosition());
		assertEquals("new com.cydevia.editors.AWTTitleBorder(8, 3, new java.awt.Color(255, 0, 0), \"Name\", "
			+ "new java.awt.Font(\"Serif\", 1, 14), new java.awt.Color(0, 0, 255), 2)", titleBorder.getJavaInitializationString());
		// an edit in the panel is told to the listeners, the value given by setValue is not
		titleBorder.borderWidthComboBox.setSelectedItem("POINT5");
		titleBorder.titleTextField.setText("Other");
		titleBorder.focusLost(null);
		assertEquals(2, edits.size());
		assertEquals("Other", ((AWTTitleBorder) edits.get(1)).getTitle());
	}

	@Test
	public void layoutEditorKeepsTheLayoutGiven()
	{
		LayoutEditor editor = new LayoutEditor();
		FlowLayout flow = new FlowLayout(FlowLayout.RIGHT, 3, 4);
		editor.setValue(flow);
		assertSame(flow, editor.getValue());
		assertEquals("new java.awt.FlowLayout(2,3,4)", editor.getJavaInitializationString());
		// the fields show the layout given, so committing them rebuilds the same layout
		editor.updateAllLayouts();
		assertEquals("new java.awt.FlowLayout(2,3,4)", editor.getJavaInitializationString());

		// the listeners are told of the layout given last, not of the default the Grid button makes
		List<Object> told = new ArrayList<Object>();
		editor.addPropertyChangeListener(e -> told.add(e.getNewValue()));
		GridLayout grid = new GridLayout(0, 3, 4, 5);
		editor.setValue(grid);
		assertSame(grid, told.get(told.size() - 1));
		editor.updateAllLayouts();
		assertEquals("new java.awt.GridLayout(0,3,4,5)", editor.getJavaInitializationString());
		// text that makes no layout is refused, and the fields show the layout kept again
		editor.m_textCol.setText("0");
		editor.focusLost(null);
		assertEquals("3", editor.m_textCol.getText());
		editor.m_textHgap.setText("1@");
		editor.focusLost(null);
		assertEquals("new java.awt.GridLayout(0,3,4,5)", editor.getJavaInitializationString());
		// another kind of layout is made with its own class
		editor.setValue(new SpringLayout());
		assertEquals("new javax.swing.SpringLayout()", editor.getJavaInitializationString());
		editor.setValue(null);
		assertEquals("null", editor.getJavaInitializationString());
	}

	@Test
	public void linesAndDashDotsEditorsHandTheirListenersTheNewValue()
	{
		MultiLinesEditor lines = new MultiLinesEditor();
		Object[] seen = { null };
		lines.addPropertyChangeListener(e -> seen[0] = lines.getValue());
		int[] value = { 2, 1, 2 };
		lines.setValue(value);
		assertSame(value, seen[0]);
		// an edit in the custom panel's table; the last line of an odd-length value has no space
		JTable table = (JTable) ((JScrollPane) ((Container) lines.getCustomEditor()).getComponent(2)).getViewport().getView();
		table.setValueAt(5, 0, 0);
		assertArrayEquals(new int[] { 5, 1, 2, 0 }, (int[]) seen[0]);
		// a border made without lines
		lines.setValue(null);
		assertEquals("new int[] {  }", lines.getJavaInitializationString());

		DashDotsEditor dashDots = new DashDotsEditor();
		dashDots.addPropertyChangeListener(e -> seen[0] = dashDots.getValue());
		float[] dashes = { 20f, 4f };
		dashDots.setValue(dashes);
		assertSame(dashes, seen[0]);
		table = (JTable) ((JScrollPane) ((Container) dashDots.getCustomEditor()).getComponent(2)).getViewport().getView();
		table.setValueAt(6f, 0, 0);
		assertArrayEquals(new float[] { 6f, 4f }, (float[]) seen[0], 0f);
		// a solid border made without dashes
		dashDots.setValue(null);
		assertEquals("new float[] {  }", dashDots.getJavaInitializationString());
	}
}
