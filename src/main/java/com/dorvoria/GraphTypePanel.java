/*
 * Shows a tree of graph types beside a live preview of the selected one. The constructor fills the
 * tree through createNodes, with one category node per entry of GraphEx.GRAPH_TYPE_NAMES and its
 * sub-type names as children. It then selects the first row, which fires valueChanged and draws
 * the first preview. valueChanged turns the selected leaf's label into a type code, sets up the
 * single shared GraphEx with a small size and 6-point fonts, and puts it back into the preview
 * panel. getGraphType returns the code of the last preview built.
 */
package com.dorvoria;

import com.cydevia.common.ResourceManager;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.mix.CombinedGraph;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class GraphTypePanel extends JPanel implements TreeSelectionListener {

    /**
     * Holds the graph only while valueChanged sets it up; after that geX keeps it and this field
     * is reset to null.
     */
    GraphPanel gp;
    private JLabel graphIm;
    private JLabel graphTypeL = new JLabel("GRAPH_TYPE");
    /**
     * Stays -1 until valueChanged resolves a leaf.
     */
    private int graphType = -1;
    JTree tree;
    /**
     * One GraphEx instance is reused for every preview; each selection reconfigures it rather than
     * creating a new one.
     */
    GraphEx geX = null;
    JPanel imagePanel = null;

    public int getGraphType() {
        return graphType;
    }
    private JLabel previewL = new JLabel("PREVIEW");

    public GraphTypePanel() {
        super();
        geX = new GraphEx();
        gp = null;
        graphIm = new JLabel();
        graphIm = new JLabel(new ImageIcon(DorvoRia.loadImage("images/graph.gif")));
        JPanel gtp;

        // Left panel holding the graph type tree
        gtp = new JPanel(new BorderLayout(2, 2));

        // Add the items to the Treeview
        DefaultMutableTreeNode top = new DefaultMutableTreeNode(GRAPH_TYPE);
        // The root only groups the categories and is hidden below, so its label never shows.
        createNodes(top);

        tree = new JTree(top);
        // With the root hidden, the categories appear as top-level rows, and row 0 is the first
        // category.
        tree.setRootVisible(false);
        tree.setVisibleRowCount(12);
        tree.addTreeSelectionListener(this);
        // Single selection keeps getLastSelectedPathComponent equal to the one chosen node.
        tree.getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);
        
        gtp.add(new JScrollPane(tree), BorderLayout.CENTER);
        gtp.setBorder(ChartWizard.createCompoundBorder(RESOURCE_BUNDLE.getString("VIEW_NAME_CHART_TYPE"), getFont()));

        imagePanel = new JPanel();
        imagePanel.setLayout(new BorderLayout(2, 2));
        imagePanel.setBorder(ChartWizard.createCompoundBorder(RESOURCE_BUNDLE.getString("VIEW_NAME_CHART_PREVIEW"), getFont()));
        // Now add all the created components
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1, 2, 3, 3));
        p.add(gtp);
        p.add(imagePanel);
        setLayout(new BorderLayout());
        add(p, BorderLayout.NORTH);
        // This must run after imagePanel is built, because the valueChanged call it triggers adds
        // geX to imagePanel. Since the first category is not a leaf, its first sub-type is
        // previewed.
        tree.setSelectionRow(0);
    }

    // The TreeView value has been changed -> render a preview graph for the
    // selected sub-type (or the first sub-type of a selected category)
    public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
        DefaultMutableTreeNode node;
        node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        
        if (node == null) {
            return;
        }
        // Picking a category previews its first sub-type. A category with no sub-types has no
        // children, so it counts as a leaf and its own label is used.
        if ((!node.isLeaf()) && (node.getFirstLeaf() != null)) {
            node = node.getFirstLeaf();
        }
        
        // Get User Object
        Object nodeInfo = node.getUserObject();
        
        if (node.isLeaf()) {
            if (imagePanel != null && geX != null) {
                // On the first selection geX is not yet in the panel, and Container.remove then
                // does nothing.
                imagePanel.remove(geX);
            }
            // The leaf's label text, that is the sub-type name built in createNodes, is the key
            // that GraphEx maps to a code.
            graphType = GraphEx.getGraphType(nodeInfo.toString());
            // set once: a new layout would not know the graph that setGraph keeps when it is unchanged
            if (!(geX.getLayout() instanceof BorderLayout))
                geX.setLayout(new BorderLayout(0, 0));
            geX.doLayout();
            geX.setGraphType(graphType);
            geX.setGraphSubType(graphType);
            // The graph is taken out, adjusted below, and given back with setGraph before
            // populateGraph runs.
            gp = geX.getGraph();

            // The preview graph gets one of two internal key strings, depending on
            // GraphContainer.isValidKey().
            if (GraphContainer.isValidKey()) {
                gp.setInternalLicenseKey("@oH:wwyyFB.8HOWQTOcjQKQKcfVbiUYVJVJQYSVQUbSMSMehhOz");
            } else {
                gp.setInternalLicenseKey("");
            }
            // Combined graphs get only bar and line mouse-over and axis settings, a size and a
            // title font. Every other graph gets all axis name and label fonts set to 6-point
            // Dialog and mouse-over text switched off. Both branches shrink the graph to 150x100
            // to fit the preview.
            if (gp instanceof CombinedGraph) {
            	CombinedGraph combinedGraph = (CombinedGraph)gp;
            	combinedGraph.setBarMouseOverTextEnable(false);
            	combinedGraph.setBarZAxisVisible(false);
                combinedGraph.setBarYAxisNameVisible(false);
				combinedGraph.setLineMouseOverTextEnable(false);
				combinedGraph.setLineZAxisVisible(false);
                combinedGraph.setLineYAxisNameVisible(false);
                gp = combinedGraph;
                gp.setGraphSize(new Dimension(150, 100));
                gp.setGraphTitleFont(new Font("Dialog", Font.PLAIN, 6));                
            } else {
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
            geX.populateGraph();
            imagePanel.add(geX, BorderLayout.CENTER);
            // the preview of the new selection is laid out and drawn
            imagePanel.revalidate();
            imagePanel.repaint();
            gp = null;
        } else {
            graphType = -1;
        }
    }

    // Create the nodes for the TreeView
    public void createNodes(DefaultMutableTreeNode top) {
        DefaultMutableTreeNode type = null;
        DefaultMutableTreeNode subTypes = null;
        // Index i is used for both GRAPH_TYPE_NAMES and GRAPH_TYPES, so the two arrays must line
        // up entry by entry, and GRAPH_TYPES needs at least as many entries.
        for (int i = 0; i < GraphEx.GRAPH_TYPE_NAMES.length; i++) {
            type = new DefaultMutableTreeNode(GraphEx.GRAPH_TYPE_NAMES[i]);
            // also generate the sub group nodes here
            for (int j = 0; j < GraphEx.getGraphSubTypesName(GraphEx.GRAPH_TYPES[i]).size(); j++) {
                // Each category node gets one child per sub-type name, in the order the vector
                // returns them.
                subTypes = new DefaultMutableTreeNode(GraphEx.getGraphSubTypesName(GraphEx.GRAPH_TYPES[i]).elementAt(j));
                type.add(subTypes);
            }
            top.add(type);
        }
    }

    /**
     * Bundle 2 supplies the border titles of the tree and preview panels.
     */
    public static final ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle(2);
    private static final String GRAPH_TYPE = "GRAPH_TYPE";
    
}
