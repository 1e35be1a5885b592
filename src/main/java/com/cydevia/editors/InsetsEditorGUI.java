package com.cydevia.editors;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This is the GUI for change a Insets object.
 */
	class InsetsEditorGUI extends JPanel
		implements KeyListener, FocusListener {
			/**
			 *      Member Variable of InsetsEditorGUI
			 */
			JTextField        m_textResult = null;
			JTextField        m_textLeft = null;
			JTextField        m_textRight = null;
			JTextField        m_textTop = null;
			JTextField        m_textBottom = null;
			JLabel            m_labelTop = null;
			JLabel            m_labelBottom = null;
			JLabel            m_labelLeft = null;
			JLabel            m_labelRight = null;
			InsetsEditor  m_InsetsEditor = null;

			/**
			 * Declare all components we need
			 *
			 */
			void instantiateComponents(){
				m_labelTop = new JLabel( "Top" );
				m_labelBottom = new JLabel( "Bottom" );
				m_labelLeft = new JLabel( "Left" );
				m_labelRight = new JLabel( "Right" );
				m_textTop = new JTextField();
				m_textBottom = new JTextField();
				m_textLeft = new JTextField();
				m_textRight = new JTextField();
				m_textResult = new JTextField();
			};
			/**
			 * Put all components on specific location
			 *
			 */
			void putComponents(){
				//  Make sure the layout is null
				setLayout( null );
				//  Reset location for the text list
				m_textTop.setBounds( 85, 40, 50, 20 );
				// With no layout manager these fixed bounds are final. The lowest row ends at y
				// 150 and the fields end at x 135, within the 150 by 150 preferred size.
				add( m_textTop );
				m_textLeft.setBounds( 85, 70, 50, 20 );
				add( m_textLeft );
				m_textBottom.setBounds( 85, 100, 50, 20 );
				add( m_textBottom );
				m_textRight.setBounds( 85, 130, 50, 20 );
				add( m_textRight );
				m_textResult.setBounds( 15, 10, 120, 20 );
				add( m_textResult );
				//  Reset Location for the label of this GUI
				m_labelTop.setBounds( 15, 40, 50, 20 );
				add( m_labelTop );
				m_labelLeft.setBounds( 15, 70, 50, 20 );
				add( m_labelLeft );
				m_labelBottom.setBounds( 15, 100, 50, 20 );
				add( m_labelBottom );
				m_labelRight.setBounds( 15, 130, 50, 20 );
				add( m_labelRight );
			};
			/**
			 * Initiate all status of the components
			 *
			 */
			void initComponentStatus(){
				// The result field only shows the combined value and is rewritten from the four
				// inputs.
				m_textResult.setEditable( false );
				m_textTop.requestFocus();
			};
			/**
			 * Initiate all text values
			 *
			 */
			void initTextValues() {
				//  Get current insets value
				Insets value = (Insets)m_InsetsEditor.getValue();
				m_textTop.setText( "" + value.top );
				m_textBottom.setText( "" + value.bottom );
				m_textLeft.setText( "" + value.left );
				m_textRight.setText( "" + value.right );
				// The order top, left, bottom, right matches the Insets constructor and the
				// generated initialization string.
				m_textResult.setText( " " + m_textTop.getText() + " , "
				+ m_textLeft.getText() + " , "
				+ m_textBottom.getText() + " , "
				+ m_textRight.getText() + " " );
			};
			/**
			 * Setup all listeners if needed
			 *
			 */
			void addListeners() {
				//	Setup Key Listeners
				m_textTop.addKeyListener( this );
				m_textLeft.addKeyListener( this );
				m_textBottom.addKeyListener( this );
				m_textRight.addKeyListener( this );
				//	Setup FocusListener
				m_textTop.addFocusListener( this );
				m_textLeft.addFocusListener( this );
				m_textBottom.addFocusListener( this );
				m_textRight.addFocusListener( this );
			};
			/**
			 * The specified key is released on the specific component.
			 *
			 * @param  event the trigger event
			 *
			 */
			public void keyReleased( KeyEvent event ){
				//  None process if the key is released
			};
			/**
			 * The specified key is pressed on the specific component.
			 *
			 * @param  event the trigger event
			 *
			 */
			public void keyPressed( KeyEvent event ){
				// Enter commits the value without leaving the field. focusLost does not read its
				// event, so the reused key event ID does no harm.
				if ( event.getKeyCode() == KeyEvent.VK_ENTER ) {
					//	Simulate the focus lost event to reset the result
					focusLost( new FocusEvent( event.getComponent(), event.getID() ) );
				}
			};
			/**
			 * The specified key is typed on the specific component.
			 *
			 * @param  event the trigger event
			 *
			 */
			public void keyTyped( KeyEvent event ) {
				//	None process for typed
			};
			/**
			 * The specified component has focus lost.
			 *
			 * @param  event the trigger event
			 *
			 */
			public void focusLost( FocusEvent event ) {
				// Every focus loss or Enter rereads all four fields, not just the one that
				// changed.
				int top, left, bottom, right;
				//  Get current insets value
				Insets value = (Insets)m_InsetsEditor.getValue();
				//  Check whether the new text is an integer
				try {
					//  Get the new value
					top = Integer.parseInt( m_textTop.getText() );
				} catch ( Exception event2 ) {
					//  Reset the new value
					if ( m_textTop.getText().length() > 0 ) {
						m_textTop.setText( "0" );
					}
					// Text that is not an int becomes 0 and is shown as 0. This includes
					// surrounding spaces or numbers beyond the int range. Negative numbers are
					// accepted. An empty field stays empty and keeps its value below.
					top = 0;
				}
				try {
					//  Get the new value
					left = Integer.parseInt( m_textLeft.getText() );
				} catch ( Exception event2 ) {
					//  Reset the new value
					if ( m_textLeft.getText().length() > 0 ) {
						m_textLeft.setText( "0" );
					}
					left = 0;
				}
				try {
					//  Get the new value
					bottom = Integer.parseInt( m_textBottom.getText() );
				} catch ( Exception event2 ) {
					//  Reset the new value
					if ( m_textBottom.getText().length() > 0 ) {
						m_textBottom.setText( "0" );
					}
					bottom = 0;
				}
				try {
					//  Get the new value
					right = Integer.parseInt( m_textRight.getText() );
				} catch ( Exception event2 ) {
					//  Reset the new value
					if ( m_textRight.getText().length() > 0 ) {
						m_textRight.setText( "0" );
					}
					right = 0;
				}
				//	Keep the previous value for empty fields
				if ( m_textTop.getText().length() == 0 ) {
					top = value.top;
				}
				if ( m_textLeft.getText().length() == 0 ) {
					left = value.left;
				}
				if ( m_textBottom.getText().length() == 0 ) {
					bottom = value.bottom;
				}
				if ( m_textRight.getText().length() == 0 ) {
					right = value.right;
				}
				//  Set to the text field
				m_textResult.setText( " " + m_textTop.getText() + " , "
				+ m_textLeft.getText() + " , "
				+ m_textBottom.getText() + " , "
				+ m_textRight.getText() + " " );
				//	Store the new value in the editor
				m_InsetsEditor.setValue(  new Insets( top, left, bottom, right ) );
			};
			/**
			 * The specified components has been focus gained.
			 *
			 * @param  event the trigger event
			 *
			 */
			public void focusGained( FocusEvent event ) {
				//  None for focus gained now
			};
			/**
			 * Override getPreferredSize method.
			 *
			 * @return Dimension, the specific dimension has set
			 *
			 */
			public Dimension getPreferredSize(){
				// The size must keep covering the fixed bounds set in putComponents.
				return new Dimension( 150, 150 );
			}
			/**
			 * The constructor of the GUI
			 *
			 */
			public InsetsEditorGUI( InsetsEditor m_InsetsEditor ) throws NullPointerException {
				//  Set the InsetsEditor up
				if ( m_InsetsEditor == null ) {
					// A null editor is rejected here rather than failing later when the value is
					// read.
					throw new NullPointerException();
				}
				// The editor must be stored before initTextValues, which reads its value. The
				// components must exist before they are placed or given listeners.
				this.m_InsetsEditor = m_InsetsEditor;
				//  Instantiate all components
				instantiateComponents();
				//  Put all components
				putComponents();
				//  Register all listeners
				addListeners();
				//  Setup init status for components
				initComponentStatus();
				//  Initiate all text values
				initTextValues();
			};
		};
