/*
 * Shows a modal option dialog whose buttons come from bits in a style value, and records the
 * pressed button as the matching flag in status. The constructor builds the labels with GetOptions
 * and shows them with JOptionPane, or logs the message when Common.HAS_GUI is false. It then
 * passes the chosen label to SetOption, which maps it back to a flag by comparing it with the same
 * resource strings. Callers read status once the constructor returns.
 */
package com.cydevia.common;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * MessageBox: implementation to allow easier work with dialogs
 * 
 */
public class MessageBox {

	/**
	 * Each button is one bit, so styles combine with OR; YESNOCANCEL is 64|8|2 = 74. The ID values
	 * equal these bits, so status can be compared with IDYES and the others.
	 */
	protected static final int MB_OK = 16;
	protected static final int MB_CANCEL = 2;

	protected static final int MB_ABORT = 1;
	protected static final int MB_IGNORE = 4;
	protected static final int MB_RETRY = 32;

	protected static final int MB_YES = 64;
	protected static final int MB_NO = 8;

	/**
	 * This stays IDCANCEL unless a valid choice is mapped.
	 */
	public int status = IDCANCEL;

	public static final int YESNO = MB_YES | MB_NO;
	public static final int RETRYCANCEL = MB_RETRY | MB_CANCEL;
	public static final int YESNOCANCEL = MB_YES | MB_NO | MB_CANCEL;
	public static final int ABORTRETRYIGNORE = MB_ABORT | MB_RETRY
			| MB_IGNORE;

	public static final int OK = MB_OK;
	public static final int OKCANCEL = MB_OK | MB_CANCEL;
	public static final int IDOK = MB_OK;

	public static final int IDYES = MB_YES;
	public static final int IDNO = MB_NO;

	public static final int IDABORT = MB_ABORT;
	public static final int IDIGNORE = MB_IGNORE;
	public static final int IDRETRY = MB_RETRY;
	public static final int IDCANCEL = MB_CANCEL;

	protected String m_Message;
	protected int m_Style;
	protected int m_ButtonWidth; // width of button
	protected int m_ButtonHeight; // height of button

	/**
	 * A label matching none of the resource strings also gives MB_CANCEL.
	 */
	public void SetOption(String a_strOption) {
		if (a_strOption.equals(ResourceManager.getString(
				2, "ABORT")))
			status = MB_ABORT;
		else if (a_strOption.equals(ResourceManager.getString(
				2, "CANCEL")))
			status = MB_CANCEL;
		else if (a_strOption.equals(ResourceManager.getString(
				2, "IGNORE")))
			status = MB_IGNORE;
		else if (a_strOption.equals(ResourceManager.getString(
				2, "NO")))
			status = MB_NO;
		else if (a_strOption.equals(ResourceManager.getString(
				2, "OK")))
			status = MB_OK;
		else if (a_strOption.equals(ResourceManager.getString(
				2, "RETRY")))
			status = MB_RETRY;
		else if (a_strOption.equals(ResourceManager.getString(
				2, "YES")))
			status = MB_YES;
		else
			status = MB_CANCEL;
	}

	/**
	 * a_Style must contain at least one button bit, because with a GUI aOptions[0] is the default
	 * button and an empty array throws. Closing the dialog returns -1, so status stays IDCANCEL.
	 * Without a GUI the message is logged, and nChoice 0 selects the first option.
	 */
	public MessageBox(Component a_Parent, String a_strTitle, String a_strMessage, int a_Style)
	{
		m_Message = a_strMessage;
		if (m_Message == null)
			m_Message = "";
		m_Style = a_Style;
		String[] aOptions = GetOptions();

    int nChoice = 0;
    if (Common.HAS_GUI) {
		nChoice = JOptionPane.showOptionDialog(a_Parent, a_strMessage,
				a_strTitle, JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, aOptions, aOptions[0]);
    }
    else {
      ErrorLog.printMessage(a_strTitle + " : " + a_strMessage);
    }

		// The chosen index selects a label, which SetOption turns back into a flag.
		if ((nChoice >= 0) && (nChoice < aOptions.length))
			SetOption(aOptions[nChoice]);

	}

	/**
	 * Labels are added in a fixed order (YES, NO, OK, CANCEL, ABORT, IGNORE, RETRY), not in bit
	 * order. For YESNOCANCEL, index 1 is NO and sets status to IDNO.
	 */
	public String[] GetOptions() {
		Vector vect = new Vector();
		if ((m_Style & MB_YES) != 0)
			vect.addElement(ResourceManager.getString(
					2, "YES"));

		if ((m_Style & MB_NO) != 0)
			vect.addElement(ResourceManager.getString(
					2, "NO"));

		if ((m_Style & MB_OK) != 0)
			vect.addElement(ResourceManager.getString(
					2, "OK"));

		if ((m_Style & MB_CANCEL) != 0)
			vect.addElement(ResourceManager.getString(
					2, "CANCEL"));

		if ((m_Style & MB_ABORT) != 0)
			vect.addElement(ResourceManager.getString(
					2, "ABORT"));

		if ((m_Style & MB_IGNORE) != 0)
			vect.addElement(ResourceManager.getString(
					2, "IGNORE"));

		if ((m_Style & MB_RETRY) != 0)
			vect.addElement(ResourceManager.getString(
					2, "RETRY"));

		return (String[]) vect.toArray(new String[0]);
	}

  public MessageBox (JFrame a_Parent, String a_strTitle, String a_strMessage, int a_Style) {
    // The cast makes this call pick the Component constructor; without it the call would resolve
    // to this same constructor.
    this((Component)a_Parent, a_strTitle, a_strMessage, a_Style);
  }

  public MessageBox (Component a_Parent, String a_strTitle) {
    // Gives a single OK button and an empty message.
    this(a_Parent, a_strTitle, "", OK);
  }

}
