package com.dorvoria;

import com.cydevia.common.CustomTheme;
import com.cydevia.statusbar.ProgressDisplayer;
import com.cydevia.statusbar.StatusBar;
import com.cydevia.statusbar.StatusDisplayer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Class that purposes as the initial DorvoRia framework
 */
public class DorvoRia extends JFrame
					       implements ProgressDisplayer, StatusDisplayer {
	// members
	public static Hashtable lookNFeels = null;
	/**
	 * Set in frameInit, which the JFrame constructor calls before this class's field initializers
	 * run; giving this field an initializer would overwrite the logo screen.
	 */
	protected LogoScreen logoscreen;
	static DorvoRia thisFrame = null;

	// DorvoRia status bar
	private transient StatusBar m_StatusBar = null;
	
// main method
public static void main(String[] args) {
	DorvoRia dorvoRia = new DorvoRia(GraphContainer.TITLE_PREFIX);
	// The static StartProgress and StopProgress go through thisFrame, so it must be set before
	// they are used.
	thisFrame = dorvoRia;
	dorvoRia.show(dorvoRia);
}
/**
 * Load image file contained in the same location as the class object provided
 */
public static Image loadImage(Class cls, String filename) {
	try {
		Image img = null;
		URL urlImg = null;
		if (urlImg == null && cls != null) urlImg = cls.getResource(filename);
		if (urlImg == null) urlImg = ClassLoader.getSystemResource(filename);

		if (urlImg != null) {
			img = Toolkit.getDefaultToolkit().getImage(urlImg);
		}
		
		return img;
	}
	catch (Exception e) {
		return null;		
	}
}
/**
 * Load image file contained in the same location as the class object provided
 * This static version simply uses the DorvoRia.class to load the image
 */
public static Image loadImage(String filename) {
	return loadImage(DorvoRia.class, filename);
}
/**
 * DorvoRia constructor, sets the frame icon and initializes the screen.
 */
public DorvoRia(String name) {
	super(name);

	try {
		// getClass() makes a subclass look beside its own class; a missing icon keeps the default
		// frame icon.
		Image img = loadImage(getClass(), "GraphIcon.gif");
		if (img != null) setIconImage(img);
	}
	catch (Exception e) {
		// just ignore, no icon frame will be set
	}

	init();	
}
/**
 * Init the screen
 */
public void init() {
	// register look and feels supported by this framework
	lookNFeels = new Hashtable();
	// Custom and Metal map to the same look and feel and differ only in the theme set in
	// setLookAndFeel.
	lookNFeels.put(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_CUSTOM"), "javax.swing.plaf.metal.MetalLookAndFeel");
	lookNFeels.put(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_METAL"), "javax.swing.plaf.metal.MetalLookAndFeel");
	lookNFeels.put(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_WINDOW"), "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	lookNFeels.put(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_MOTIF"), "com.sun.java.swing.plaf.motif.MotifLookAndFeel");

		// Applied before the status bar and container are created, so they are built with this
		// look.
		setLookAndFeel(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_CUSTOM"));

	// create status bar
	m_StatusBar = new StatusBar();

	// Create graph container
	GraphContainer graphPanel = new GraphContainer(this);

	// register the graph container as a window listener; it closes the window itself, after the
	// save questions
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	addWindowListener(graphPanel);

	// add all panel to this panel - graph panel
	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(graphPanel, BorderLayout.CENTER);
	getContentPane().add(m_StatusBar, BorderLayout.SOUTH);
}
/**
 * Show message
 */
public void setMessage(String msg) 
{
	// Messages go nowhere unless the logo screen exists.
	if (logoscreen != null) logoscreen.setStatus(msg);
}
/**
 * Sets look and feel of the components in this graph designer window
 */
public void setLookAndFeel(String lookfeel) 
{
	try {
	    if (lookfeel.equals(
    		GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_CUSTOM"))) {
    		// The theme must be set before UIManager installs the Metal look and feel for it to
    		// take effect.
    		MetalLookAndFeel.setCurrentTheme(new CustomTheme());
    	}
    	
    	if (lookfeel.equals(
    		GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_METAL"))) {
    		MetalLookAndFeel.setCurrentTheme(new DefaultMetalTheme());
    	}

        // An unknown name finds no class in the table; any failure is printed and the current look
        // stays.
        UIManager.setLookAndFeel((String)lookNFeels.get(lookfeel));
 		// Components already built are updated to the new look; later ones pick it up on creation.
 		SwingUtilities.updateComponentTreeUI(this);
    }
 	catch (Exception e) { e.printStackTrace(); }	
}
/**
 * Set Status for access from other class of this panel
 */
public void showStatus(String sMsg) {
	if (m_StatusBar != null) m_StatusBar.showStatus(sMsg);
}

public void startProgress() {
	if (m_StatusBar != null) m_StatusBar.startProgress();
}

public void stopProgress() {
	if (m_StatusBar != null) m_StatusBar.stopProgress();
}

/**
 * Start progress status
 */
public static void StartProgress(Component c) {
	// The component argument is ignored; the call always goes to the frame created by main.
	thisFrame.StartProgress();
}

public void StartProgress() {
	Component c = this;
	
	// The frame is itself a ProgressDisplayer, so the loop stops at once and reaches the status
	// bar.
	while (c != null) {
		if (c instanceof ProgressDisplayer) {
			((ProgressDisplayer)c).startProgress();
			break;
		}
		
		c = c.getParent();
	}
}

/**
 * Stop progress status
 */
public static void StopProgress(Component c) {
	thisFrame.StopProgress();
}

public void StopProgress() {
	Component c = this;
	
	while (c != null) {
		if (c instanceof ProgressDisplayer) {
			((ProgressDisplayer)c).stopProgress();
			break;
		}
		
		c = c.getParent();
	}
}

/**
 * Show the designer using the full screen size
 */
public static void show(Container c) {
	// size this frame to the whole screen
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// The frame is sized to the whole screen before it is made visible.
	c.setSize(screenSize);
	
	// show this frame
	c.setVisible(true);
}
/**
 * Process all frame related initialization
 */
protected void frameInit() {
	super.frameInit();
	
	// start up the logo screen
	logoscreen = new LogoScreen(this);
}
}
