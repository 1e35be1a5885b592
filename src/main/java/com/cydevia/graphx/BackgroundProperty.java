/*
 * Edits the background of a GraphPanel: fill color, gradient, border, and a background image with
 * its visibility, embedding, display type and flip type. The two-argument constructor runs init,
 * which builds the labelled controls, and then initComponent, which copies the graph's current
 * values into them. Edits are held locally until okClicked writes them to the graph. Color and
 * image options go into m_hLabelPropertyTable under string keys through setHashTableValues.
 * Gradient and border settings sit in plain fields filled by their dialogs, and a chosen image
 * sits in m_BgImage and m_BgImagePath. When the parent is a GraphCustomizer, pending edits enable
 * its Apply button, and loading or applying disables it.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Property editor for Background.
 */
public class BackgroundProperty extends JPanel implements ActionListener, ItemListener, PropertyChangeListener {
  JComboBox cmbBgImageDisplayType;
  ColorChooser graphBgColorButton;
  static final long serialVersionUID = 8202202020436780995L;
  // Gradient
  int graphGrStyle;
  int graphGrAngle;
  boolean graphGrVisible;
  Color graphGrColor;
  int graphGrExtent;
  // Border
  Color graphBrColor;
  int graphBrWidth;
  int graphBrStyle;

  // actual values
  public static int[] m_BgImageDisplayTypeAV = {2,
                                                 0,
                                                 1};
  /**
   * Labels for the display-type combo, parallel to m_BgImageDisplayTypeAV: the item at index i
   * stands for value AV[i], so center maps to 2, stretch to 0 and tile to 1. Reordering either
   * array without the other breaks the mapping both when loading and when storing.
   */
  public static String[] m_BgImageDisplayTypeDV = new String[3];

  // display values
  static {
    m_BgImageDisplayTypeDV[0] = ResourceManager.getString(19,
                                                 "LABEL_GRAPH_BG_IMAG_DISPLAY_TYPE_CENTER");
    m_BgImageDisplayTypeDV[1] = ResourceManager.getString(19,
                                                "LABEL_GRAPH_BG_IMAG_DISPLAY_TYPE_STRETCH");
    m_BgImageDisplayTypeDV[2] = ResourceManager.getString(19,
                                                "LABEL_GRAPH_BG_IMAG_DISPLAY_TYPE_TILE");
  }

  /**
   * Flip values are matched by index with m_BgImageFlipTypeDV, so the first item, none, stores -1
   * and the others store 0, 1 and 2.
   */
  public static int[] m_BgImageFlipTypeAV = {-1,
                                                 0,
                                                 1,
                                                 2};
  public static String[] m_BgImageFlipTypeDV = new String[4];

  // display values
  static {
    m_BgImageFlipTypeDV[0] = ResourceManager.getString(19,
                                                 "LABEL_GRAPH_BG_IMAG_FLIP_TYPE_NONE");
    m_BgImageFlipTypeDV[1] = ResourceManager.getString(19,
                                                "LABEL_GRAPH_BG_IMAG_FLIP_TYPE_HORIZONTALLY");
    m_BgImageFlipTypeDV[2] = ResourceManager.getString(19,
                                                "LABEL_GRAPH_BG_IMAG_FLIP_TYPE_VERTICALLY");
    m_BgImageFlipTypeDV[3] = ResourceManager.getString(19,
                                                "LABEL_GRAPH_BG_IMAG_FLIP_TYPE_BOTH");
  }

  /**
   * A flag to indicate whether or not this is a standalone dialog
   */
  private boolean m_bStandAlone = false;

  /**
   * Background image
   */
  private Image m_BgImage = null;

  JButton BgImageButton;
  /**
   * Background image file path.
   */
  private String m_BgImagePath = null;

  JButton graphGrButton;
  JButton graphBrButton;

  JCheckBox BgImageVisibility;
  JCheckBox BgImageEmbedded;
  JComboBox cmbBgImageFlipType;

  // Graph object being edited
  GraphPanel m_Object;
  // Parent JPanel
  JPanel m_Parent = null;

