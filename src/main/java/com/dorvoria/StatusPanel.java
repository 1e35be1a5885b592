/*
 * Lays out Back, Next, Finish and Cancel in columns 0 to 3 of a single row. Clicks and Enter
 * presses on them go to one WizardListener. Setters switch each button on or off, and getters
 * report whether each is enabled. Finish starts disabled unless the constructor is asked to allow
 * it.
 */
package com.dorvoria;

import com.cydevia.common.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

public class StatusPanel extends JPanel implements ActionListener, KeyListener {
    protected JButton btnBack;
    protected JButton btnNext;
    protected JButton btnFinish;
    protected JButton btnCancel;
    protected GridBagLayout gbl = new GridBagLayout();
    /**
     * One constraints object is shared by all four buttons. GridBagLayout.setConstraints stores a
     * copy, so increasing gridx after each call puts the next button one column to the right.
     */
    protected GridBagConstraints gbc = new GridBagConstraints();
    protected WizardListener wizardListener;

    static final long serialVersionUID = 7685678059343490062L;

    public boolean getNext() {
        return btnNext.isEnabled();
    }

    public boolean getFinish() {

        return btnFinish.isEnabled();
    }

    public boolean getBack() {
        return btnBack.isEnabled();
    }

    public StatusPanel() {
        // With no argument, Finish starts disabled.
        this(false);
    }

    public StatusPanel(boolean allowFinish) {
        super();
        setLayout(gbl);
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        // 10 px above and below each button, 5 px on each side.
        gbc.insets = new Insets(10, 5, 10, 5);
        btnBack = new JButton(RESOURCE_BUNDLE.getString("CHART_WIZARD_BACK_BUTTON"));
        btnBack.setMnemonic('B');
        gbl.setConstraints(btnBack, gbc);
        add(btnBack);
        gbc.gridx++;
        btnNext = new JButton(RESOURCE_BUNDLE.getString("CHART_WIZARD_NEXT_BUTTON"));
        btnNext.setMnemonic('N');
        gbl.setConstraints(btnNext, gbc);
        add(btnNext);
        gbc.gridx++;
        btnFinish = new JButton(RESOURCE_BUNDLE.getString("CHART_WIZARD_FINISH_BUTTON"));
        btnFinish.setMnemonic('F');
        gbl.setConstraints(btnFinish, gbc);
        if (!allowFinish) {
            btnFinish.setEnabled(false);
        }
        add(btnFinish);
        gbc.gridx++;
        btnCancel = new JButton(RESOURCE_BUNDLE.getString("CHART_WIZARD_CANCEL_BUTTON"));
        btnCancel.setMnemonic('C');
        gbl.setConstraints(btnCancel, gbc);
        add(btnCancel);
        attachListeners();
    }

    /**
     * The panel listens for both actions and keys on every button, so clicks and Enter take the
     * same path.
     */
    private void attachListeners() {
        btnBack.addActionListener(this);
        btnBack.addKeyListener(this);
        btnNext.addActionListener(this);
        btnNext.addKeyListener(this);
        btnFinish.addActionListener(this);
        btnFinish.addKeyListener(this);
        btnCancel.addActionListener(this);
        btnCancel.addKeyListener(this);
    }

    /**
     * Keeps a single listener, so a second call replaces the first. It must be set before any
     * button fires, because actionPerformed uses it without a null check.
     */
    public void addActionListener(WizardListener listener) {
        wizardListener = listener;
    }

    /**handles button clicks.
     * @param ae Action event chracteristics*/
    public void actionPerformed(ActionEvent ae) {
        Object source = ae.getSource();
        // figure out which button was pressed and send message to the helper
        if (source == btnNext) {
            wizardListener.onNext();
        }
        if (source == btnBack) {
            wizardListener.onBack();
        }
        if (source == btnFinish) {
            wizardListener.onFinish();
        }
        if (source == btnCancel) {
            wizardListener.onCancel();
        }
    }

    public void setNext(boolean status) {
        // setEnabled is called only when the state actually changes.
        if (btnNext.isEnabled() != status) {
            btnNext.setEnabled(status);
        }
    }

    public void setFinish(boolean status) {
        if (btnFinish.isEnabled() != status) {
            btnFinish.setEnabled(status);
        }
    }

    /* Keyboard handling: Enter activates the focused button */
    public void keyTyped(KeyEvent ke) {
    }

    public void keyReleased(KeyEvent ke) {
    }

    /**
     * Same change-only rule as setNext and setFinish.
     */
    public void setBack(boolean status) {
        if (btnBack.isEnabled() != status) {
            btnBack.setEnabled(status);
        }
    }

    public void keyPressed(KeyEvent ke) {
        Object source = ke.getSource();
        int keyCode = ke.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER) {
            if (source instanceof javax.swing.JButton) {
                // A synthetic action event with the focused button as source reuses the click
                // dispatch in actionPerformed.
                ActionEvent aeNew = new ActionEvent((JButton) source, ActionEvent.ACTION_PERFORMED,
                        ((JButton) source).getActionCommand());
                actionPerformed(aeNew);
            }
        }
    }
    /**
     * Bundle 2 supplies the four button captions.
     */
    public static final ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle(2);
    
}
