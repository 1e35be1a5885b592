/*
 * Runs a modal dialog for editing a gradient's visibility, style, angle, extent and color. The
 * caller builds the dialog, loads current settings with initComponents, calls show, which blocks
 * until the dialog is disposed, and then reads the public gr fields. OK runs okClicked, which
 * copies each widget's value into its field and raises the isOkClicked flag only when at least one
 * value differs from what initComponents loaded. Cancel, Escape and the window's close button
 * dispose without reading the widgets, so the fields keep their loaded values.
 */
package com.cydevia.graphx;

import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class GradientDialog extends JDialog implements ActionListener, KeyListener
{
	JCheckBox grVisibleChoice;
    /**
     * These public gr fields hold the values loaded by initComponents, and okClicked overwrites
     * them, so callers read them after the dialog closes.
     */
    public int grExtent;
    public int grStyle;
    public boolean grVisible;
    ColorChooser grColorButton;
    JButton cancelButton;
    JTextField grAngleTextField;
    JButton okButton;
    /**
     * This flag starts false, is set true only inside okClicked and is never reset, so it means
     * "OK pressed and something changed" rather than just "OK pressed".
     */
    boolean isOkClicked;
	boolean m_isColorShow= false;    
    JTextField grExtentTextField;
    public Color grColor;
    static final long serialVersionUID = 1751332605833364076L;
    JComboBox grStyleChoice;
    public int grAngle;
   
	 
	public GradientDialog( Frame parent, String title, boolean isColorShow )
    {
        super( parent, title, true );
		isOkClicked = false;
		// The flag must be stored before init runs, because init reads it to decide whether the
		// color row is added.
		m_isColorShow=isColorShow;
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setResizable(false);
        this.addKeyListener( this );
        init();
    }
 
	public GradientDialog( Dialog parent, String title, boolean isColorShow )
    {
        super( parent, title, true );
		isOkClicked = false;
		m_isColorShow=isColorShow;
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setResizable(false);
        this.addKeyListener( this );
        init();
    }
	
    public void actionPerformed(ActionEvent e) 
	{
	
    	if (e.getSource() == okButton)
		{
		   // okClicked must run before dispose so that the fields and the flag are final by the
		   // time the blocked show call returns to the caller.
		   okClicked();
		   dispose();
        }
        else if (e.getSource() == cancelButton)
        {
               // do nothing
               dispose();
		}
    }
	
	public boolean isOkClicked()
	{
	  return (isOkClicked);
	}
	    
    /**
     * Call this after construction, because it fills widgets that init creates. The style must be
     * -1 to 3, the range JComboBox accepts for four items, or setSelectedIndex throws
     * IllegalArgumentException.
     */
    public void initComponents(boolean vis, int style, int angle, int extent, java.awt.Color gcolor)
    {
		grVisible = vis;
		grStyle   = style;
		grAngle   = angle;
		grExtent  = extent;
		grColor   = gcolor;
		
		grVisibleChoice.setSelected(grVisible);
		grStyleChoice.setSelectedIndex(grStyle);
		
		String ang= grAngle+"";
		grAngleTextField.setText(ang);
		
		// Only the field and the text are raised, not the caller's value. For example, extent 0
		// makes the field and the text 2, so pressing OK without edits leaves the flag false even
		// though the caller passed 0.
		if(extent < 2)
		 grExtent = 2;
		
		String ext = grExtent+"";
		grExtentTextField.setText(ext);
		
		// A null color is replaced by white before it reaches the color button, so a later
		// comparison in okClicked is made against white.
		if(grColor == null)
		 grColor = Color.white;
       
		grColorButton.setColor(grColor);
    }
	
    public void keyPressed(KeyEvent e)
	{
	  // The dialog closes without okClicked, so no value changes and isOkClicked stays false.
	  if(e.getKeyCode() == KeyEvent.VK_ESCAPE )
		dispose();
	}
	
    public void keyReleased( KeyEvent event ){}

    public void keyTyped( KeyEvent event ){}
	
    public void show()
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getPreferredSize();
        // The dialog is centred using the fixed preferred size. On a 1920x1080 screen, a 340x255
        // dialog is placed at x=(1920-340)/2=790 and y=(1080-255)/2=412.
        setBounds( ( screen.width - size.width ) / 2, ( screen.height - size.height ) / 2, size.width, size.height );
        super.show();
    }
	
    public void init()
    {
		JPanel mainPanel = new JPanel()
        {
            static final long serialVersionUID = 3390904038827563881L;

            public Insets getInsets()
            {
				return new Insets( 5, 5, 5, 5 );
            }
        };
        mainPanel.setLayout( new BorderLayout(0, 3) );
			
		grVisibleChoice = new JCheckBox();
		    grVisibleChoice.setSelected(true);
			
		grStyleChoice = new JComboBox<String>();
		
		grStyleChoice.addItem(ResourceManager.getString(19, "LABEL_GRADIENT_LINEAR"));	
		grStyleChoice.addItem(ResourceManager.getString(19, "LABEL_GRADIENT_CONICAL"));	
		grStyleChoice.addItem(ResourceManager.getString(19, "LABEL_GRADIENT_RADIAL"));	
		grStyleChoice.addItem(ResourceManager.getString(19, "LABEL_GRADIENT_SQUARE"));
			
		grAngleTextField = new JTextField(20);
		grAngleTextField.setDocument( new NumericDocument(false, 10 ) );
			
		grExtentTextField = new JTextField(20);
		grExtentTextField.setDocument( new NumericDocument(false, 10 ) );
			
		grColorButton = new ColorChooser();
		grColorButton.getColorPalette().setNoColorVisible(false);
		JPanel propPanel = new JPanel();
        propPanel.setBorder( BorderFactory.createCompoundBorder( new TitledBorder( new LineBorder( Color.black ), ResourceManager.getString(19,"VIEW_NAME_PROPERTY")
                              ), BorderFactory.createEmptyBorder( 5, 10, 10, 10 ) ) );
		
		propPanel.setLayout(new ExGridLayout(0,2,2,3));
		
		propPanel.add(new JLabel(ResourceManager.getString(19,"LABEL_GRADIENT_DIALOG_VISIBLE"),JLabel.LEFT ));
		propPanel.add(grVisibleChoice);
			
		propPanel.add(new JLabel(ResourceManager.getString(19,"LABEL_GRADIENT_DIALOG_STYLE"),JLabel.LEFT));
		propPanel.add(grStyleChoice);
		
		propPanel.add(new JLabel(ResourceManager.getString(19,"LABEL_GRADIENT_DIALOG_ANGLE"),JLabel.LEFT));
		propPanel.add(grAngleTextField);
		
		propPanel.add(new JLabel(ResourceManager.getString(19,"LABEL_GRADIENT_DIALOG_EXTENT"),JLabel.LEFT));
		propPanel.add(grExtentTextField);
		
		// The color button is always created, so okClicked still reads and compares it when this
		// row is hidden.
		if(m_isColorShow)
		{
			propPanel.add(new JLabel(ResourceManager.getString(19,"LABEL_GRADIENT_DIALOG_COLOR"),JLabel.LEFT));
			propPanel.add(grColorButton);
		}

		
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        okButton = new JButton( GRFCommandNameList.VIEW_NAME_OK);
        okButton.setMnemonic(KeyEvent.VK_O);
        okButton.addActionListener( this );
        okButton.addKeyListener( this );

        cancelButton = new JButton( GRFCommandNameList.VIEW_NAME_CANCEL);
        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.addActionListener( this );
        cancelButton.addKeyListener( this );

        buttonsPanel.add( okButton );
        buttonsPanel.add( cancelButton );
			
        mainPanel.add( propPanel, BorderLayout.CENTER );
		mainPanel.add( buttonsPanel, BorderLayout.SOUTH );

        getContentPane().setLayout( new BorderLayout( 5, 5 ) );
        getContentPane().add( mainPanel, BorderLayout.CENTER );

        pack();
    }

	public void okClicked()
	{		
	    String txtValue;
	    int tlValue;
	    
		// read the chosen values and flag any change
		boolean vis = grVisibleChoice.isSelected();
		if( grVisible != vis)
		{
		   isOkClicked = true;
		   grVisible = vis;
		}
		
		int style = grStyleChoice.getSelectedIndex() ;
		if(grStyle != style)
		{
		 isOkClicked = true;
		 grStyle = style;
		}
		
		// The text is trimmed before parsing. For example, with grAngle 45, the text " 45 " leaves
		// it unchanged and unflagged, while "90" sets it to 90 and sets the flag. Empty or
		// non-numeric text keeps the old value.
		txtValue = grAngleTextField.getText().trim();
		try
	    {
		 tlValue = Integer.parseInt(txtValue);
		
			if(grAngle != tlValue)
			{
				isOkClicked = true;
				grAngle = tlValue;
			}	
		}	
		catch (NumberFormatException nfe)
		{
		  // Skip this setting.
		}
		
		txtValue = grExtentTextField.getText().trim();
		try
	    {
		 tlValue = Integer.parseInt(txtValue);
		
			if(grExtent != tlValue)
			{
				isOkClicked = true;
				grExtent = tlValue;
			}
		 }	
         catch (NumberFormatException nfe)
		 {
		   // Skip this setting.
		 }
		 
		 // This comparison runs whether or not the color row is shown, using the color set by
		 // initComponents as the baseline.
		 Color col = grColorButton.getColor();
		 if(!col.equals(grColor))
		 {
		 	isOkClicked = true;
			grColor = col;
		 }
   	}
 
     public Dimension getPreferredSize()
    {
        return( new Dimension( 340, 255 ) );
    }
}
