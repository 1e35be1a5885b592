/*
 * Checks a license key for a named bean and, while no valid license is set, repeatedly shows a
 * modal evaluation notice. A key is decoded with a per-key character shift and split on "?" into
 * fields. Each field's shape, a checksum over the decoded text, and the bean's membership in a
 * product category are then checked. A Validator forwards keys and its bean name to child
 * validators. When enabled, the constructor builds the dialog and starts a thread that sleeps ten
 * minutes, re-checks the license, and shows the centred dialog if the check still fails. A valid
 * eval key stops that thread; the category table and the dialog owner frame are static and shared
 * by every instance.
 */
package com.cydevia.editors;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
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
 * One object serves as the background thread body, the OK button's action and focus listener, and
 * the dialog's window listener.
 */
public class Validator implements Runnable, ActionListener, FocusListener, WindowListener {
	private String evalKey = null;
	private String licenseKey = null;
	/**
	 * Caches a successful license check; only setLicenseKey clears it, and only when the key
	 * actually changes.
	 */
	private boolean validated = false;
	private String beanName;
	/**
	 * When false, no dialog or thread is created and updateCheckThread does nothing.
	 */
	private boolean enabled;
	/**
	 * Child validators; setEvalKey, setLicenseKey and setBeanName are forwarded to each of them.
	 */
	private Vector children = new Vector();
	/**
	 * Nag thread running run(); set to null after a valid eval key stops it.
	 */
	private Thread checkThread;
	private Dialog dialog;
	private Button okButton;
	private Label titleLabel;
	
