/*
 * Runs a non-modal, two-step chart wizard in a dialog. The center is a CardLayout holding a
 * selection page, a graph-type page and a template-style page, and a StatusPanel at the bottom has
 * Back, Next and Finish states toggled through setBack, setNext and setFinish. The StatusPanel is
 * given this dialog as its listener, and the WizardListener callbacks move between the pages.
 * onNext picks the second page from the selection page's create-new choice, and onBack always
 * returns to the selection page. onFinish builds a GraphEx from the page shown and hands it to the
 * GraphContainer before closing. Constructing the dialog also shows it, because the constructor
 * calls initComponents, which ends with show.
 */
package com.dorvoria;

import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ChartWizard extends JDialog implements WizardListener {

    // Members
    private DorvoRia parentFrame = null;
    /**
     * Receives the GraphEx built in onFinish, and is supplied by the constructor.
     */
    private GraphContainer container = null;
    private TemplateStylePanel templateStylePanel;
    private StatusPanel statusPanel;
    private SelectionPanel selectionPanel;
    private GraphTypePanel graphTypePanel;

    protected String title = null;
    static final long serialVersionUID = -271423797369521234L;
    protected JPanel cmpPanel;
    /**
     * Shared by initComponents and the navigation callbacks, so every card name passed to cl.show
     * must match a name given to cmpPanel.add.
     */
    protected CardLayout cl = new CardLayout();

	/*************************************************
	/ Method: onBack
	/ Description: 
	/**************************************************/
    
    public void onBack() {
    	// show card component
    	cl.show(cmpPanel, "selectionPanel");
		// The title is rebuilt from the base title each time, so a base of "Chart" gives "Chart- "
		// followed by the bundle text, with no stacking of earlier suffixes.
		setTitle(title + "- " + GraphContainer.RESOURCE_BUNDLE.getString("CHART_OPTION_TITLE"));
		// On the first page only Next is active, which restores the state initComponents starts
		// with.
		statusPanel.setNext(true);
		statusPanel.setFinish(false);
		statusPanel.setBack(false);
	}

    /*************************************************
	/ Method: onFinish
	/ Description: 
	/**************************************************/
	
	public void onFinish() {
		// Create-new builds an empty GraphEx of the chosen subtype; otherwise the graph is read
		// from the chosen template file and wrapped in a new GraphEx.
		if (selectionPanel.isCreateNew()) {
    		// create new
    		GraphEx graphEx = new GraphEx();
    		graphEx.setGraphSubType(graphTypePanel.getGraphType());
    		container.setGraphEx(graphEx);
    		}
    	else {
    		GraphPanel graph = GraphEx.loadFromXML(templateStylePanel.getTemplatePath());
    		GraphEx graphEx = new GraphEx();
    		graphEx.setGraph(graph);
    		container.setGraphEx(graphEx, false);
    		}
    	// The dialog closes only after the container has received the graph.
    	dispose();
    }
    
    /*************************************************
	/ Method: createTitledBorder
	/ Description: 
	/**************************************************/
    
    public static TitledBorder createTitledBorder(String aTitle, Font oldFont) {
    	TitledBorder t = BorderFactory.createTitledBorder(aTitle);
    	// The title font is one point smaller than the given font and bold, so 12-point becomes
    	// 11-point bold.
    	t.setTitleFont(oldFont.deriveFont(Font.BOLD, oldFont.getSize() - 1));

    	return t;
    }

    /*************************************************
	/ Method: initComponents
	/ Description: 
	/**************************************************/

    public void initComponents() {

    	// Create wizard panels
		selectionPanel = new SelectionPanel(this);
    	templateStylePanel = new TemplateStylePanel();
		graphTypePanel = new GraphTypePanel();
		statusPanel = new StatusPanel();
		
    	// create constraints
    	GridBagLayout gridbag = new GridBagLayout();
    	GridBagConstraints gbc = new GridBagConstraints();
    	gbc.fill = GridBagConstraints.BOTH;
    	gbc.weightx = 1;
    	gbc.weighty = 1;
    	// margins
    	gbc.insets = new Insets(3, 3, 3, 3);
    	
    	// One card is visible at a time, and the raised bevel with 3-pixel padding frames the
    	// current page.
    	cmpPanel = new JPanel();
    	cmpPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), BorderFactory.createEmptyBorder(3, 3, 3, 3)) );
    	cmpPanel.setLayout(cl);
    	// These three names are the keys that onBack and onNext pass to cl.show.
    	cmpPanel.add(selectionPanel, "selectionPanel");
    	cmpPanel.add(graphTypePanel, "graphTypePanel");
    	cmpPanel.add(templateStylePanel, "templateStylePanel");
    	
    	getContentPane().setLayout(new BorderLayout());    	
    	getContentPane().add(cmpPanel, BorderLayout.CENTER);

		// for status panel
		statusPanel.addActionListener(this);
    	
    	// add status panel
    	statusPanel.setBack(false);
    	// Back is disabled here because the wizard opens on the first page.
    	getContentPane().add(statusPanel, BorderLayout.SOUTH);

    	// initialize properties
		setTitle(title + "- " + GraphContainer.RESOURCE_BUNDLE.getString("CHART_OPTION_TITLE"));
    	
        // size the dialog
        setSize(500, 330);
        setResizable(false);
        // Because the constructor calls initComponents, building the wizard displays it at once.
        show();
    }
    
    /*************************************************
	/ Method: show
	/ Description: Show the designer and center them 
	/			   in the screen
	/**************************************************/

	public void show() {
        
        // Show this frame on the center of the screen
	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// This reads the 500x330 size set in initComponents, so on a 1280x800 screen the dialog is
		// placed at x 390, y 235.
		Dimension frameSize = getSize();
		setBounds((screenSize.width - frameSize.width) / 2,
			  (screenSize.height - frameSize.height) / 2,
			  frameSize.width, frameSize.height);
		
		// super
		super.show();
	}

    /*************************************************
	/ Method: onNext
	/ Description: 
	/**************************************************/

	public void onNext() {
    	// Both branches enable Finish and Back and disable Next; only the title and the card shown
    	// differ.
    	if (selectionPanel.isCreateNew()) {
    		// show graph type panel
    		statusPanel.setFinish(true);
    		statusPanel.setBack(true);
    		statusPanel.setNext(false);
    		setTitle(title + "- " + GraphContainer.RESOURCE_BUNDLE.getString("CHART_GRAPH_TITLE"));
    		// show card component
    		cl.show(cmpPanel, "graphTypePanel");
    		}
    	else {
    		// show style templates panel
    		statusPanel.setFinish(true);
    		statusPanel.setBack(true);
    		statusPanel.setNext(false);
			setTitle(title + "- " + GraphContainer.RESOURCE_BUNDLE.getString("CHART_STYLE_TITLE"));
    		// show card component
    		cl.show(cmpPanel, "templateStylePanel");
    		}
	}


/** ChartWizard constructor.
 * @param owner java.awt.Frame
 * @param container GraphContainer
 * @param title java.lang.String
 */
public ChartWizard(java.awt.Frame owner, GraphContainer container, String title) {
	super(owner, title, false);
	this.container = container;
	
	// The title must be stored before initComponents, because setTitle there builds on it.
	this.title = title;
	initComponents();
	
}
	
	public void setNextEnabled(boolean enabled)	{

		// statusPanel is null before initComponents has built it and after onCancel, so the call
		// is then ignored.
		if (statusPanel == null) return;
		
		statusPanel.setNext(enabled);
	}

	/*************************************************
	/ Method: onCancel
	/ Description: 
	/**************************************************/
	
	public void onCancel()	{

		// After cancel, setNextEnabled does nothing, because statusPanel is null.
		templateStylePanel = null;
		statusPanel = null;
		
		dispose();		
	}

public static CompoundBorder createCompoundBorder(String aTitle, Font oldFont) {
	// This padding sits inside the titled border: 0 at the top and 5 pixels on the other sides.
	EmptyBorder eb = new EmptyBorder(0, 5, 5, 5);
	TitledBorder tb = createTitledBorder(aTitle, oldFont);
	return new CompoundBorder(tb, eb);
}
}
