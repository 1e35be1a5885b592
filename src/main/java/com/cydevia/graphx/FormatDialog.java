package com.cydevia.graphx;

import com.cydevia.common.Common;
import com.cydevia.common.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//The dialog to edit the format of axis label value.
public class FormatDialog extends JDialog implements ActionListener, KeyListener, ItemListener,FocusListener 
{
     /**
      * Modal, so show() blocks until OK, Cancel, Escape or the close box disposes the dialog.
      * Handlers do nothing until setValues supplies a non-empty table.
      */
     public FormatDialog(Component parent) {
        super(Common.GetFrame(parent), ResourceManager.getString(19, "LABEL_VALUE_FORMAT_DIALOG_TITLE"), true);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setResizable(false);
        this.addKeyListener( this );
        init();
    }
	
	//m_FormatVector : used to save format info or axis label values
	//key = label column name
	//value = [value_type, negative_format, decimal format, comma formate, unit text, unit_suffix]
	//value_type = FormatDialog.NUMBER_FORMAT or FormatDialog.DATE_FORMAT
	//negative_format = 0,1,2
	//decimal_format = number of decimal places
	//comma_format = boolean
	//unit_text = string such as degree
	//unit_suffix = boolean, position of the unit text
    private Hashtable  m_FormatVector;
    private Hashtable  m_CallerFormatVector; // the caller's table, given the edits on OK
	
    public static final int NUMBER_FORMAT = 1;
    public static final int DATE_FORMAT = 2;
    private boolean m_OkPressed; // flag indicates whether OK button is pressed
    private JButton	okB;
    private JButton	cancelB;
    private JPanel  	mainPanel;
    private JPanel  	middlePanel;
    private JPanel  	datePanel;
    private JPanel 	numberPanel;
    private String[] m_dateStyles; 		//date style names shown in the date combo
    private String[] m_dateFormats;		//date format patterns matching the date styles
    private String[] m_timeStyles; 		//time style names shown in the time combo
    private String[] m_timeFormats;		//time format patterns matching the time styles
    private JComboBox dateStyleCB;
    private JComboBox timeStyleCB;
    private JTextField decimalFormatTF;
    private JTextField decimalptTF;
    private JTextField unitTF; // unit_text
    private JComboBox negFormatCB;	//negative format 
    private JCheckBox commaFormatCH;   
    private JCheckBox unitSuffixCH; //position of the unit text
    private JComboBox columnCB;
    private String m_curColName;
    
    static final long serialVersionUID = -3603062256647756484L;

    public void actionPerformed(ActionEvent e) {
		
		// m_FormatVector stays null when setValues was never called or got a null or empty table.
		if(m_FormatVector == null)
		{
			return;
		}

        Object source = e.getSource();
		
		if( source == decimalFormatTF )
		{
			// The Vector is changed in place, so the put below stores the same object again.
			Vector formatVector = (Vector) m_FormatVector.get(m_curColName);
			int valueType = ((Integer)(formatVector.elementAt(0))).intValue();
			//must be a number format
			if(valueType == DATE_FORMAT)
			{
				return;
			}
			//update the decimal format
			try
			{
				String decStr = decimalFormatTF.getText().trim();
				// A blank or non-integer entry throws and leaves the stored decimal count as it
				// was.
				int dec = Integer.parseInt(decStr);
				formatVector.setElementAt(new Integer(dec), 2);
				m_FormatVector.put(m_curColName, formatVector);
			}
			catch(Exception ex)
			{ //invalid info, ignore
			}
			formatVector=null;
		}
		else if( source == unitTF )
		{
			Vector formatVector = (Vector) m_FormatVector.get(m_curColName);
			int valueType = ((Integer)(formatVector.elementAt(0))).intValue();
			//must be a number format
			if(valueType == DATE_FORMAT)
			{
				return;
			}
			
			String oldUnitTxt = formatVector.elementAt(4) == null? null :formatVector.elementAt(4).toString();
			String unitTxt = unitTF.getText();
			// Skips only when both old and new text are empty, so a null slot is not turned into
			// "". A non-empty unit can still be cleared to "".
			if(((unitTxt == null || unitTxt.equals("")) && (oldUnitTxt == null || oldUnitTxt.equals(""))) )
			{
				return;
			}
			//update the unit format
			formatVector.setElementAt(unitTxt, 4);
			m_FormatVector.put(m_curColName, formatVector);
			formatVector=null;
		}
        else if( source == okB )
        {
            // Edits were written into a copy of the caller's table; only OK puts them into it.
            // Callers must check isOkPressed before using getValues.
            m_OkPressed = true;
            m_CallerFormatVector.putAll(m_FormatVector);
			// reset and getDatePanel index these arrays, so neither may run after this point.
			m_dateStyles=null;
			m_dateFormats=null;
			m_timeStyles=null;
			m_timeFormats=null;
            dispose();
        }
        else if( source == cancelB )
        {
            m_OkPressed = false;
			m_dateStyles=null;
			m_dateFormats=null;
			m_timeStyles=null;
			m_timeFormats=null;
            dispose();
        }
		
    }