	/**
	 * Maps lower-cased category names to vectors of bean names; a license's category field is
	 * looked up here. Names may appear in several lists, which is harmless because only membership
	 * is tested.
	 */
	private final static Hashtable categories = new Hashtable();
	static
	{
		categories.put("GUIControls".toLowerCase(), toVector(new String[] {
		  "AWTButton","AWTCanvas","AWTCheckbox","AWTCheckboxGroup","AWTChoice","AWTDialog",
		  "AWTFileDIalog","AWTImage","AWTLabel","AWTList","AWTPanel","AWTScrollPane",
		  "AWTScrollbar","AWTSpinner","AWTSplitPane","AWTStatusbar","AWTTabpane","AWTTextArea",
		  "AWTTextField","AWTPasswordField",
		  
		  "JFCButton","JFCCheckBox","JFCComboBox","JFCLabel","JFCList","JFCPanel",
		  "JFCProgressBar","JFCRadioButton","JFCScrollPane","JFCSlider","JFCSpinner","JFCSplitPane",
		  "JFCTabbedPane","JFCTextArea","JFCTextField","JFCTextPane","JFCToggleButton",
		  "JFCToolBar",
		  
		  "ExtLabel","ExtButton","ShapeButton","RolloverButton",
		  "ExtProgressbar","LightweightCheckbox","ImageCheckbox","Timer",
		}));
		
		categories.put("Tables".toLowerCase(), toVector(new String[] {
		  "AWTTable","JFCTable","AWTDataGrid","DataGrid",
		  
		  "SqlDataProvider","TextDataProvider","XMLDataProvider","HTTPTextDataProvider",
		  "FTPTextDataProvider","VectorDataProvider",
		}));
		
		categories.put("Trees".toLowerCase(), toVector(new String[] {
		  "AWTTree","JFCTree","AWTDataTreeViewer","DataTreeViewer",
		  
		  "SqlDataProvider","TextDataProvider","XMLDataProvider","HTTPTextDataProvider",
		  "FTPTextDataProvider","VectorDataProvider",
		}));
		
		categories.put("Gauges".toLowerCase(), toVector(new String[] {
		  "ThermometerGauge","NeedleGauge","LevelGauge","NumericDialGauge",
		}));
		
		categories.put("Charts".toLowerCase(), toVector(new String[] {
		  "Chart2D","StripChart","DataChart2D","DataStripChart",
		  
		  "SqlDataProvider","TextDataProvider","XMLDataProvider","HTTPTextDataProvider",
		  "FTPTextDataProvider","VectorDataProvider",
		}));
		
		categories.put("Printer".toLowerCase(), toVector(new String[] {
		  "Printer",
		}));
		
		categories.put("DataEntryMasks".toLowerCase(), toVector(new String[] {
		  "DateMask","EditMask","TimeMask","Datebox",
		}));
		
		categories.put("UtilsAndStatistics".toLowerCase(), toVector(new String[] {
		  "ArrayVectorConvertor","ExtCalendar","Convert","DateTime","Equation","Logical",
		  "StringFunction","TextScroller","Timer","Tooltip","Mean","StdDev",
		}));
		
		categories.put("NetworkBeans".toLowerCase(), toVector(new String[] {
		  "DatagramPacket","DatagramSocket","FTPClient","HTTPClient","MIMECompliantMessage",
		  "POP3Client","ServerSocket","SMTPClient","Socket","URL",
		}));
		
		categories.put("DataProviders".toLowerCase(), toVector(new String[] {
		  "SqlDataProvider","TextDataProvider","XMLDataProvider","HTTPTextDataProvider",
		  "FTPTextDataProvider","VectorDataProvider",
		}));
		
		categories.put("FormsAndReports".toLowerCase(), toVector(new String[] {
		  "DataConnection","ButtonPalette","AWTButtonPalette","DataButton",
		  "DataCheckBox","DataComboBox","ComputedField","DropdownDataPanel","DataLabel",
		  "DataRadioButtons","DataTextArea","DataTextField",
		  
		  "AWTDataButton","AWTDataCheckBox","AWTDataChoice","AWTComputedField",
		  "AWTDropdownDataPanel","AWTDataLabel","AWTDataRadioButtons",
		  "AWTDataTextArea","AWTDataTextField",
		  
		  "FreeFormDataViewer","TabularDataViewer","GridDataViewer","DataTreeViewer",
		  "FreeFormDataReport","TabularDataReport","GridDataReport",
		  
		  "AWTFreeFormDataViewer","AWTTabularDataViewer","AWTGridDataViewer","AWTDataTreeViewer",
		  "AWTFreeFormDataReport","AWTTabularDataReport","AWTGridDataReport",
		  
		  "QueryPainter","EmbeddedQueryPainter",
		  "SqlDataProvider","TextDataProvider","XMLDataProvider","HTTPTextDataProvider",
		  "FTPTextDataProvider","VectorDataProvider",
		}));
		
		categories.put("FreeFormDesigner".toLowerCase(), toVector(new String[] {
		  "DataConnection","ButtonPalette","AWTButtonPalette","DataButton",
		  "DataCheckBox","DataComboBox","ComputedField","DropdownDataPanel","DataLabel",
		  "DataRadioButtons","DataTextArea","DataTextField",
		  
		  "AWTDataButton","AWTDataCheckBox","AWTDataChoice","AWTComputedField",
		  "AWTDropdownDataPanel","AWTDataLabel","AWTDataRadioButtons",
		  "AWTDataTextArea","AWTDataTextField",
		  
		  "FreeFormDataViewer",
		  "FreeFormDataReport",
		  
		  "AWTFreeFormDataViewer",
		  "AWTFreeFormDataReport",
		  
		  "QueryPainter","EmbeddedQueryPainter",
		  "SqlDataProvider","TextDataProvider","XMLDataProvider","HTTPTextDataProvider",
		  "FTPTextDataProvider","VectorDataProvider",
		}));
		
		categories.put("TabularDesigner".toLowerCase(), toVector(new String[] {
		  "DataConnection","ButtonPalette","AWTButtonPalette","DataButton",
		  "DataCheckBox","DataComboBox","ComputedField","DropdownDataPanel","DataLabel",
		  "DataRadioButtons","DataTextArea","DataTextField",
		  
		  "AWTDataButton","AWTDataCheckBox","AWTDataChoice","AWTComputedField",
		  "AWTDropdownDataPanel","AWTDataLabel","AWTDataRadioButtons",
		  "AWTDataTextArea","AWTDataTextField",
		  
		  "TabularDataViewer","TabularDataReport",
		  
		  "AWTTabularDataViewer","AWTTabularDataReport",
		  
		  "QueryPainter","EmbeddedQueryPainter",
		  "SqlDataProvider","TextDataProvider","XMLDataProvider","HTTPTextDataProvider",
		  "FTPTextDataProvider","VectorDataProvider",
		}));
		
		categories.put("GridDesigner".toLowerCase(), toVector(new String[] {
		  "DataConnection","ButtonPalette","AWTButtonPalette","DataButton",
		  "DataCheckBox","DataComboBox","ComputedField","DropdownDataPanel","DataLabel",
		  "DataRadioButtons","DataTextArea","DataTextField",
		  
		  "AWTDataButton","AWTDataCheckBox","AWTDataChoice","AWTComputedField",
		  "AWTDropdownDataPanel","AWTDataLabel","AWTDataRadioButtons",
		  "AWTDataTextArea","AWTDataTextField",
		  
		  "GridDataViewer","GridDataReport",
		  
		  "AWTGridDataViewer","AWTGridDataReport",
		  
		  "QueryPainter","EmbeddedQueryPainter",
		  "SqlDataProvider","TextDataProvider","XMLDataProvider","HTTPTextDataProvider",
		  "FTPTextDataProvider","VectorDataProvider",
		}));
		
		// Left empty because getComponentList answers this name with the union of every list
		// instead of reading this entry.
		categories.put("CydeViaBeanary".toLowerCase(), toVector(new String[] {
		}));
		
	}
	
