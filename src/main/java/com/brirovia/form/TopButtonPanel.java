/*
 * Horizontal button bar with btnLeft at the leading edge and button and button2 at the trailing
 * edge, 5 pixels apart. The glue between btnLeft and the pair takes all spare width, so the gap
 * grows with the panel. Each add method attaches a listener to exactly one button.
 */
package com.brirovia.form;

import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class TopButtonPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    public JButton button;
    public JButton button2;
    public JButton btnLeft;

    public TopButtonPanel(String btnLeftCaption, String btnCaption, String btn2Caption) {
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(btnLeft = new JButton(btnLeftCaption));
        add(Box.createHorizontalGlue());
        add(button = new JButton(btnCaption));
        add(Box.createHorizontalStrut(5));
        add(button2 = new JButton(btn2Caption));
    }

    public void addButtonActionListener(ActionListener actionListener) {
        button.addActionListener(actionListener);
    }

    public void addButton2ActionListener(ActionListener actionListener) {
        button2.addActionListener(actionListener);
    }

    public void addBtnLeftActionListener(ActionListener actionListener) {
        btnLeft.addActionListener(actionListener);
    }
}
