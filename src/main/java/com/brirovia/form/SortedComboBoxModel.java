package com.brirovia.form;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ListModel;

/**
 * Combo box model whose addElement keeps the elements in their compareTo order and, like
 * DefaultComboBoxModel, selects the first element added; insertElementAt keeps the index given.
 */
public class SortedComboBoxModel extends DefaultComboBoxModel {
	private static final long serialVersionUID = 1L;

	/**
	 * The index before the first element that sorts after the given one, else the end.
	 */
	@SuppressWarnings("unchecked")
	static int sortedIndex(ListModel model, Object element) {
		int size = model.getSize();
		for (int i = 0; i < size; i++) {
			if (((Comparable<Object>) model.getElementAt(i)).compareTo(element) > 0) {
				return i;
			}
		}
		return size;
	}

	@Override
	public void addElement(Object element) {
		insertElementAt(element, sortedIndex(this, element));
		if (getSize() == 1 && getSelectedItem() == null && element != null) {
			setSelectedItem(element);
		}
	}
}