	// separates the fields of a decoded key
	private static String separator = "?";
	/**
	 * One owner frame for every dialog, created by the first buildDialog call.
	 */
	private static Frame sharedFrame;
	/**
	 * Colours and font shared by every panel, label and button of the dialog.
	 */
	private final static Color panelColor = new Color(231,215,183);
	private final static Color textColor = new Color(120,94,67);
	private final static Font labelFont = new Font("Dialog",Font.BOLD,12);
	
	/**
	 * Forwards to the children before the equality test, so they get the key even when this
	 * instance's key is unchanged; two nulls count as equal.
	 */
	public void setEvalKey(String key) {
		for(int i=0;i<children.size();++i)
			((Validator)children.elementAt(i)).setEvalKey(key);
		if(key==null?evalKey==null:key.equals(evalKey)) return;
		evalKey = key;
		updateCheckThread();
	}
	
	public void setLicenseKey(String key) {
		for(int i=0;i<children.size();++i)
			((Validator)children.elementAt(i)).setLicenseKey(key);
		if(key==null?licenseKey==null:key.equals(licenseKey)) return;
		// Clears the cached result so the new key is decoded and checked afresh by the next
		// isLicenseValid call.
		validated = false;
		licenseKey = key;
		updateCheckThread();
	}
	
	public void setBeanName(String name) {
		beanName = name;
		for(int i=0;i<children.size();++i)
			((Validator)children.elementAt(i)).setBeanName(name);
		// Null while the constructor runs, because setBeanName is called there before buildDialog.
		if(titleLabel!=null)
			titleLabel.setText(titleText());
	}
	
	/**
	 * The child takes this validator's current eval key and bean name, replacing its own name; the
	 * license key reaches it only through later setLicenseKey calls.
	 */
	public void add(Validator validator) {
		children.addElement(validator);
		validator.setEvalKey(evalKey);
		validator.setBeanName(beanName);
	}
	
	public boolean isValid() {
		// Once true, later calls return true without decoding, until the license key changes.
		return isLicenseValid(licenseKey);
	}
	
