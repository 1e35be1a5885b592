package com.cydevia.awt.splitpane;

import com.cydevia.awt.panel.AWTPanel;
import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.AWTTitleBorder;
import com.cydevia.editors.PropertyDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

/**
 * Example: a frame with an AWTSplitPane holding two AWTPanels with titled borders. It prints the
 * split pane's properties with their editors as a builder tool finds them, then opens the Border
 * editor's panel in a PropertyDialog on the left panel's border and applies what was chosen.
 */
public class SplitPaneExample
{
	public static void main(String[] args) throws Exception
	{
		AWTPanel left = createPanel("Left", AWTBorder.RAISED, AWTTitleBorder.LEFT);
		AWTPanel right = createPanel("Right", AWTBorder.LOWERED, AWTTitleBorder.CENTER);
		AWTSplitPane splitPane = new AWTSplitPane();
		splitPane.setLeftComponent(left);
		splitPane.setRightComponent(right);

		Frame frame = new Frame("AWTSplitPane");
		frame.add(splitPane, BorderLayout.CENTER);
		frame.setSize(500, 300);
		// the evaluation check keeps a thread alive, so closing the frame ends the program
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
		frame.setVisible(true);

		PropertyDescriptor border = null;
		PropertyDescriptor[] pds = Introspector.getBeanInfo(AWTSplitPane.class).getPropertyDescriptors();
		for (int i = 0; i < pds.length; i++)
		{
			Class editorClass = pds[i].getPropertyEditorClass();
			System.out.println(pds[i].getName() + (pds[i].isHidden() ? " (hidden)" : "") + " : "
				+ (editorClass == null ? "-" : editorClass.getName()));
			if (pds[i].getName().equals("Border"))
				border = pds[i];
		}

		// the dialog is modal: this returns when it is closed
		PropertyEditor editor = border.createPropertyEditor(left);
		editor.setValue(left.getBorder());
		new PropertyDialog(frame, editor);
		left.setBorder((AWTTitleBorder) editor.getValue());
	}

	// a panel with a label in its centre and a titled border of the given type
	private static AWTPanel createPanel(String p_strTitle, int p_nBorderType, int p_nTitlePosition)
	{
		AWTPanel panel = new AWTPanel(new BorderLayout());
		panel.add(new Label(p_strTitle + " pane", Label.CENTER));
		panel.setBorder(new AWTTitleBorder(p_nBorderType, AWTBorder.POINT2, Color.gray, p_strTitle,
			new Font("Dialog", Font.BOLD, 12), Color.blue, p_nTitlePosition));
		return panel;
	}
}
