/*
 * Horizontal strip with two buttons pushed to the trailing edge by leading glue, with a 5-pixel
 * strut between them. Callers reach the buttons through the public fields or attach handlers with
 * the two add methods.
 */
package com.brirovia.form;

import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class Right2ButtonPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    public JButton button;
    public JButton button2;

    public Right2ButtonPanel(String btnCaption, String btn2Caption) {
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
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
}
