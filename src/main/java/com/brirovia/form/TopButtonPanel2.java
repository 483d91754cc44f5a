/*
 * Top bar laid out in a vertical box, with a 10-pixel vertical gap below its one row. The row
 * holds a language label and combo box on the leading side and two buttons pushed to the trailing
 * side by glue. Callers attach handlers through the three add methods; the combo box listener
 * receives action events when a language is selected.
 */
package com.brirovia.form;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TopButtonPanel2 extends JPanel {
    private static final long serialVersionUID = 1L;
    public JButton button;
    public JButton button2;
    public JComboBox<String> cbLang;
    public JPanel buttonPanel;

    public TopButtonPanel2(String btnCaption, String btn2Caption) {
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        JLabel lbLang = new JLabel("Language:");
        // Combo box indexes follow this array order, and index 0, "Default", is selected at start.
        String[] langStrs = {"Default", "English", "繁體中文", "Russian"};
        cbLang = new JComboBox<String>(langStrs);
        cbLang.setSelectedIndex(0);
        // BoxLayout stretches children up to their maximum size, so this cap keeps the combo box
        // from spreading across the row.
        cbLang.setMaximumSize(new Dimension(150, 30));

        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(lbLang);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(cbLang);
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(button = new JButton());
        buttonPanel.add(Box.createHorizontalStrut(5));
        buttonPanel.add(button2 = new JButton());
        button.setText(btnCaption);
        button2.setText(btn2Caption);
        add(buttonPanel);
        add(Box.createVerticalStrut(10));
    }

    public void addButtonActionListener(ActionListener actionListener) {
        button.addActionListener(actionListener);
    }

    public void addButton2ActionListener(ActionListener actionListener) {
        button2.addActionListener(actionListener);
    }
    public void addLangComboBoxActionListener(ActionListener actionListener) {
        cbLang.addActionListener(actionListener);
    }
}
