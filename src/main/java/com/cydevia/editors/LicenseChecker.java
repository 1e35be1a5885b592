/*
 * Validates a license key and a serial string for a user name against a table of product names.
 * setKey and setSerial first pass the value to every child checker, then store it and call update
 * only when it differs from the current one; addChild copies the serial and user name into the new
 * child. update does nothing when checking is false, and otherwise calls reset when the serial
 * validates or when the key does not. Both validators decode their string with decrypt, split it
 * on the separator into at least five fields, check field lengths, leading digits, a checksum over
 * the decoded text and name matches, and turn any exception into false.
 */
package com.cydevia.editors;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The CydeVia licensing control.
 **/
public class LicenseChecker implements Runnable, ActionListener, FocusListener, WindowListener
{
  /**
   * Maps a lower-case product name to a Vector of product names; productVectors looks entries up
   * here.
   */
  private static final Hashtable products	= new Hashtable();

  static 
  {
		products.put(
			"CydeViaChartDesigner".toLowerCase(),
			toVector
			(
				new Object[]
				{
					"CydeViaChartDesigner",
				}
			)
		);
	}
	private Thread	thread		= null;
	private String	serial		= null;
	private String	key			= null;
	private String 	userName;
	private boolean checking;
	private Vector	children	= new Vector();

	private static final Color background = new Color(0xe7, 0xd7, 0xb7);
	private static final Color foreground = new Color(0x78, 0x5e, 0x43);

	private static final Font titleFont	  =
		new Font(
			"Dialog",
			Font.BOLD,
			12
		);
    /**
     * StringTokenizer treats runs of this delimiter as one and never returns empty tokens, so
     * empty fields cannot be counted.
     */
    private static String separator = "?";

	/**
	 * Compared with the version field of a decoded key and shown in title().
	 */
	private static String version = "2.0";

	public LicenseChecker(
		String user)
	{
		this(
			user,
			true);
	}

	/**
	 * With checking false, update returns at once, so setKey and setSerial only store and
	 * propagate their values.
	 */
	public LicenseChecker(
		String user,
		boolean checking)
	{
		setUser(user);

		this.checking	=	checking;
	}

	public void setKey(String key)
	{
		// Children get the key before the equality check, so they are updated even when this
		// checker's key is unchanged.
		for (int i = 0; i < children.size(); i++)
		{
			((LicenseChecker)children.elementAt(i)).setKey(key);
		}

		// Null-safe equality: two nulls count as equal, and an unchanged key skips update.
		if (key == null ? this.key == null : key.equals(
			this.key))
		{
			return;
		}
		this.key = key;
		update();
	}

	public void setSerial(String serial)
	{
		for (int i = 0; i < children.size(); i++)
		{
			((LicenseChecker)children.elementAt(i)).setSerial(serial);
		}
		if (serial == null ? this.serial == null : serial.equals(
			this.serial))
		{
			return;
		}
		this.serial = serial;
		update();
	}

	public void setUser(String user)
	{
		this.userName = user;

		for (int i = 0; i < children.size(); i++)
		{
			((LicenseChecker)children.elementAt(i)).setUser(
				user); 
		}

		// The label text is only refreshed when a label exists.
		if (label != null)
		{
			label.setText(
				title());
		}
	}

	/**
	 * The key is not copied; the child gets one on the next setKey call.
	 */
	public void addChild(LicenseChecker child)
	{
		children.addElement(
			child); 

		child.setSerial(
			serial);

		child.setUser(
			userName);
	}

	private void update()
	{
		if (!checking)
		{
			return;
		}
		// A valid serial is enough; the key is only checked when the serial fails.
		if (validateSerial(serial))
		{
			reset(); 
		}
		else
		{
			if (!isRegistered())
			{
				reset();
			}
		}
	}

	public boolean isRegistered()
	{
		return validateKey(
			key);
	}

	public boolean isValid()
	{
		return isRegistered();
	}