    public void focusGained( FocusEvent event )
    {
    }
	

    /**
     * Repeats the Enter-key commit from actionPerformed, so a value typed into a field is kept
     * when focus moves away without Enter.
     */
    public void focusLost( FocusEvent event )
    {
		Object source = event.getSource();
		
		if( source == decimalFormatTF )
		{
			Vector formatVector = (Vector) m_FormatVector.get(m_curColName);
			int valueType = ((Integer)(formatVector.elementAt(0))).intValue();
			//must be a number format
			if(valueType == DATE_FORMAT)
			{
				return;
			}
			//update the decimal format
			try
			{
				String decStr = decimalFormatTF.getText().trim();
				int dec = Integer.parseInt(decStr);
				formatVector.setElementAt(new Integer(dec), 2);
				m_FormatVector.put(m_curColName, formatVector);
			}
			catch(Exception ex)
			{ //invalid info, ignore
			}
			formatVector=null;
		}
		else if( source == unitTF )
		{
			Vector formatVector = (Vector) m_FormatVector.get(m_curColName);
			int valueType = ((Integer)(formatVector.elementAt(0))).intValue();
			//must be a number format
			if(valueType == DATE_FORMAT)
			{
				return;
			}
			
			String oldUnitTxt = formatVector.elementAt(4) == null? null :formatVector.elementAt(4).toString();
			String unitTxt = unitTF.getText();
			if(((unitTxt == null || unitTxt.equals("")) && (oldUnitTxt == null || oldUnitTxt.equals(""))) )
			{
				return;
			}
			//update the unit format
			formatVector.setElementAt(unitTxt, 4);
			m_FormatVector.put(m_curColName, formatVector);
			formatVector=null;
		}
    }


