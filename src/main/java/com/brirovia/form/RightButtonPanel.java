/*
 * Horizontal strip with one button pushed to the trailing edge by the glue added before it.
 * Handlers are attached through addButtonActionListener or the public field.
 */
package com.brirovia.form;

import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class RightButtonPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    public JButton button;

    public RightButtonPanel(String buttonCaption) {
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(Box.createHorizontalGlue());
        add(button = new JButton(buttonCaption));
    }

    public void addButtonActionListener(ActionListener actionListener) {
        button.addActionListener(actionListener);
    }
}