	/**
	 * Accepts a key whose decoded text has at least 26 characters and five or more fields: field 0
	 * two digits, field 1 nine characters made of a six-character date and a three-character
	 * version, fields 2 and 3 at least five characters, field 4 one character.
	 */
	private boolean validateKey(
		String key)
	{
		try
		{
			if (key == null)
			{
				return false;
			}

			String 	k1	= decrypt(
				key);

			if ((k1 == null) ||
				(k1.length() < 26))
			{
				return false;
			}

			StringTokenizer st				 = new StringTokenizer(
				k1,
				separator);

			// The array is sized from countTokens before reading, so the loop fills it exactly.
			String[]		tokens			 = new String[st.countTokens()];

			if (tokens.length < 5)
			{
				return false;
			}

			int i = 0;
			while (st.hasMoreTokens())
			{
				tokens[i++] = st.nextToken();
			}

			if ((tokens[0].length() != 2) ||
				(tokens[1].length() != 9) ||
				(tokens[2].length() < 5) ||
				(tokens[3].length() < 5) ||
				(tokens[4].length() != 1))
			{
				return false;
			}

			char	racer		= tokens[0].charAt(
				0);
			char	trackLen 	= tokens[0].charAt(
				1);
			String	purchaseDate= tokens[1].substring(
				0,
				6);
			String	version		= tokens[1].substring(
				6,
				9);
			String	licenseName = tokens[2];
			String	version2	= tokens[3];
			int iCheckSum = tokens[4]
				.charAt(0);

			if (!Character.isDigit(
				racer) ||
				!Character.isDigit(
					trackLen))
			{ 
				return false;
			}

			// checkChecksum runs over the whole decoded text, not over field 4 alone.
			if (!isValidDate(
				purchaseDate) ||
				!isVersionMatch(
					version) ||
				!checkChecksum(
					k1) ||
				!matchesLicense(
					licenseName,
					version2))
			{
				return false;
			}

			return true;
		}
		catch (Exception e)
		{
		}

		return false;
	}


	/**
	 * Applies the same layout checks as validateKey with its own lengths: at least 25 decoded
	 * characters and field 1 exactly eight characters.
	 */
	private boolean validateSerial(
		String serial)
	{
		try
		{
			if (serial == null)
			{
				return false;
			}

			String 	k1	= decrypt(
				serial);

			if ((k1 == null) ||
				(k1.length() < 25))
			{
				return false;
			}

			StringTokenizer st				 = new StringTokenizer(
				k1,
				separator);

			String[]		tokens			 = new String[st.countTokens()];

			if (tokens.length < 5)
			{
				return false;
			}

			int i = 0;
			while (st.hasMoreTokens())
			{
				tokens[i++] = st.nextToken();
			}

			if ((tokens[0].length() != 2) ||
				(tokens[1].length() != 8) ||
				(tokens[2].length() < 5) ||
				(tokens[3].length() < 5) ||
				(tokens[4].length() != 1))
			{
				return false;
			}

			char	racer		= tokens[0].charAt(
				0);
			char	trackLen 	= tokens[0].charAt(
				1);
			String	licenseName = tokens[1];
			String	version		= tokens[2];
			String	version2	= tokens[3];
			int iCheckSum = tokens[4]
				.charAt(0);

			if (!Character.isDigit(
				racer) ||
				!Character.isDigit(
					trackLen))
			{ 
				return false;
			}

			if (!isProductName(
				licenseName) ||
				!checkChecksum(
					k1) ||
				!matchesProduct(
					version,
					version2))
			{
				return false;
			}

			if (!version.substring(
				0,
				8).equalsIgnoreCase(
				"CydeVia"))
			{
				return false;
			}
			// A serial is rejected when its third field equals "CydeVia" followed by the current
			// user name.
			if (isUserMatch(
				version))
			{
				return false;
			}

			return true;
		}
		catch (Exception e)
		{
		}

		return false;
	}