    public void itemStateChanged( ItemEvent event )
    {
        if(m_FormatVector == null)
		{
			return;
		}
		Object source = event.getSource();
		// A column switch fires DESELECTED for the old item and SELECTED for the new one. Only the
		// second is handled, so the panel is rebuilt once.
		if(source == columnCB && event.getStateChange() != ItemEvent.DESELECTED)
		{
			// m_curColName must be updated before reset, because reset changes combos and check
			// boxes, and their events write into the vector of the column named here.
			m_curColName = columnCB.getSelectedItem().toString();
			Vector formatVector = (Vector) m_FormatVector.get(m_curColName);
			int valueType = ((Integer)(formatVector.elementAt(0))).intValue();
			if(valueType == DATE_FORMAT)
			{
				middlePanel.removeAll();
				middlePanel.add(datePanel);
			}
			else if(valueType == NUMBER_FORMAT)
			{
				middlePanel.removeAll();
				middlePanel.add(numberPanel);				
			}
			reset();
			// After removeAll/add on a shown container, the layout and the screen need refreshing.
			middlePanel.validate();
			middlePanel.repaint();
			formatVector = null;
		}
		else if(source == dateStyleCB)
		{
			Vector formatVector = (Vector) m_FormatVector.get(m_curColName);
			int valueType = ((Integer)(formatVector.elementAt(0))).intValue();
			//must be a datetime format
			if(valueType == NUMBER_FORMAT)
			{
				return;
			}
			//update the datetime format
			int dateStyleIndex = dateStyleCB.getSelectedIndex();
			// For DATE_FORMAT the vector is [type, date pattern, time pattern]. Combo index i
			// pairs style i with pattern i, so both lists must have the same length and order.
			formatVector.setElementAt(m_dateFormats[dateStyleIndex], 1);
			m_FormatVector.put(m_curColName, formatVector);
			formatVector=null;
		}
		else if(source == timeStyleCB)
		{
			Vector formatVector = (Vector) m_FormatVector.get(m_curColName);
			int valueType = ((Integer)(formatVector.elementAt(0))).intValue();
			//must be a datetime format
			if(valueType == NUMBER_FORMAT)
			{
				return;
			}
			//update the datetime format
			int timeStyleIndex = timeStyleCB.getSelectedIndex();
			// Time index 0 is stored as "", and reset maps "" back to index 0.
			formatVector.setElementAt(timeStyleIndex == 0? new String("") : m_timeFormats[timeStyleIndex], 2);
			m_FormatVector.put(m_curColName, formatVector);
			formatVector=null;
		}
		else if(source == negFormatCB)
		{
			Vector formatVector = (Vector) m_FormatVector.get(m_curColName);
			int valueType = ((Integer)(formatVector.elementAt(0))).intValue();
			//must be a number format
			if(valueType == DATE_FORMAT)
			{
				return;
			}
			//update the negative format
			formatVector.setElementAt(new Integer(negFormatCB.getSelectedIndex()), 1);
			m_FormatVector.put(m_curColName, formatVector);
			formatVector=null;
		}
		else if(source == commaFormatCH)
		{
			Vector formatVector = (Vector) m_FormatVector.get(m_curColName);
			int valueType = ((Integer)(formatVector.elementAt(0))).intValue();
			//must be a number format
			if(valueType == DATE_FORMAT)
			{
				return;
			}
			//update
			formatVector.setElementAt(new Boolean(commaFormatCH.isSelected()), 3);
			m_FormatVector.put(m_curColName, formatVector);
			formatVector=null;
		}
		else if(source == unitSuffixCH)
		{
			Vector formatVector = (Vector) m_FormatVector.get(m_curColName);
			int valueType = ((Integer)(formatVector.elementAt(0))).intValue();
			//must be a number format
			if(valueType == DATE_FORMAT)
			{
				return;
			}
			//update
			formatVector.setElementAt(new Boolean(unitSuffixCH.isSelected()), 5);
			m_FormatVector.put(m_curColName, formatVector);
			formatVector=null;
		}
    }


    public void keyPressed( KeyEvent event )
    {
        // Escape closes like Cancel and leaves m_OkPressed false. Buttons and text fields carry
        // this listener too, so it works from any of them.
        if(event.getKeyCode() == KeyEvent.VK_ESCAPE )
        {
            dispose();
        }
    }

    public void keyReleased( KeyEvent event )
    {
    }

    public void keyTyped( KeyEvent event )
    {
    }
	
