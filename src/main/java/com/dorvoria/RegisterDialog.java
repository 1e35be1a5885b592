/*
 * Asks the user for a registration key in a modal dialog. The layout is a bold title with a rule
 * under it, a labelled key field, and OK and Cancel buttons. OK trims the entered text, passes it
 * to GraphContainer.keyChecker, saves it through GraphContainer.writeKey only if the checker
 * accepts it, and shows a valid or not-valid message. Both OK and Cancel then close the dialog.
 */
package com.dorvoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RegisterDialog extends JDialog implements ActionListener {

    private JButton cancelButton;
    private JLabel designerName;
    private JButton okButton;
    private JLabel regKey;
	static final long serialVersionUID = -220520067303234578L;
	private JTextField regKeyField;

    public RegisterDialog(Frame frame) {

        // The true flag makes the dialog modal, so showing it blocks the caller until dispose.
        super(frame, GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_REGISTER_TITLE"), true);

        // Creates GUI Components
        initComponent();

        // initComponent must already have run, because these panels add its labels, field and
        // buttons.
        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5)) {
            {
                add(designerName);
            }

            // Draws a 1-pixel black line along the bottom edge, separating the title from the key
            // row.
            public void paint(Graphics g) {
                super.paint(g);
                g.setColor(Color.BLACK);
                g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
            }
        };

        JPanel middlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
        {
            middlePanel.add(regKey);
            middlePanel.add(regKeyField);
        }

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
        {
            buttonPanel.add(okButton);
            buttonPanel.add(cancelButton);
        }

        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(topPanel, BorderLayout.NORTH);
        getContentPane().add(middlePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        pack();
        // pack fixes the width from the preferred sizes, and the height is then forced to 150. On
        // a 1280x1024 screen a 400-wide dialog is placed at (440, 437).
        setSize(new Dimension(this.getSize().width, 150));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = this.getSize();
        this.setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);

        setResizable(false);
    }

    public void showMessageBox(String message) {
        // Null or empty messages show nothing.
        if (message == null || message.equals("")) {
            return;
        }
        javax.swing.JOptionPane.showMessageDialog(this, message);
    }

    private void initComponent() {

        designerName = new JLabel(GraphContainer.RESOURCE_BUNDLE.getString("TITLE"));
        // Sets Font
        designerName.setFont(designerName.getFont().deriveFont(Font.BOLD));

        regKey = new JLabel(GraphContainer.RESOURCE_BUNDLE.getString("VIEW_NAME_REGISTRATION_KEY"));
        // The field is 18 columns wide.
        regKeyField = new JTextField(18);

        okButton = new JButton(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_OK"));
        okButton.addActionListener(this);
        okButton.setMnemonic('O');

        cancelButton = new JButton(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_CANCEL"));
        cancelButton.addActionListener(this);
        cancelButton.setMnemonic('C');



    }

    public void actionPerformed(ActionEvent actionEvent) {
        Object o = actionEvent.getSource();
        if (o == okButton) {
            // Surrounding spaces are trimmed off. The checker holds this key even when it is
            // rejected, but only an accepted key is written.
            String key = regKeyField.getText().trim();
            GraphContainer.keyChecker.setKey(key);

            if (GraphContainer.keyChecker.isValid()) {
                GraphContainer.writeKey(key);
                showMessageBox(GraphContainer.RESOURCE_BUNDLE.getString("MSG_KEY_VALID"));

            } else {
                showMessageBox(GraphContainer.RESOURCE_BUNDLE.getString("MSG_KEY_NOT_VALID"));
            }
            // The modal message box returns only after the user closes it, and the dialog closes
            // after that whatever the result.
            dispose();
        }
        if (o == cancelButton) {
            dispose();
        }
    }
}