	private char shiftChar (
		char ch,
		int index,
		int shift)
	{
		// Within the shifted range, 'v' to 'z' first drop by 59, then any code above 'Z' drops by
		// 6, and the result drops by shift plus index mod 10. For 'A' (65) at index 12 with shift
		// 3 this gives 65 - 3 - 2 = 60.
		if (toCode(ch) < 48)// below '0': left unchanged
		{
			return ch; 
		}
		// fold the upper character ranges back before shifting
		if (toCode(
			ch) > 'u' &&
			toCode(
				ch) < '{')
		{
			ch = (char)(toCode(
				ch) - 59);
		}
		if (toCode(
			ch) > 'Z')
		{
			ch = (char)(toCode(
				ch) - 6);
		}
		return (char)(toCode(
			ch) - shift - index % 10);
	}

	private int toCode(char ch) { return ch; }

	private boolean checkChecksum (String value)
	{
		// Sums the codes of every character but the last, which must equal '0' plus the sum mod
		// 43, so one of the 43 codes from '0' to 'Z'. For "A", 65 mod 43 is 22, so "AF" passes. An
		// empty string throws, which both callers turn into false.
		int sum = 0;

		for (int i = 0; i < value.length() - 1; i++)
		{
			sum += toCode(
				value.charAt(
					i));
		}

		if (value.charAt(
			value.length() - 1) == (char)('0' + sum % 43))// ok
		{
			return true;
		}

		return false;
	}

	private boolean isValidDate(String s)
	{
		try {
			// Reads two digits of day, two of month and the rest as year. GregorianCalendar is
			// lenient by default, so out-of-range values roll over; only non-numeric or too-short
			// input gives false.
			int dd = Integer.parseInt(
				s.substring(
					0,
					2));
			int mm = Integer.parseInt(
				s.substring(
					2,
					4));
			int yy = Integer.parseInt(
				s.substring(
					4,
					s.length()));
			Date da = new GregorianCalendar(
				yy,
				mm,
				dd).getTime();
			Date d = new Date();
		}
		catch (Exception e)  // any wrong date formated result in false
		{
			return false;
		}
		return true;
	}

	private String title()
	{
		return "CydeVia " +
			userName +
			" " +
			version;
	}

	private boolean isUserMatch(
		String version)
	{
		// Case-insensitive; a null user name makes the expected text "CydeVianull".
		return version.equalsIgnoreCase(
			"CydeVia" +
				userName);
	}

	private boolean isVersionMatch(String ss)
	{
		return ss.equalsIgnoreCase(
			version);
	}

	private boolean isProductName(String s)
	{
		return s.equalsIgnoreCase(
			"CydeVia");
	}

	/**
	 * ss2_ picks the product list. If ss_ equals ss2_, the user name must be in that list.
	 * Otherwise ss_ must be "CydeVia" plus the user name, and the part after those 8 characters
	 * must be in the list.
	 */
	private boolean matchesLicense(String ss_, String ss2_)
	{
		Vector	vv	= productVectors(
			ss2_);

		if (vv == null)
		{
			return false;
		}

		if (ss_.equalsIgnoreCase(
			ss2_))
		{
			return containsIgnoreCase(
				vv,
				userName);
		}
		else if (isUserMatch(
			ss_))
		{
			return containsIgnoreCase(
				vv,
				ss_.substring(
					8));
		}

		return false;
	}

  private boolean matchesProduct(String ss_, String ss2_)
  {
		Vector	vv	= productVectors(
			ss2_);

		if (vv == null)
		{
			return false;
		}

    // substring(8) throws for a value shorter than eight characters, which validateSerial turns
    // into false.
    return containsIgnoreCase(
			vv,
			ss_.substring(
				8));
	}

