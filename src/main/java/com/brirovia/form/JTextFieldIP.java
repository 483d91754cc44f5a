/*
 * JTextField whose getInputContext returns one InputContext shared by all instances, created once
 * with an en-US input method selected for octet entry.
 */
package com.brirovia.form;

import java.awt.im.InputContext;
import java.util.Locale;

import javax.swing.JTextField;

class JTextFieldIP extends JTextField {
    private static final long serialVersionUID = 1L;

    final static InputContext en;
    static {
        en = InputContext.getInstance();
        en.selectInputMethod(new Locale.Builder().setLanguage("en").setRegion("US").build());
    }

    @Override
    public InputContext getInputContext() {
        return en;
    }
}
