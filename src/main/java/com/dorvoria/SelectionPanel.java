/*
 * Offers two radio buttons in one group: create a new chart, selected at start, or use an existing
 * template. Callers read the choice through isCreateNew or isCompleted. When an event from either
 * button reaches actionPerformed, the wizard's Next button is enabled for "create new" and
 * disabled for "existing".
 */
package com.dorvoria;

import com.cydevia.common.ResourceManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This panel will give user 2 options. One is to create a new chart as well as 
 * use an existing chart if any. This will determine what kind of panels to be 
 * displayed.
 * 
 */
public class SelectionPanel extends JPanel implements ActionListener {
    private ChartWizard chartWizard;
    private JRadioButton selectRB;
    private JRadioButton createNewRB;
    private ButtonGroup oButtonGroup;
    
    public SelectionPanel(ChartWizard chartWizard) {
        this.chartWizard = chartWizard;
        
        JPanel selectionP = new JPanel();
        GridLayout selectionPLayout = new GridLayout(2,1);
        
        setLayout(new BorderLayout());
        selectionP.setBorder(ChartWizard.createCompoundBorder(RESOURCE_BUNDLE.getString("VIEW_NAME_SELECT_OPTION"),getFont()));
        selectionP.setLayout(selectionPLayout);
        
        JPanel createNewP = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        JPanel selectP = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        
        oButtonGroup = new ButtonGroup();
        // Starting with this button selected means isCompleted and isCreateNew return true until
        // the user picks the other option.
        createNewRB = new JRadioButton(RESOURCE_BUNDLE.getString("CREATE_NEW_CHART"),true);

        selectRB = new JRadioButton(RESOURCE_BUNDLE.getString("SELECT_FROM_EXISTING_TEMPLATE"));
        
        // The group lets only one of the two be selected at a time.
        oButtonGroup.add(createNewRB);
        oButtonGroup.add(selectRB);
        
        createNewP.add(createNewRB);
        selectP.add(selectRB);
        
        selectionP.add(createNewP);
        selectionP.add(selectP);
        
        JPanel rightP = new JPanel();
        
        add(selectionP, BorderLayout.NORTH);
    }
    
    /**
     * Returns false only while the template option is selected, so it gives the same answer as
     * isCreateNew whenever one button is selected.
     */
    public boolean isCompleted() {
    	if(selectRB.isSelected()){
    		return false;
    	}
    	return true;
    }
    
    public void actionPerformed(ActionEvent event) {
        
        Object oSource = event.getSource();
        
        if(oSource == createNewRB) {
            // Events from any other source leave the Next button unchanged.
            chartWizard.setNextEnabled(true);
        } else if(oSource == selectRB) {
            chartWizard.setNextEnabled(false);
        }
    }
    
    public boolean isCreateNew() {
        return createNewRB.isSelected();
    }
    /**
     * Bundle 2 supplies the border title and both button labels.
     */
    public static final ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle(2);  
    
}