	//reset the UI to reflect the value format
	public void reset()
	{
		if(m_FormatVector == null || m_FormatVector.size() < 1 || m_curColName == null)
		{
			return;
		}
		
		Vector formatVector = (Vector) m_FormatVector.get(m_curColName);
		// For NUMBER_FORMAT, slots 1, 2, 3 and 5 must hold Integer, Integer, Boolean and Boolean,
		// or the casts below throw ClassCastException.
		int valueType = ((Integer)(formatVector.elementAt(0))).intValue();
		
		if(valueType == NUMBER_FORMAT)
		{
			negFormatCB.setSelectedIndex(((Integer)(formatVector.elementAt(1))).intValue());
			decimalFormatTF.setText((((Integer)(formatVector.elementAt(2))).toString()));
			commaFormatCH.setSelected(((Boolean)(formatVector.elementAt(3))).booleanValue());
			if(formatVector.elementAt(4) != null)
			{
				unitTF.setText(formatVector.elementAt(4).toString() );
			}
			else
			{
				unitTF.setText("");
			}
			unitSuffixCH.setSelected(((Boolean)(formatVector.elementAt(5))).booleanValue());
		}
		else if(valueType == DATE_FORMAT)
		{
			// Both patterns are copied out before any combo is set, because each selection change
			// writes back into formatVector.
			String dateFormat = formatVector.elementAt(1) == null? new String("") : formatVector.elementAt(1).toString();
			String timeFormat = formatVector.elementAt(2) == null? new String("") :formatVector.elementAt(2).toString();
			// Index 0 is the fallback when a stored pattern matches no entry. The loops do not
			// break, so if a pattern appears twice the last match wins.
			dateStyleCB.setSelectedIndex(0);
			timeStyleCB.setSelectedIndex(0);
			
			if(dateFormat != null && !dateFormat.equals(""))
			{
				for(int i=0; i<m_dateFormats.length; i++)
				{
					if(dateFormat.equals(m_dateFormats[i]))
					{
						dateStyleCB.setSelectedIndex(i);
					}
				}
			}
			if(timeFormat != null && !timeFormat.equals(""))
			{
				for(int i=0; i<m_timeFormats.length; i++)
				{
					if(timeFormat.equals(m_timeFormats[i]))
					{
						timeStyleCB.setSelectedIndex(i);
					}
				}
			}
		}
	}
	
	
    public JPanel getDatePanel()
    {
		// The 50-pixel bottom inset and the empty third grid row keep the two date rows from
		// stretching to fill the fixed dialog height.
		JPanel datePanel = new JPanel()
		{
			static final long serialVersionUID = 4091590778446764366L;
			
			public Insets getInsets()
			{
				return new Insets( 5, 5, 50, 5 );
			}
		};
		datePanel.setLayout( new GridLayout( 3, 2, 3, 3 ) );
		
		dateStyleCB = new JComboBox<String>();
		// Needs m_dateStyles, so init must load the resource lists first. Listeners are added
		// after the items, so filling the combos writes nothing.
		for(int i=0; i<m_dateStyles.length; i++)
		{
			dateStyleCB.addItem(m_dateStyles[i]);
		}
		dateStyleCB.addItemListener(this);
		
		timeStyleCB = new JComboBox<String>();
		for(int i=0; i<m_timeStyles.length; i++)
		{
			timeStyleCB.addItem(m_timeStyles[i]);
		}
		timeStyleCB.addItemListener(this);

		datePanel.add( new JLabel( ResourceManager.getString(19, "LABEL_FORMAT_DLG_DATE" ), JLabel.LEFT ) );
		datePanel.add( dateStyleCB );
		datePanel.add( new JLabel( ResourceManager.getString(19, "LABEL_FORMAT_DLG_TIME" ), JLabel.LEFT ) );
		datePanel.add( timeStyleCB );
		
		return datePanel;
    }
	
	public JPanel getNumberPanel()
	{
		JPanel numPanel = new JPanel()
		{
			static final long serialVersionUID = -8403429984462903448L;
			
			public Insets getInsets()
			{
				return new Insets( 5, 5, 5, 5 );
			}
		};
		numPanel.setLayout( new GridLayout( 5, 2, 3, 3 ) );
		
		negFormatCB = new JComboBox<String>();
		// The listener is attached before the items. The first addItem selects "-1234" and fires
		// an event, which returns at once because m_FormatVector is still null.
		negFormatCB.addItemListener(this);
		negFormatCB.addItem("-1234");
		negFormatCB.addItem("1234");
		negFormatCB.addItem("(1234)");
		decimalFormatTF = new JTextField();
		decimalFormatTF.addActionListener(this);
		decimalFormatTF.addFocusListener(this);
        decimalFormatTF.addKeyListener( this );
        commaFormatCH = new JCheckBox();
        commaFormatCH.addItemListener(this);
        unitTF = new JTextField();
		unitTF.addActionListener(this);
		unitTF.addFocusListener(this);
		unitTF.addKeyListener(this);
		unitSuffixCH = new JCheckBox();
		unitSuffixCH.addItemListener(this);
		numPanel.add( new JLabel( ResourceManager.getString(19, "LABEL_FORMAT_DLG_NEGATIVE_FORMAT" ), JLabel.LEFT ) );
		numPanel.add( negFormatCB );
		numPanel.add( new JLabel( ResourceManager.getString(19, "LABEL_FORMAT_DLG_DECIMAL_FORMAT" ), JLabel.LEFT ) );
		numPanel.add( decimalFormatTF );
		numPanel.add( new JLabel( ResourceManager.getString(19, "LABEL_YAXIS_FORMAT_COMMA" ), JLabel.LEFT ) );
		numPanel.add( commaFormatCH );
		numPanel.add( new JLabel( ResourceManager.getString(4, "UNIT_TEXT" ), JLabel.LEFT ) );
		numPanel.add( unitTF);
		numPanel.add( new JLabel( ResourceManager.getString(4, "UNIT_POSITION" ), JLabel.LEFT ) );
		numPanel.add( unitSuffixCH);
		
		return numPanel;
	}
	
