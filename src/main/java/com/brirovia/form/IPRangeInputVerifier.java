/*
 * Swing InputVerifier for one IPv4 octet field: it lets focus leave only when the text is empty or
 * parses as a base-10 integer from 0 to 255.
 */
package com.brirovia.form;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

class IPRangeInputVerifier extends InputVerifier {
    @Override
    public boolean verify(JComponent input) {
        JTextField tx = (JTextField) input;
        String text = tx.getText();
        // Empty text passes, so an octet can be left blank.
        if (text.length() > 0) {
            try {
                int v = Integer.parseInt(text, 10);
                if (v < 0 || v > 255) {
                    return false;
                }
                return true;
            } catch (NumberFormatException nfe) {
            }
            return false;
        }
        return true;
    }
}