  // Table that contains the Key/Value pair for various properties
  protected HashtableEx m_hLabelPropertyTable;

  /**
   * Sets the table with the supplied key and value
   *
   * @param sKey sKey
   * @param oValue oValue
   **/
  public void setHashTableValues(String sKey, Object oValue) {
    // An equal value returns early, so re-selecting the same option does not enable Apply;
    // Hashtable values skip this check and are always stored again.
    Object oResult = getHashTableValues(sKey);
    if ( oResult != null && oValue != null &&
         oResult.equals(oValue) && !(oResult instanceof Hashtable)) {
      return;  // Old value is same as new value - do nothing
    }

    // Guards against a call before init has created the table.
    if ( m_hLabelPropertyTable == null )
      m_hLabelPropertyTable = new HashtableEx();

    // Any stored change enables Apply, even one made while initComponent loads the graph;
    // initComponent turns Apply off again at its end.
    if (m_Parent instanceof GraphCustomizer) {
      ((GraphCustomizer) m_Parent).setApplyEnabled(true);
    }

    m_hLabelPropertyTable.put(sKey, oValue);
  }

  /**
   *  Call back method to handle button events: background color, gradient,
   *  border and background image.
   */
  public void actionPerformed(ActionEvent e) {
    // Each branch matches the event source against one of the four buttons; events from any other
    // source are ignored.
    if ( e.getSource() == graphBgColorButton ) {
      Color cResult = JColorChooser.showDialog(GraphCustomizer.getParentFrame(this),
                                               ResourceManager.getString(19,
                "LABEL_COLOR_CHOOSER_DIALOG_TITLE"), graphBgColorButton.getBackground());
      // A cancelled dialog returns null and leaves the button's color unchanged.
      if ( cResult != null ) {
        graphBgColorButton.setBackground(cResult);
      }

    } else if ( e.getSource() == graphGrButton ) {
      GradientDialog gDlg = new GradientDialog(GraphCustomizer.getParentFrame(this),
                                               ResourceManager.getString(19,
              "LABEL_GRADIENT_DIALOG_TITLE"), true);
      // The dialog starts from the pending gradient fields, so repeated edits build on one another
      // before okClicked.
      gDlg.initComponents(graphGrVisible, graphGrStyle, graphGrAngle, graphGrExtent, graphGrColor);
      gDlg.show();
      // Values are copied back only on OK; cancelling keeps the earlier pending settings and
      // leaves Apply as it was.
      if (gDlg.isOkClicked()) {
        graphGrVisible = gDlg.grVisible;
        graphGrStyle = gDlg.grStyle;
        graphGrAngle = gDlg.grAngle;
        graphGrExtent = gDlg.grExtent;
        graphGrColor = gDlg.grColor;
        if (m_Parent instanceof GraphCustomizer) {
          ((GraphCustomizer) m_Parent).setApplyEnabled(true);
        }
      }
    } else if (e.getSource() == graphBrButton) {
      BorderShadowProperty brDlg =
          new BorderShadowProperty(GraphCustomizer.getParentFrame(this), true,
                                   false);
      brDlg.setBorder(graphBrStyle, graphBrWidth, graphBrColor);
      brDlg.show();
      // Same pattern as the gradient dialog, but keyed on whether the border dialog reports a
      // change.
      if (brDlg.isValueChanged()) {
        graphBrColor = brDlg.brColor;
        graphBrWidth = brDlg.brWidth;
        graphBrStyle = brDlg.brStyle;
        if (m_Parent instanceof GraphCustomizer) {
          ((GraphCustomizer) m_Parent).setApplyEnabled(true);
        }
      }
    } else if (e.getSource() == BgImageButton) {
      JFileChooser chooser = new JFileChooser();
      chooser.addChoosableFileFilter(new ImageFileFilter());
      chooser.setAccessory(new ImagePreview(chooser));

      //
      // Show the open dialog box. It does not return until the user chooses
      // a file or clicks of approve or cancel.
      //
      int retval = chooser.showOpenDialog(this);

      //
      // If the user clicked on the approve button, then load the image.
      //
      if (retval == JFileChooser.APPROVE_OPTION) {
        // Only reached on approval; cancelling leaves the current image and path in place.
        File file = chooser.getSelectedFile();

        //
        // Get the path and the URL of the selected file.
        //
        String filename = file.getName();

        String path = null;
        URL url = null;

        // If the canonical path or URL cannot be built, the trace is printed and the variable
        // stays null, which carries into the load below.
        try {
          path = file.getCanonicalPath();
          url = file.toURL();
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        //
        // Load the image.
        //
        Image image = null;
        try {
          image = getToolkit().getImage(url);

          // Wait until the image is fully loaded.
          if (image != null) {
            // MediaTracker blocks until the image has finished loading, so the kept image is
            // complete; an interrupt simply ends the wait early.
            MediaTracker tracker = new MediaTracker(this);

            tracker.addImage(image, 0);
            try {
              tracker.waitForAll();
            } catch (InterruptedException ex) {}
          }

        } catch (Exception ex) {
          System.out.println("Error in loading backgound image");
          ex.printStackTrace();
        }

        // Image and path are replaced together, and only when a load produced an image. Choosing a
        // file writes no table entry; the image reaches the graph through m_BgImage in okClicked.
        if (image != null) {
          m_BgImage = image;
          m_BgImagePath = path;
        }
      }
    }
  }

  /**
   * Gets the Value of the given key.
   *
   * @param sKey the key whose value has to be returned
   *
   * @return the value of the key
   */
  public Object getHashTableValues(String sKey) {
    // Returns null both when the key is absent and before init has created the table.
    if ( m_hLabelPropertyTable == null ) {
      return (null);
    } else {
      return (m_hLabelPropertyTable.get(sKey));
    }
  }


  /**
   * Handles item state changed internally. Sets corresponding key/value to Hashable
   *
   * @param e ItemEvent
   */
  public void itemStateChanged(ItemEvent e) {
    // Combo indexes are turned into stored values through the AV arrays. For example, picking the
    // third display-type item, tile, stores Integer 1 under BackgroundImageDisplayType.
    if (e.getSource() == cmbBgImageDisplayType) { // Background Image Display Type
      int selIdx = cmbBgImageDisplayType.getSelectedIndex();
      // A negative index means nothing is selected, as while a combo is being emptied, so nothing
      // is stored.
      if (selIdx < 0)
        return;
      setHashTableValues("BackgroundImageDisplayType", new Integer(m_BgImageDisplayTypeAV[selIdx]));
    } else if (e.getSource() == cmbBgImageFlipType) { // Background Image Flip Type
      int selIdx = cmbBgImageFlipType.getSelectedIndex();
      if (selIdx < 0)
        return;
      setHashTableValues("BackgroundImageFlipType", new Integer(m_BgImageFlipTypeAV[selIdx]));
    } else if (e.getSource() == BgImageVisibility) {
      setHashTableValues("BackgroundImageVisible", new Boolean(BgImageVisibility.isSelected()));
    } else if (e.getSource() == BgImageEmbedded) {
      setHashTableValues("BackgroundImageEmbedded", new Boolean(BgImageEmbedded.isSelected()));
    }
  }

  /**
   * Creates a new background property panel.
   */
  public BackgroundProperty(JPanel parent, GraphPanel obj, boolean bStandAlone) {
    // The delegated constructor has already built and loaded the panel, so m_bStandAlone is set
    // only after init and initComponent have run.
    this(parent, obj);
    this.m_bStandAlone = bStandAlone;
  }

  /**
   * Initializes the Components with the values from the Object.
   */
  public void initComponent() {
    // With no graph, the controls keep their defaults and the table stays empty.
    if (m_Object == null)
      return;

    // Because m_BgImage is seeded from the graph, okClicked later passes m_BgImagePath to the
    // graph even when no new file was picked here.
    m_BgImage = m_Object.getBackgroundImage();
    Color newColor = m_Object.getBackground();
    if (newColor == null)
      newColor = Color.white;
    setHashTableValues("BackgroundColor", newColor);
    // The listener is detached while the button is set, so loading the color does not come back
    // through propertyChange; the table entry is written directly just above.
    graphBgColorButton.removePropertyChangeListener(this);
    graphBgColorButton.setColor(newColor);
    graphBgColorButton.addPropertyChangeListener(this);

    graphGrVisible = m_Object.getGradientVisible();
    graphGrStyle = m_Object.getGradientMode();
    graphGrColor = m_Object.getGradientColor();
    if (graphGrColor == null)
      graphGrColor = Color.white;
    graphGrAngle = m_Object.getGradientAngle();
    graphGrExtent = m_Object.getGradientExtent();

    graphBrColor = m_Object.getGraphBorderColor();
    graphBrWidth = m_Object.getGraphBorderWidth();
    graphBrStyle = m_Object.getGraphBorderStyle();


    // Set the background image visibility
    boolean bVisible = m_Object.getBgImageVisible();
    // setSelected may fire itemStateChanged, which writes the same key; the direct write below
    // then returns early as an equal value.
    BgImageVisibility.setSelected(bVisible);
    setHashTableValues("BackgroundImageVisible", new Boolean(bVisible));

    // Set the background image embed to UI
    bVisible = m_Object.getBgImageEmbedded();
    BgImageEmbedded.setSelected(bVisible);
    setHashTableValues("BackgroundImageEmbedded", new Boolean(bVisible));

    // Set the background display type
    cmbBgImageDisplayType.removeItemListener(this);
    cmbBgImageDisplayType.removeAllItems();
    for (int i = 0; i < m_BgImageDisplayTypeDV.length; i++) {
      cmbBgImageDisplayType.addItem(m_BgImageDisplayTypeDV[i]);
    }
    cmbBgImageDisplayType.addItemListener(this);

    // Set the background flip type
    cmbBgImageFlipType.removeItemListener(this);
    cmbBgImageFlipType.removeAllItems();
    for (int i = 0; i < m_BgImageFlipTypeDV.length; i++) {
      cmbBgImageFlipType.addItem(m_BgImageFlipTypeDV[i]);
    }
    cmbBgImageFlipType.addItemListener(this);

    // The graph's stored value is searched for in the AV array and its index selected. For
    // example, a display value of 0 matches index 1 and selects stretch. A value found in neither
    // array leaves the combo on whatever item it already held.
    int nValue = m_Object.getBgImageDisplay();
    for (int i = 0; i < m_BgImageDisplayTypeAV.length; i++) {
      if (nValue == m_BgImageDisplayTypeAV[i]) {
        cmbBgImageDisplayType.setSelectedIndex(i);
        break;
      }
    }

    nValue = m_Object.getBgImageFlipType();
    for (int i = 0; i < m_BgImageFlipTypeAV.length; i++) {
      if (nValue == m_BgImageFlipTypeAV[i]) {
        cmbBgImageFlipType.setSelectedIndex(i);
        break;
      }
    }
    // Seeding above enabled Apply through setHashTableValues, so Apply is turned off here to show
    // that nothing is pending yet.
    if (m_Parent instanceof GraphCustomizer) {
      ((GraphCustomizer) m_Parent).setApplyEnabled(false);
    }

  }

  /**
   * Compile the Property panel UI
   */
  public void init() {
    // The inner panel pads its content by 10 pixels on each side, inside its black line border.
    JPanel mainPanel = new JPanel() {
      public Insets getInsets() {
        return new Insets(10, 10, 10, 10);
      }
    };
    mainPanel.setLayout(new BorderLayout(3, 3));
    mainPanel.setBorder(BorderFactory.createLineBorder(Color.black));

    // Initialize hashtable
    m_hLabelPropertyTable = new HashtableEx();

    //============================
    // Graph background color
    graphBgColorButton = new ColorChooser();
    graphBgColorButton.addPropertyChangeListener(this);

    // Gradient
    graphGrButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
    graphGrButton.addActionListener(this);
    // The cast requires the parent to implement KeyListener; any other non-null parent makes init
    // throw ClassCastException.
    graphGrButton.addKeyListener((KeyListener)m_Parent);
    // Border
    graphBrButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
    graphBrButton.addActionListener(this);
    graphBrButton.addKeyListener((KeyListener)m_Parent);

    JPanel vPanel = new JPanel();
    // Controls are added as label and control pairs, in the order they appear on screen.
    vPanel.setLayout(new ExGridLayout(0, 2, 3, 3));
    vPanel.add(new JLabel(ResourceManager.getString(19,
                                                    "LABEL_COMMON_GRAPH_BG_COLOR"),
    		                                    SwingConstants.LEFT));
    vPanel.add(graphBgColorButton);

    vPanel.add(new JLabel(ResourceManager.getString(19,
                                                    "LABEL_COMMON_GRAPH_GRADIENT"),
    		                                    SwingConstants.LEFT));
    vPanel.add(graphGrButton);

    vPanel.add(new JLabel(ResourceManager.getString(19,
                                                    "LABEL_COMMON_GRAPH_BORDER"),
    		                                    SwingConstants.LEFT));
    vPanel.add(graphBrButton);

    cmbBgImageDisplayType = new JComboBox();
    cmbBgImageDisplayType.setEditable(false);

    cmbBgImageFlipType = new JComboBox();
    cmbBgImageFlipType.setEditable(false);
    // Only the flip-type combo gets its listener here; initComponent attaches the display-type
    // listener after filling its items.
    cmbBgImageFlipType.addItemListener(this);

    BgImageButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
    BgImageButton.addActionListener(this);
    BgImageButton.addKeyListener((KeyListener)m_Parent);

    BgImageVisibility = new JCheckBox();
    BgImageVisibility.addItemListener(this);

    BgImageEmbedded = new JCheckBox();
    BgImageEmbedded.addItemListener(this);

    vPanel.add(new JLabel(ResourceManager.getString(19,
                                                    "LABEL_COMMON_GRAPH_BG_IMAGE_VISIBILITY"),
    		                                    SwingConstants.LEFT));
    vPanel.add(BgImageVisibility);

    vPanel.add(new JLabel(ResourceManager.getString(19,
                                                    "LABEL_COMMON_GRAPH_BG_IMAGE"),
    		                                    SwingConstants.LEFT));
    vPanel.add(BgImageButton);

    vPanel.add(new JLabel(ResourceManager.getString(19,
                                                    "LABEL_COMMON_GRAPH_BG_IMAG_DISPLAY_TYPE"),
    		                                    SwingConstants.LEFT));
    vPanel.add(cmbBgImageDisplayType);
    vPanel.add(new JLabel(ResourceManager.getString(19,
                                                    "LABEL_COMMON_GRAPH_BG_IMAG_FLIP_TYPE"),
    		                                    SwingConstants.LEFT));
    vPanel.add(cmbBgImageFlipType);

    vPanel.add(new JLabel(ResourceManager.getString(19,
                                                    "LABEL_COMMON_GRAPH_BG_IMAG_EMBEDDED"),
    		                                    SwingConstants.LEFT));
    vPanel.add(BgImageEmbedded);

    mainPanel.add(vPanel, BorderLayout.CENTER);

    setLayout(new BorderLayout());
    add(mainPanel, BorderLayout.CENTER);

  }

  public void propertyChange(PropertyChangeEvent evt) {
    if (evt.getSource() == graphBgColorButton) {
      // Runs for any property change on the button; a null color falls back to white, matching
      // initComponent.
      Color newColor = graphBgColorButton.getColor();
      if (newColor == null)
        newColor = Color.white;
      setHashTableValues("BackgroundColor", newColor);
    }
  }

  /**
   * Gets the Insets of this UI.
   */
  public Insets getInsets() {
    // Zero insets let the padded main panel fill the whole area, so the 10-pixel margin comes only
    // from mainPanel.
    return new Insets(0, 0, 0, 0);
  }

  /**
   * Removes the given property entry from the table.
   */
  protected void removeEntryFromHashtable(Object oPropertyName) {
    // Needs init to have run first, since the table is not null-checked here.
    m_hLabelPropertyTable.remove(oPropertyName);
  }

  /** Applies the edited background, gradient, border and image values to the graph.
   */
  public void okClicked() {
    if (m_Object == null)
      return;

    // get all applicable properties from local data structure, and set them to the current graph object.
    Object oLabelObject;
    Object oValue;
    String sLabelKey;

    // The table's enumeration order is not defined, so each key is handled on its own and no key
    // depends on another.
    Enumeration enumLabels = m_hLabelPropertyTable.keys();

    while ( enumLabels.hasMoreElements() ) { // Read value fetched for each label and update that label
      oLabelObject = enumLabels.nextElement();
      sLabelKey = String.valueOf(oLabelObject);
      oValue = m_hLabelPropertyTable.get(oLabelObject);

      // Set Background Color
      if ( sLabelKey.equals("BackgroundColor") &&
           (oValue instanceof Color) )
        m_Object.setBackground((Color) oValue);

      // Set Gradient
      m_Object.setGradientVisible(graphGrVisible);
      // Gradient and border are written on every pass of the loop, so they reach the graph only if
      // the table has at least one key. initComponent puts BackgroundColor and both image flags
      // into the table.
      m_Object.setGradientMode(graphGrStyle);
      m_Object.setGradientAngle(graphGrAngle);
      // The extent is raised to at least 2. For example, a dialog value of 0 or 1 is written as 2,
      // and the field itself keeps the raised value.
      if (graphGrExtent<2)
        graphGrExtent = 2;
      m_Object.setGradientExtent(graphGrExtent);
      m_Object.setGradientColor(graphGrColor);

      // Set Border
      m_Object.setGraphBorderColor(graphBrColor);
      m_Object.setGraphBorderStyle(graphBrStyle);
      m_Object.setGraphBorderWidth(graphBrWidth);

      // Set Background Image
      if (sLabelKey.equals("BackgroundImageDisplayType")) {
        // The casts rely on itemStateChanged and initComponent storing Integer and Boolean values
        // under these keys.
        int nValue = ( (Integer) oValue).intValue();
        m_Object.setBgImageDisplay(nValue);
      } else if (sLabelKey.equals("BackgroundImageFlipType")) {
        int nValue = ( (Integer) oValue).intValue();
        m_Object.setBgImageFlipType(nValue);
      } else if (sLabelKey.equals("BackgroundImageVisible")) {
        m_Object.setBgImageVisible( ( (Boolean) oValue).booleanValue());
      } else if (sLabelKey.equals("BackgroundImageEmbedded")) {
        m_Object.setBgImageEmbedded( ( (Boolean) oValue).booleanValue());
      }

    }

    // m_BgImage acts as the flag for applying an image; the graph receives the stored path, not
    // the Image object.
    if ( m_BgImage != null ) {
      m_Object.setBgImageFromPath(m_BgImagePath);
    }

    // Everything pending has been written, so Apply is disabled again.
    if (m_Parent instanceof GraphCustomizer) {
      ((GraphCustomizer)m_Parent).setApplyEnabled(false);
    }
  }

  public Object getHashTableValue(String sKey) {
    // Unlike getHashTableValues, a null key returns null here rather than being passed to the
    // table.
    if ( m_hLabelPropertyTable == null || sKey == null ) {
      return (null);
    } else {
      return (m_hLabelPropertyTable.get(sKey));
    }
  }


  /**
   * Creates a new background property panel.
   */
  public BackgroundProperty(JPanel parent, GraphPanel obj) {
    // init must come before initComponent, because the controls and table it creates are used
    // while loading the graph's values.
    m_BgImagePath = null;
    m_Object = obj;
    m_Parent = parent;

    init();
    initComponent();
  }
}
