/*
 * Composite IPv4 address editor built from four octet text fields and three dot labels, arranged
 * by IPTextFieldGridBag. One shared key listener blocks non-digit keys. The dot key jumps forward,
 * and backspace in an empty field jumps back. After every key release the listener trims the field
 * to at most three digits with a value no larger than 255. getIp joins the four field texts with
 * dots, and setIp fills the fields only from a string that passes validate.
 */
package com.brirovia.form;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class IPV4TextField extends GroupBox {
    private static final long serialVersionUID = 1L;
    private static final String IP_DOT = ".";
    /**
     * The key listener uses these component names to tell the first and last octet fields apart.
     */
    private static final String IP1 = "IP1";
    private static final String IP2 = "IP2";
    private static final String IP3 = "IP3";
    private static final String IP4 = "IP4";
    protected JTextField txIP1;
    protected JLabel lbIPDot1;
    protected JTextField txIP2;
    protected JLabel lbIPDot2;
    protected JTextField txIP3;
    protected JLabel lbIPDot3;
    protected JTextField txIP4;

    public IPV4TextField() {
        this.add(txIP1 = new JTextFieldIP());
        txIP1.setName(IP1);
        this.add(txIP2 = new JTextFieldIP());
        txIP2.setName(IP2);
        this.add(txIP3 = new JTextFieldIP());
        txIP3.setName(IP3);
        this.add(txIP4 = new JTextFieldIP());
        txIP4.setName(IP4);
        this.add(lbIPDot1 = new JLabel(IP_DOT));
        this.add(lbIPDot2 = new JLabel(IP_DOT));
        this.add(lbIPDot3 = new JLabel(IP_DOT));
        // The layout reads the field and label members, so it is built only after all seven exist.
        this.setLayout(new IPTextFieldGridBag(this));

        // keyAdapter is an instance field initializer, which runs before this constructor body, so
        // it is already set here.
        txIP1.addKeyListener(keyAdapter);
        txIP2.addKeyListener(keyAdapter);
        txIP3.addKeyListener(keyAdapter);
        txIP4.addKeyListener(keyAdapter);
    }

    public IPV4TextField(String caption) {
        this();
        this.setCaption(caption);
    }

    public String getIp() {
        StringBuilder sb = new StringBuilder();
        // Fields are joined as they stand, so empty fields give strings such as "10..0.1" that
        // validate would reject.
        sb.append(txIP1.getText()).append(IP_DOT).append(txIP2.getText()).append(IP_DOT).append(txIP3.getText()).append(IP_DOT)
                .append(txIP4.getText());
        return sb.toString();
    }

    public void setIp(String ip) {
        // Clearing first means input that fails validate leaves all four fields empty rather than
        // keeping old values.
        txIP1.setText("");
        txIP2.setText("");
        txIP3.setText("");
        txIP4.setText("");
        if (validate(ip)) {
            // split takes a regular expression, so the dot is escaped; a string that passed the
            // pattern always splits into exactly four parts.
            String[] ips = ip.split("\\" + IP_DOT);
            txIP1.setText(ips[0]);
            txIP2.setText(ips[1]);
            txIP3.setText(ips[2]);
            txIP4.setText(ips[3]);
        }
    }

    public String getText() {
        return getIp();
    }

    public void setText(String ip) {
        setIp(ip);
    }

    /**
     * Each octet alternative covers 0-199 with an optional leading 0 or 1 (so "001" passes),
     * 200-249 and 250-255; three octets with dots come before a fourth without one.
     */
    private static final Pattern PATTERN = Pattern.compile(
            "^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");

    public static boolean validate(final String ip) {
        return PATTERN.matcher(ip).matches();
    }

    private KeyAdapter keyAdapter = new KeyAdapter() {
        @Override
        public void keyTyped(KeyEvent e) {
            char keyChar = e.getKeyChar();
            JTextField tx = (JTextField) e.getSource();
            String name = tx.getName();
            if ((keyChar < '0') || (keyChar > '9')) { // 非數字鍵
                if (keyChar == '.') { // 點鍵
                    e.consume(); // 關閉鍵盤事件的傳遞
                    if (!name.equals(IP4)) {
                        KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                        manager.focusNextComponent();
                    }
                } else if (keyChar == KeyEvent.VK_BACK_SPACE) { // 退格鍵
                    // Backspace is left to the field itself; focus moves back only when the field
                    // is already empty and is not the first one.
                    if ((tx.getText().length() <= 0) && !name.equals(IP1)) {
                        KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                        manager.focusPreviousComponent();
                    }
                } else {
                    e.consume(); // 關閉鍵盤事件的傳遞
                }
            }
        }

        @Override
        public void keyReleased(KeyEvent e) {
            JTextField tx = (JTextField) e.getSource();
            String text = tx.getText();
            // Text longer than three characters, for example from a paste, is cut to its first
            // three.
            if (text.length() > 3) {
                text = text.substring(0, 3);
                tx.setText(text);
            }
            if (text.length() > 0) {
                try {
                    int v = Integer.parseInt(text, 10);
                    // A value above 255 loses its last digit, so typing "256" leaves "25".
                    if ((v < 0) || (v > 255)) {
                        int len = text.length() - 1;
                        if (len > 3) {
                            len = 3;
                        }
                        tx.setText(text.substring(0, len));
                    }
                } catch (NumberFormatException nfe) {
                    if (text.length() > 3) {
                        text = text.substring(0, 3);
                        tx.setText(text);
                    }
                }
            }
        }
    };
}
