/*
 * Builds a Swing panel where the user picks a chart template and sees a small preview of it. The
 * constructor fills a combo box with the entries under templates/, and initReportStyle fills a
 * list with the .ejxml files inside the chosen entry and selects the first one. Each list
 * selection reaches valueChanged, which loads that file into a graph, shrinks it and shows it in
 * previewPanel through one shared GraphEx, geX. The chosen file path is kept for getTemplatePath.
 */
package com.dorvoria;

import com.cydevia.common.ErrorLog;
import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.mix.CombinedGraph;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>Description: This class represents the Template preview panel</p>
 */
public class TemplateStylePanel extends JPanel
    implements ListSelectionListener,
               ItemListener {

    /**
     * Select a professional style of a template.
     */
    private JList lstStyle;

    /**
     * Holds the graph loaded for the current selection only while valueChanged configures it; it
     * is set back to null afterwards.
     */
    GraphPanel gp;

    // List of the directories
    private String[] directoryList;
    // Home Directory of templates, relative to root path of graph designer.
    private String homeDirTemplate = "templates/";

    // List of the styles for a specific Template
    protected String[] templateStyles;

    //ChartWizard object
    ChartWizard chartWizard;

    /**
     * Stays null until a style is selected, so getTemplatePath returns null before that; for combo
     * entry "bar" and list item "Classic" it becomes templates/bar/Classic.ejxml.
     */
    private String templatePath = null; // Selected template path

    String[] nameList;
    JPanel previewPanel; //template preview panel
    public final static ResourceBundle RESOURCE_BUNDLE =
        ResourceManager.getBundle(2);

    private JLabel templateTypeLabel;

    private JComboBox templateType;

    /**
     * One GraphEx is reused for every preview: valueChanged takes it out of previewPanel, gives it
     * the new graph and adds it back.
     */
    GraphEx geX;

    public void itemStateChanged(ItemEvent ie) {
        // A combo change fires both a deselect event and a select event, and both pass this check,
        // so the style list is rebuilt for each.
        if (ie.getSource() == templateType)
            initReportStyle();
    }

    public void valueChanged(ListSelectionEvent lse) {
        // Index -1 occurs while initReportStyle clears the list, so events with no selection are
        // ignored rather than building a path from a null value.
        if ( (lse.getSource() == lstStyle) && (lstStyle.getSelectedIndex() != -1)) {
            if ( (previewPanel != null) && (geX != null)) {
                // geX is removed before it is added again so previewPanel never holds it twice; on
                // the first call it is not yet a child and remove does nothing.
                previewPanel.remove(geX);
            }
            // The list shows names without their extension, so .ejxml is appended here; the
            // relative path resolves against the working directory.
            templatePath = homeDirTemplate + templateType.getSelectedItem() +
                "/" + lstStyle.getSelectedValue() + ".ejxml";
            gp = GraphEx.loadFromXML(templatePath);

            if (GraphContainer.isValidKey()) {
                gp.setInternalLicenseKey("@oH:wwyyFB.8HOWQTOcjQKQKcfVbiUYVJVJQYSVQUbSMSMehhOz");
            } else {
                gp.setInternalLicenseKey("");
            }

            // Combined graphs only have their bar and line extras switched off and their title
            // font reduced, while other graphs get every axis font set to 6-point Dialog and
            // mouse-over text disabled; both kinds are sized 150 by 100 to fit the preview.
            if (gp instanceof CombinedGraph) {
                CombinedGraph combinedGraph = (CombinedGraph) gp;
                combinedGraph.setBarMouseOverTextEnable(false);
                combinedGraph.setBarZAxisVisible(false);
                combinedGraph.setBarYAxisNameVisible(false);
                combinedGraph.setLineMouseOverTextEnable(false);
                combinedGraph.setLineZAxisVisible(false);
                combinedGraph.setLineYAxisNameVisible(false);
                gp = combinedGraph;
                gp.setGraphSize(new Dimension(150, 100));
                gp.setGraphTitleFont(new Font("Dialog", Font.PLAIN, 6));
            }
            else {
                gp.setGraphSize(new Dimension(150, 100));
                gp.setXAxisNameFont(new Font("Dialog", Font.PLAIN, 6));
                gp.setYAxisNameFont(new Font("Dialog", Font.PLAIN, 6));
                gp.setZAxisNameFont(new Font("Dialog", Font.PLAIN, 6));
                gp.setXAxisLabelFont(new Font("Dialog", Font.PLAIN, 6));
                gp.setYAxisLabelFont(new Font("Dialog", Font.PLAIN, 6));
                gp.setZAxisLabelFont(new Font("Dialog", Font.PLAIN, 6));
                gp.setGraphTitleFont(new Font("Dialog", Font.PLAIN, 6));
                gp.setMouseOverTextEnable(false);
            }
            geX.setGraph(gp);
            // populateGraph runs after setGraph so geX draws the newly configured graph.
            geX.populateGraph();
            previewPanel.add(geX, BorderLayout.CENTER);
            // the preview of the new selection is laid out and drawn
            previewPanel.revalidate();
            previewPanel.repaint();
            // The field is cleared once the graph has been handed to geX.
            gp = null;
        }
    }

//Get selected template path
    public String getTemplatePath() {
        return templatePath;
    }

    // To change the Professional style based on selected Template
    private void initReportStyle() {
        // List styles for a Template
        templateStyles = getFileDirList(homeDirTemplate +
                                        templateType.getSelectedItem());

        // Update List of styles for the Template
        if (lstStyle.getModel() instanceof DefaultListModel) {
            DefaultListModel model = (DefaultListModel) lstStyle.getModel();
            if (model != null) {
                model.removeAllElements();
            }
            // Only names ending in .ejxml are kept, and getFileName strips the extension for
            // display; a null array leaves the model empty.
            for (int i = 0; templateStyles != null && i < templateStyles.length; i++) {
                if (templateStyles[i].endsWith(".ejxml")) {
                    model.addElement(getFileName(templateStyles[i]));
                }
            }
        }
        // Selecting index 0 fires valueChanged and shows the first style's preview; JList ignores
        // the call when the list is empty, so no preview is loaded then.
        lstStyle.setSelectedIndex(0);

    }

    // Returns a list of directory & file in a specific path
    public static String[] getFileDirList(String dirPath) {
        // File.list returns null for a path that is not a directory or on an I/O error, and a
        // caught exception is logged and also yields null, so callers must check for null. Names
        // come in the order File.list gives, which is not sorted.
        String[] files = null;

        try {
            File dir = new File(dirPath);
            files = dir.list();
        } catch (Exception e) {
            ErrorLog.printMessage("Error in getFileDirList " + e.getMessage());
        }
        return files;
    }

    private String[] getTemplatesName() {
        // Returns one name for each entry of nameList, in the same order, each looked up in lower
        // case through GraphEx.getTempletName.
        String[] templateNames = new String[nameList.length];
        for (int i = 0; i < nameList.length; i++) {
            templateNames[i] = GraphEx.getTempletName(nameList[i].toLowerCase());
        }
        return templateNames;
    }

    /**
     * Constructor creates combo box for initializing style panel
     */
    public TemplateStylePanel() {
        directoryList = null;
        previewPanel = null;
        gp = null;
        geX = null;
        nameList = GraphEx.GRAPH_SUBTYPE_NAMES;
        chartWizard = chartWizard;
        geX = new GraphEx();

        /** Main panel for Style selection */
        this.directoryList = getFileDirList(homeDirTemplate);

        JPanel stylePanel = new JPanel(new BorderLayout(3, 3));
        stylePanel.setBorder(ChartWizard.createCompoundBorder(RESOURCE_BUNDLE.
            getString("VIEW_NAME_TEMPLATE_STYLE"), getFont()));

        /**  Select a Template for a professional style */
        JPanel sSubPanel = new JPanel(new GridLayout(1, 2, 3, 3));
        templateTypeLabel = new JLabel(RESOURCE_BUNDLE.getString(
            "VIEW_NAME_CHART_TYPE"));
        templateType = new JComboBox();
        templateType.setEditable(false);

        // Add Directory lIist
        for (int i = 0; directoryList != null && i < directoryList.length; i++) {
            // Items are added before the item listener is registered; adding the first item
            // selects it, and a listener already in place would call initReportStyle before
            // lstStyle exists.
            templateType.addItem(directoryList[i]);
        }
        // Add ItemListener for Template ComboBox
        templateType.addItemListener(this);

        // Add Template and its title
        sSubPanel.add(templateTypeLabel);
        sSubPanel.add(templateType);

        /**  Select a professional style from the list*/
        JPanel lstStylesSubPanel = new JPanel(new GridLayout(1, 1, 3, 3));
        lstStyle = new JList(new DefaultListModel());
        lstStyle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstStyle.setVisibleRowCount(10);
        // The listener is attached before the list is filled so that the selection made by the
        // final initReportStyle call produces the first preview.
        lstStyle.addListSelectionListener(this);

        JScrollPane lstspStyle = new JScrollPane(lstStyle,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        lstStylesSubPanel.add(lstspStyle, BorderLayout.CENTER);

        /** Add Template name and style selection list */
        stylePanel.add(sSubPanel, BorderLayout.NORTH);
        stylePanel.add(lstStylesSubPanel, BorderLayout.CENTER);

        /** Panel for Preview selected style */
        previewPanel = new JPanel();
        previewPanel.setLayout(new BorderLayout(2, 2));
        previewPanel.setBorder(ChartWizard.createCompoundBorder(RESOURCE_BUNDLE.
            getString("VIEW_NAME_TEMPLATE_PREVIEW"), getFont()));
        // Add Style selecton and preview panel.
        JPanel stylePreviewPanel = new JPanel(new GridLayout(1, 2, 3, 3));
        stylePreviewPanel.add(stylePanel);
        // previewPanel and geX must both exist before the initReportStyle call below, because the
        // selection it makes runs valueChanged, which uses them.
        stylePreviewPanel.add(previewPanel);
        // Final panel for style selection and preview
        JPanel panel = new JPanel();
        setLayout(new BorderLayout());
        add(stylePreviewPanel, BorderLayout.NORTH);

        // Initialize with default files
        initReportStyle();
    }

    public static String getFileName(String fullPath) {
        // Cuts at the last period, so "a.b.ejxml" gives "a.b" and a name with no period comes back
        // unchanged; a null argument makes lastIndexOf throw, which is caught, and null is
        // returned.
        String templateName = fullPath;
        try {
            int periodPos = templateName.lastIndexOf(".");
            if (periodPos > -1) {
                templateName = templateName.substring(0, periodPos);
            }
        } catch (Exception e) {}
        return templateName;
    }
}
