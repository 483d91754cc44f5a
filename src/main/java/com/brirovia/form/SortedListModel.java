package com.brirovia.form;

import javax.swing.DefaultListModel;

/**
 * List model whose addElement keeps the elements in their compareTo order; insertElementAt keeps
 * the index given.
 */
public class SortedListModel extends DefaultListModel {
	private static final long serialVersionUID = 1L;

	@Override
	public void addElement(Object element) {
		insertElementAt(element, SortedComboBoxModel.sortedIndex(this, element));
	}
}