	/**
	 * "CydeViaBeanary" returns the names of every product, in Hashtable enumeration order. Any
	 * other name is looked up in lower case, and an unknown one gives null.
	 */
	private Vector productVectors(
		String product)
	{
		if (product.equalsIgnoreCase(
			"CydeViaBeanary"))
		{
			Vector	v	= new Vector();
			Enumeration e = products.elements();
			Vector p = null;

			while (e.hasMoreElements())
			{
				p = (Vector)e.nextElement();

				for (int i = 0; i < p.size(); i++)
				{
					v.addElement(
						p.elementAt(
							i));
				}
			}

			return v;
		}
		else
		{
			return (Vector)products.get(
				product.toLowerCase());
		}
	}

	public void run ()
	{
	}

	private String decrypt(String key)
	{
		String temp = "";						// the decrypted key
		// The character at index 1 carries the shift: (its code - 1) / 2 - '0'. A code of 103
		// gives 51 - 48 = 3, and the output keeps that digit at index 1; every other character
		// goes through shiftChar with its own index. A key shorter than two characters throws,
		// which the callers turn into false.
		int predefine = (key.charAt(
			1) - 1) / 2 - '0';		// the shift predefined in predefined char

		for (int i = 0; i < key.length(); i++ )	// decrypt key stepwise
		{
			char ch = key.charAt(
				i);
			if (i == 1)			// predefine char shift
			{
				ch = (char)(predefine + '0');
			}
			else					// character shift
			{
				ch = shiftChar(
					ch,
					i,
					predefine);
			}
			temp += ch;				// build key, char by char
		}
		return temp;				// returned decrypted key string
	}

	private static Vector toVector(Object[] objs)
	{
		Vector v	= new Vector();

		for (int i = 0; i < objs.length; i++)
		{
			v.addElement(
				objs[i]);
		}

		return v;
	}

	private boolean containsIgnoreCase(Vector v, String s)
	{
		for (int i = 0; i < v.size(); i++)
		{
			// A null s throws, which validateKey turns into false.
			if (((String)v.elementAt(
				i)).
				toLowerCase().
				equalsIgnoreCase(
					s.
					toLowerCase()))
			{
				return true;
			}
		}

		return false;
	}

	private Dialog dialog = null;

	private Panel createPanel (Object[] items)
	{
		Panel 		panel 		= new Panel();

		return panel;
	}

	private Button closeButton;

	public void actionPerformed (ActionEvent e)
	{
		Object 	source	= e.getSource ();

		if (source == closeButton)
		{
			// Closes the dialog when its close button is pressed.
			dialog.dispose ();
		}
	}

	private static Frame frame;
	private Label label;

	private Label createStyledLabel(
		String	message,
		int 	style)
	{
		return createLabel (
			message,
			null,
			style);
	}

	private Label createBoldLabel (
		String	message,
		Color	color)
	{
		return createLabel(
			message,
			color,
			Font.BOLD);
	}

	private Label createLabel (
		String	message,
		Color	color,
		int		style)
	{
		Label	label	= new Label(message, Label.LEFT);

		// Bold is kept as is; any other style gets 1 added, so PLAIN (0) becomes BOLD and ITALIC
		// (2) becomes BOLD | ITALIC (3). Size and family come from titleFont.
		label.setFont(
			new Font(
				titleFont.getName(),
				(style == Font.BOLD ? style : style + 1),
				titleFont.getSize()));

		label.setBackground ( background );
		// A null color falls back to the default foreground.
		label.setForeground (
			color == null ?
				foreground :
				color);

		return label;
	}


	public void focusGained (FocusEvent e)
	{
	}

	public void focusLost (FocusEvent e)
	{
	}

	private void reset ()
	{
	}

	public void windowActivated (WindowEvent e)
	{
	}

	public void windowClosed (WindowEvent e)
	{
	}

	public void windowClosing (WindowEvent e)
	{
		Object 	source	= e.getSource ();

		// Closing the dialog's window disposes it, as the close button does.
		if (source == dialog)
		{
			dialog.dispose ();
		}
	}

	public void windowDeactivated (WindowEvent e)
	{
	}

	public void windowDeiconified (WindowEvent e)
	{
	}

	public void windowIconified (WindowEvent e)
	{
	}

	public void windowOpened (WindowEvent e)
	{
	}
}