	/**
	 * The decoded key must have at least 25 characters and at least five "?"-separated fields.
	 * Field 0 holds two digits, field 1 has eight characters, fields 2 and 3 have at least five
	 * each, and field 4 has one. The checksum and the category match must also pass. Any
	 * exception, such as a key shorter than two characters failing in decodeKey, yields false.
	 */
	private boolean isLicenseValid(String key) {
		try {
			if(validated) return true;
			if(key==null) return false;
			String deckey = decodeKey(key);
			if(deckey==null||deckey.length()<25) return false;
			// StringTokenizer skips empty fields between adjacent separators; any fields beyond
			// the fifth are read but not checked.
			StringTokenizer stok = new StringTokenizer(deckey,separator);
			String[] tokens = new String[stok.countTokens()];
			if(tokens.length<5) return false;
			for(int i=0;stok.hasMoreTokens();i++)
				tokens[i] = stok.nextToken();
			if(tokens[0].length()!=2) return false;
			if(tokens[1].length()!=8) return false;
			if(tokens[2].length()<5) return false;
			if(tokens[3].length()<5) return false;
			if(tokens[4].length()!=1) return false;
			char bset = tokens[0].charAt(0);
			char pset = tokens[0].charAt(1);
			String dstr = tokens[1];
			String qstr = tokens[2];
			String sstr = tokens[3];
			char x = tokens[4].charAt(0);
			if(!Character.isDigit(bset)) return false;
			if(!Character.isDigit(pset)) return false;
			if(!checkExpiry(dstr)) return false;
			// The checksum covers the whole decoded string, separators included.
			if(!checkChecksum(deckey)) return false;
			if(!matchesComponent(qstr,sstr)) return false;
			validated = true;
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Parses the decoded key exactly as isLicenseValid does, then applies its own field tests. The
	 * result is never cached, so each call decodes the key again; any exception yields false.
	 */
	private boolean isEvalKeyValid(String key) {
		try {
			if(key==null) return false;
			String deckey = decodeKey(key);
			if(deckey==null||deckey.length()<25) return false;
			StringTokenizer stok = new StringTokenizer(deckey,separator);
			String[] tokens = new String[stok.countTokens()];
			if(tokens.length<5) return false;
			for(int i=0;stok.hasMoreTokens();i++)
				tokens[i] = stok.nextToken();
			if(tokens[0].length()!=2) return false;
			if(tokens[1].length()!=8) return false;
			if(tokens[2].length()<5) return false;
			if(tokens[3].length()<5) return false;
			if(tokens[4].length()!=1) return false;
			char bset = tokens[0].charAt(0);
			char pset = tokens[0].charAt(1);
			String istr = tokens[1];
			String qstr = tokens[2];
			String sstr = tokens[3];
			char x = tokens[4].charAt(0);
			if(!Character.isDigit(bset)) return false;
			if(!Character.isDigit(pset)) return false;
			if(!isCydeVia(istr)) return false;
			if(!checkChecksum(deckey)) return false;
			if(!matchesTables(qstr,sstr)) return false;
			if(!qstr.substring(0,8).equalsIgnoreCase("CydeVia")) return false;
			if(isBeanNamed(qstr)) return false;
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	private boolean isCydeVia(String istr) {
		return istr.equalsIgnoreCase("CydeVia");
	}
	
	/**
	 * Returns false for an unknown category; otherwise drops the first eight characters of qstr
	 * and looks the rest up in that category.
	 */
	private boolean matchesTables(String qstr,String name) {
		Vector v = getComponentList(name);
		if(v==null) return false;
		String qname = qstr.substring(8);
		return containsName(v,qname);
	}
	
	/**
	 * If qstr equals the category name, the current bean must be listed there. For example, qstr
	 * and name both "Gauges" with beanName "LevelGauge" finds the gauges list and returns true.
	 */
	private boolean matchesComponent(String qstr,String name) {
		Vector v = getComponentList(name);
		if(v==null) return false;
		if(qstr.equalsIgnoreCase(name)) {
			return containsName(v,beanName);
		} else if(isBeanNamed(qstr)) {
			String qname = qstr.substring(8);
			return containsName(v,qname);
		} else return false;
	}
	
	/**
	 * The all-beans name gets a fresh union of every list, duplicates included. Other names are
	 * looked up case-insensitively, and an unknown name gives null.
	 */
	private Vector getComponentList(String name) {
		if(name.equalsIgnoreCase("CydeViaBeanary")) {
			Vector all = new Vector();
			Enumeration enumeration = categories.elements();
			Vector v = null;
			while(enumeration.hasMoreElements()) {
				v = (Vector)enumeration.nextElement();
				for(int i=0;i<v.size();++i)
					all.addElement(v.elementAt(i));
			}
			return all;
		} else return (Vector)categories.get(name.toLowerCase());
	}
	
	/**
	 * Compares ignoring case. A null qname, for example a null beanName, throws
	 * NullPointerException, which the key checks catch and turn into false.
	 */
	private boolean containsName(Vector v,String qname) {
		qname = qname.toLowerCase();
		for(int i=0;i<v.size();++i)
			if(((String)v.elementAt(i)).toLowerCase().equalsIgnoreCase(qname))
				return true;
		return false;
	}
	
	/**
	 * String concatenation turns a null beanName into the text "null" here.
	 */
	private boolean isBeanNamed(String qstr) {
		return qstr.equalsIgnoreCase("CydeVia"+beanName);
	}
	
	/**
	 * Any parse or index failure yields false.
	 */
	private boolean checkExpiry(String dstr) {
		try {
			int day = Integer.parseInt(dstr.substring(0,1));
			int month = Integer.parseInt(dstr.substring(2,3));
			int year = Integer.parseInt(dstr.substring(4,7));
			Date expiry = new GregorianCalendar(year,month,day).getTime();
			Date today = new Date();
			if(today.before(expiry))
				return false;
			else return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	// the last character must equal the sum of all other characters mod 43, offset by '0'
	private boolean checkChecksum(String str) {
		int code = 0;	
		// Adds the code of every character except the last. For a three-character string starting
		// "AB": 65+66=131, 131 mod 43 = 2, so the last character must be '2' (48+2). An empty
		// string throws, but callers only pass strings of at least 25 characters.
		for(int i=0;i<str.length()-1;++i)
			code += charValue(str.charAt(i));
		if(str.charAt(str.length()-1)==(char)(code%43+48))
			return true;
		else return false;
	}
	
	/**
	 * Characters with codes below 48 pass through unchanged. Codes 118–122 drop by 59, and any
	 * code still above 90 drops by 6, closing the gap after 'Z'. The result is then reduced by
	 * factor plus i mod 10. Example: 'a' (97) at i=3 with factor 2 becomes 91, then 91-2-3=86,
	 * 'V'.
	 */
	private char decodeChar(char c,int i,int factor) {
		if(charValue(c)<48) return c;
		if(charValue(c)>117&&charValue(c)<123) c = (char)(charValue(c)-59);
		if(charValue(c)>90) c = (char)(charValue(c)-6);
		return (char)(charValue(c)-factor-i%10);
	}
	
	// the second character of the key carries the shift used for all other characters
	private String decodeKey(String key) {
		// Integer division: a second character 'e' (101) gives (100/2)-48 = 2, and that position
		// then decodes to the digit '2'.
		int factor = ((charValue(key.charAt(1))-1)/2)-48;
		String buf = "";	
		for(int i=0;i<key.length();++i) {
			char c = key.charAt(i);
			if(i==1) 
				c = (char)(factor+48);
			else c = decodeChar(c,i,factor);
			buf = buf + c;
		}
		return buf;
	}
	
	/**
	 * Returns the UTF-16 code unit, so all arithmetic above works on raw character codes.
	 */
	private int charValue(char c) {
		return (int)c;
	}
	
	/**
	 * Static because the static initializer uses it before any instance exists.
	 */
	private static Vector toVector(Object[] o) {
		Vector v = new Vector();
		for(int i=0;i<o.length;i++) v.addElement(o[i]);
		return v;
	}
	
	public Validator(String beanName) {
		this(beanName,true);
	}
	
	/**
	 * The thread sleeps before its first check, so keys set soon after construction are seen
	 * before any notice appears.
	 */
	public Validator(String beanName,boolean enabled) {
		setBeanName(beanName);
		this.enabled = enabled;
		if(this.enabled) {
			buildDialog();
			checkThread = new Thread(this);
			checkThread.start();
		}
	}
	
	/**
	 * Only the eval key decides here. A valid one stops and drops the thread; otherwise a thread
	 * is created if none is held and started if not alive. The license key is checked inside run,
	 * which ends its loop once the license is valid.
	 */
	private void updateCheckThread() {
		if(enabled) {
			if(isEvalKeyValid(evalKey)) {
				if(checkThread!=null&&checkThread.isAlive())
					checkThread.stop();
				checkThread = null;
			} else {
				if(checkThread==null)
					checkThread = new Thread(this);
				if(!checkThread.isAlive()) {
					checkThread.start();
				}
			}
		}
	}
	
	/**
	 * Nests bordered panels: logo on top, text rows in the centre, OK button below. The dialog is
	 * packed and made non-resizable, so its size stays fixed for the centring done in run.
	 */
	private void buildDialog() {
		titleLabel = createTextLabel(titleText(),new Color(230,0,0));
		
		// The image constructor loads the logo resource itself and gives the panel a fixed
		// preferred size.
		ExtPanel logo = new ExtPanel("ejlogo.gif");
		logo.setBorder(ExtPanel.SIMPLE);
		logo.setBorderWidth(1);
		Panel logoP = new ExtPanel(new FlowLayout(FlowLayout.CENTER));
		logoP.add(logo);
		
		ExtPanel info = new ExtPanel(new GridLayout(0,1));
		info.add(createRow(new Object[] {"This is full functional EVALUATION version of"}));
		info.add(createPanel(new Object[] {titleLabel},FlowLayout.CENTER));
		info.add(createRow(new Object[] {"I agree that before purchasing license from Example Vendor ,"}));
		info.add(createRow(new Object[] {"I can only use this bean for evaluation. Any use of this bean"}));
		info.add(createRow(new Object[] {"for commercial purpose is illegal and strictly prohibited."}));
		info.add(createRow(new Object[] {"Thank you."}));
		info.add(createRow(new Object[] {" "}));
		// pad the e-mail caption with spaces so its colon lines up with the web site caption
		FontMetrics fm = info.getFontMetrics(labelFont);
		String emailstr = "E-Mail";
		int emailsize = fm.stringWidth(emailstr);
		int sitesize = fm.stringWidth("Web Site ");
		// Adds one space at a time while the widened caption still fits the "Web Site " width.
		// With say 40px for the caption, 3px per space and 55px for the target, five spaces are
		// added.
		while(emailsize<sitesize) {
			int newemailsize = fm.stringWidth(emailstr+" ");
			if(newemailsize>sitesize) break;
			else {
				emailsize = newemailsize;
				emailstr += " ";
			}
		}
		info.add(createRow(new Object[] {emailstr+" : ",createTextLabel("sales@vendor.example",Color.blue)}));
		info.add(createRow(new Object[] {"Web Site  : ",createTextLabel("www.vendor.example",Color.blue)}));
		
		ExtPanel main = new ExtPanel(new BorderLayout(5,5));
		main.setBorder(ExtPanel.LOWERED);
		main.setBorderWidth(10);
		main.add(logoP,BorderLayout.NORTH);
		main.add(info,BorderLayout.CENTER);
		
		// The focus listener returns focus to this button whenever it loses it.
		okButton = new Button("  OK  ");
		okButton.setBackground(panelColor);
		okButton.setForeground(textColor);
		okButton.setFont(labelFont);
		okButton.addActionListener(this);
		okButton.addFocusListener(this);
		Panel bp = new ExtPanel(new FlowLayout(FlowLayout.CENTER));
		bp.add(okButton);
		
		ExtPanel cp = new ExtPanel(new BorderLayout(5,5));
		cp.setBorderWidth(20);
		cp.add(main,BorderLayout.CENTER);
		cp.add(bp,BorderLayout.SOUTH);
		
		ExtPanel cpp = new ExtPanel(new BorderLayout());
		cpp.setBorder(ExtPanel.SIMPLE);
		cpp.setBorderWidth(3);
		cpp.add(cp,BorderLayout.CENTER);
		
		if(sharedFrame==null)
			sharedFrame = new Frame();
		// Modal, so setVisible(true) in run blocks the checking thread until the dialog is
		// disposed.
		dialog = new Dialog(sharedFrame,"CydeVia Evaluation",true);
		dialog.setLayout(new BorderLayout());
		dialog.add(cpp,BorderLayout.CENTER);
		
		dialog.addWindowListener(this);
		dialog.pack();
		dialog.setResizable(false);
	}
	
	/**
	 * Disposing the dialog returns control to the blocked setVisible call in run, which then
	 * starts the next ten-minute sleep.
	 */
	public void actionPerformed(ActionEvent ae) {
		if(ae.getSource()==okButton)
			dialog.dispose();
	}
	
	/**
	 * An interrupt only cuts the sleep short. A valid license ends the loop and the thread.
	 * Centring example: a 1024x768 screen and a 400x300 dialog give location (312,234).
	 */
	public void run() {
		while(true) {
			try {Thread.sleep(600000);} catch(InterruptedException ie) {}
			if(isLicenseValid(licenseKey)) break;
			try {
				Dimension pSize = dialog.getSize();
				Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
				Point l = new Point((sSize.width - pSize.width) / 2,(sSize.height - pSize.height) / 2);
				dialog.setLocation(l);
				dialog.setVisible(true);
				okButton.requestFocus();
			} catch(IllegalMonitorStateException imse) {}
		}
	}
	
	private String titleText() {
		return "CydeVia "+beanName;
	}

	// panel with the dialog colors, an optional border and an optional logo image
	private class ExtPanel extends Panel {
		/**
		 * Default 0 is NONE, which paints no border.
		 */
		private int borderStyle;
		private int borderWidth;
		/**
		 * When set, overrides every other preferred-size rule.
		 */
		private Dimension fixedSize;
		private Color borderColor;
		public static final int NONE = 0;
		public static final int SIMPLE = 1;
		public static final int RAISED = 2;
		public static final int LOWERED = 3;
		private Image logo;
		
		public ExtPanel(String image) {
			super(null);
			try {
				logo = Toolkit.getDefaultToolkit().getImage(getClass().getResource("ejlogo.gif"));
			} catch(Exception e) {}
			setBackground(panelColor);
			setForeground(textColor);
			setFont(labelFont);
		}
		
		public ExtPanel(LayoutManager layout) {
			super(layout);
			setBackground(panelColor);
			setForeground(textColor);
			setFont(labelFont);
		}
		
		public void setBorder(int newBorder) {
			borderStyle = newBorder;
		}
		
		public void setBorderColor(Color newColor) {
			borderColor = newColor;
		}
		
		public void setBorderWidth(int newWidth) {
			borderWidth = newWidth;
		}
		
		public void setPreferredSize(Dimension newSize) {
			fixedSize = newSize;
		}
		
		/**
		 * Equal insets on all sides keep laid-out children clear of the border painted inside the
		 * panel.
		 */
		public Insets getInsets() {
			return new Insets(borderWidth,borderWidth,borderWidth,borderWidth);
		}
		
		/**
		 * A fixed size wins; otherwise a logo panel asks for 110x73 plus the border on each side,
		 * e.g. 112x75 for width 1.
		 */
		public Dimension getPreferredSize() {
			Dimension size = super.getPreferredSize();
			if(fixedSize!=null) {
				size.width = fixedSize.width;
				size.height = fixedSize.height;
			} else if(logo!=null) {
				size.width = 110+borderWidth+borderWidth;
				size.height = 73+borderWidth+borderWidth;
			}
			return size;
		}
		
		/**
		 * The logo is stretched over the whole panel, and the border is painted on top of it.
		 */
		public void paint(Graphics g) {
			super.paint(g);
			int x = 0;
			int y = 0;
			int w = getSize().width;
			int h = getSize().height;
			if(logo!=null) {
				int iw = logo.getWidth(this);
				int ih = logo.getHeight(this);
				g.drawImage(logo,x,y,w,h,this);
			}
			paintBorder(g,x,y,w,h);
		}
		
		/**
		 * SIMPLE draws borderWidth nested one-pixel rectangles in borderColor or the foreground
		 * colour. RAISED and LOWERED draw a fixed two-pixel bevel from shades of the background,
		 * ignoring the width. The caller's colour is restored at the end.
		 */
		public void paintBorder(Graphics g,int x,int y,int w,int h) {
			Color s = g.getColor();
			if(borderColor==null)
				g.setColor(getForeground());
			else
				g.setColor(borderColor);
			
			if(borderStyle==SIMPLE) {
				for(int i=0;i<borderWidth;i++) {
					// For width 3, rectangles start at offsets 0, 1 and 2, each two pixels smaller
					// in both dimensions than the one before.
					g.drawRect(x+i,y+i,w-i-i-1,h-i-i-1);
				}
			} else if(borderStyle==RAISED) {
				int h2 = h;
				int w2 = w;
				g.translate(x,y);
				g.setColor(getBackground().brighter().brighter());
				g.drawLine(0,0,0,h2-1);
				g.drawLine(1,0,w2-1,0);
				g.setColor(getBackground().brighter());
				g.drawLine(1,1,1,h2-2);
				g.drawLine(2,1,w2-2,1);
				g.setColor(getBackground().darker().darker());
				g.drawLine(1,h2-1,w2-1,h2-1);
				g.drawLine(w2-1,1,w2-1,h2-2);
				g.setColor(getBackground().darker());
				g.drawLine(2,h2-2,w2-2,h2-2);
				g.drawLine(w2-2,2,w2-2,h2-3);
				g.translate(-x,-y);
			} else if(borderStyle==LOWERED) {
				int h2 = h;
				int w2 = w;
				g.translate(x,y);
				g.setColor(getBackground().darker());
				g.drawLine(0,0,0,h2-1);
				g.drawLine(1,0,w2-1,0);
				g.setColor(getBackground().darker().darker());
				g.drawLine(1,1,1,h2-2);
				g.drawLine(2,1,w2-2,1);
				g.setColor(getBackground().brighter().brighter());
				g.drawLine(1,h2-1,w2-1,h2-1);
				g.drawLine(w2-1,1,w2-1,h2-2);
				g.setColor(getBackground().brighter());
				g.drawLine(2,h2-2,w2-2,h2-2);
				g.drawLine(w2-2,2,w2-2,h2-3);
				g.translate(-x,-y);
			}
			g.setColor(s);
		}
	}
	
	private Label createLabel(String name,int style) {
		return createLabelStyled(name,null,style);
	}
	
	private Label createTextLabel(String name,Color color) { 
		return createLabelStyled(name,color,Font.BOLD);
	}
	
	/**
	 * A non-bold style is incremented: PLAIN (0) becomes BOLD (1) and ITALIC (2) becomes
	 * BOLD|ITALIC (3), so every label ends up bold. A null colour falls back to textColor.
	 */
	private Label createLabelStyled(String name,Color color,int style) {
		Label label = new Label(name,Label.LEFT);
		if(style!=Font.BOLD) style ++;
		label.setFont(new Font(labelFont.getName(),style,labelFont.getSize()));
		label.setBackground(panelColor);
		if(color==null) color = textColor;
		label.setForeground(color);
		return label;
	}
	private ExtPanel createRow(Object[] o) {
		return createPanel(o,FlowLayout.LEFT);
	}
	
	/**
	 * Uses zero gaps; Strings become bold labels, Components are added as they are, and other
	 * objects are skipped.
	 */
	private ExtPanel createPanel(Object[] o,int alignment) {
		ExtPanel panel = new ExtPanel(new FlowLayout(alignment,0,0));
		for(int i=0;i<o.length;++i) {
			Object obj = o[i];
			if(obj instanceof Component)
				panel.add((Component)obj);
			else if(obj instanceof String)
				panel.add(createTextLabel((String)obj,null));
		}
		return panel;
	}
	
	public void focusGained(FocusEvent fe) {
	}
	
	/**
	 * Keeps keyboard focus on the OK button while the dialog is up.
	 */
	public void focusLost(FocusEvent fe) {
		if(fe.getSource()==okButton) okButton.requestFocus();
	}
	
	public void windowActivated(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	/**
	 * The close box disposes the dialog, which unblocks run just as the OK button does.
	 */
	public void windowClosing(WindowEvent e) {
		if(e.getSource()==dialog)
			dialog.dispose();		
	}
	public void windowDeactivated(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
	
}
