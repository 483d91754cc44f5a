package com.brirovia.form;

import javax.swing.JCheckBox;

/**
 * A check box in a CheckBoxList that carries a value; entries are equal by value and ordered by
 * text.
 */
public class CheckBoxListEntry extends JCheckBox implements Comparable<CheckBoxListEntry> {
	private static final long serialVersionUID = 1L;

	private Object value;

	public CheckBoxListEntry(Object value, boolean selected, String text) {
		super(text, selected);
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CheckBoxListEntry)) {
			return false;
		}
		Object other = ((CheckBoxListEntry) obj).value;
		return value == null ? other == null : value.equals(other);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public int compareTo(CheckBoxListEntry entry) {
		return String.valueOf(getText()).compareTo(String.valueOf(entry.getText()));
	}
}