    /**
     * The resource value is one string split on ";", e.g. "a;b;c" gives three entries.
     */
    protected String[] getFromResourceBundle(String name)
    {
		String info = ResourceManager.getString(12, name);
        return( Common.tokenize( info, ";" ) );
    }
    
    //init the gui
	public void init()
    {
        m_OkPressed = false;
		
		// Must come before getDatePanel, which reads these arrays.
		m_dateStyles = getFromResourceBundle("DATE_STYLES");
		m_dateFormats = getFromResourceBundle("DATE_FORMATS");
		m_timeStyles = getFromResourceBundle("TIME_STYLES");
		m_timeFormats = getFromResourceBundle("TIME_FORMATS");

        mainPanel = new JPanel()
        {
            static final long serialVersionUID = -5507767412761978099L;

            public Insets getInsets()
            {
                return new Insets( 10, 10, 10, 10 );
            }
        };
        mainPanel.setLayout( new BorderLayout( 3, 3 ) );

		columnCB = new JComboBox<String>();
		
		datePanel = getDatePanel();
		numberPanel = getNumberPanel();
		
		JPanel upPanel = new JPanel();
        upPanel.setLayout( new FlowLayout( FlowLayout.LEFT, 5, 5 ) );
		//the top panel with a column combo
		upPanel.add( columnCB );
        
		//the center panel, filled when a column is selected
		middlePanel = new JPanel();
		middlePanel.setLayout(new BorderLayout());

        //the bottom panel with OK and CANCEL button
        JPanel downPanel = new JPanel();
        downPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ) );
        okB = new JButton( GraphCustomizer.VIEW_NAME_OK );
        okB.setMnemonic(KeyEvent.VK_O);
        okB.addActionListener( this );
        okB.addKeyListener( this );
        cancelB = new JButton( GRFCommandNameList.VIEW_NAME_CANCEL );
        cancelB.setMnemonic(KeyEvent.VK_C);
        cancelB.addActionListener( this );
        cancelB.addKeyListener( this );
        downPanel.add( okB );
        downPanel.add( cancelB );
 
        mainPanel.add( upPanel, BorderLayout.NORTH );
        mainPanel.add( middlePanel, BorderLayout.CENTER );
        mainPanel.add( downPanel, BorderLayout.SOUTH );

        getContentPane().setLayout( new BorderLayout( 5, 5 ) );
        getContentPane().add( mainPanel, BorderLayout.CENTER );
		
        pack();
    }
	
	public Hashtable getValues()
	{
		return m_FormatVector;
	}

	
	public boolean isOkPressed()
	{
		return m_OkPressed;
	}
	
	
	//show the dialog
	public void show()
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getPreferredSize();
        // Centres the fixed preferred size on the screen, e.g. 1920x1080 gives x = (1920-350)/2 =
        // 785 and y = (1080-270)/2 = 405.
        setBounds( ( screen.width - size.width ) / 2, ( screen.height - size.height ) / 2, size.width, size.height );
        super.show();
    }

    public Dimension getPreferredSize()
    {
        return( new Dimension( 350, 270 ) );
    }
	

	//m_FormatVector : used to save format info or axis label values
	//key = label column name
	//value = [value_type, negative_format, decimal format, comma formate, unit text, unit_suffix]
	//value_type = FormatDialog.NUMBER_FORMAT or FormatDialog.DATE_FORMAT
	//negative_format = 0,1,2
	//decimal_format = number of decimal places
	//comma_format = boolean
	//unit_text = string such as degree
	//unit_suffix = boolean, position of the unit text
	public void setValues(Hashtable fv)
	{
		if(fv == null || fv.size() < 1)
		{
			return;
		}
		
		// Edits go to a copy, with a copy of each column's vector, so Cancel leaves the caller's
		// table as it was. Combo order follows Hashtable key order, which has no set order.
		m_CallerFormatVector = fv;
		m_FormatVector = (Hashtable) fv.clone();
		Enumeration<String> colEnum = m_FormatVector.keys();
		while(colEnum.hasMoreElements())
		{
			String colName = colEnum.nextElement();
			m_FormatVector.put(colName, new Vector((Vector) fv.get(colName)));
			columnCB.addItem(colName);
		}
		// The listener is added after the items so that filling the combo does not run
		// itemStateChanged once per column.
		columnCB.addItemListener(this);
		
		// The first added item is already selected. This synthetic SELECTED event loads that
		// column's panel and values.
		itemStateChanged(new ItemEvent(columnCB, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED) );
	}
}
