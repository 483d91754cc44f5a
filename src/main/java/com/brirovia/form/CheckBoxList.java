/*
 * Shows a list of check-box entries kept in a SortedListModel and lets the user toggle them with a
 * mouse press. A press on an element that is a JCheckBox flips its state, repaints the list and
 * calls setDataChanged, which passes the flag to every registered IDataChanged listener. addItem
 * and insertItem wrap each object in a CheckBoxListEntry and skip it when the model's indexOf
 * already finds an equal entry; removeItem matches by the wrapped value. Methods taking a refresh
 * flag let callers batch changes and re-set the model once at the end.
 */
package com.brirovia.form;

import com.brirovia.ite.situation.form.active.IDataChanged;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CheckBoxList extends JList {

	private static final long serialVersionUID = 1L;
	
	public static final Logger LOGGER = LoggerFactory.getLogger(CheckBoxList.class.getName());

	protected SortedListModel model;
	
	/**
	 * Set to true by each toggle; callers clear it through setDataChanged(false).
	 */
	private boolean dataChanged=false; //Notify when user change it

	private List<IDataChanged>   iDataChangedList;

	
	/**
	 * 判斷滑鼠的位置是否是在文字上<br>
	 * @param <E><br>
	 * @param location<br>
	 * @param list<br>
	 * @return
	 */
	static <E> boolean isOverText(Point location, JList<E> list) {
	    // Returns false when the list is empty, since locationToIndex then gives -1.
	    int index = list.locationToIndex(location);
	    if (index < 0) {
	        return false;
	    }
	    E value = list.getModel().getElementAt(index);
	    ListCellRenderer<? super E> renderer = list.getCellRenderer();
	    // Asks the renderer for the component it would draw for this cell, so the text position
	    // matches what is on screen.
	    Component c = renderer.getListCellRendererComponent(list, value, index, list.isSelectedIndex(index), list.getSelectionModel().getLeadSelectionIndex() == index);
	    if (c instanceof JCheckBox) {
	        JCheckBox label = (JCheckBox) c;
	        Icon icon = null;
	        if (!label.isEnabled()) {
	            icon = label.getDisabledIcon();
	        }
	        if (icon == null) {
	            icon = label.getIcon();
	        }
	        Rectangle listItemBounds = SwingUtilities.calculateInnerArea(label, null);
	        Rectangle cellBounds = list.getCellBounds(index, index);
	        // The inner area is moved to the cell's origin and stretched to the cell's size,
	        // giving the rectangle that layoutCompoundLabel splits into icon and text areas.
	        listItemBounds.translate(cellBounds.x, cellBounds.y);
	        listItemBounds.width = cellBounds.width;
	        listItemBounds.height = cellBounds.height;
	        Rectangle textBounds = new Rectangle();
	        Rectangle iconBounds = new Rectangle();
	        SwingUtilities.layoutCompoundLabel(label, label.getFontMetrics(label.getFont()), label.getText(), icon, label.getVerticalAlignment(), label.getHorizontalAlignment(), label.getVerticalTextPosition(), label.getHorizontalTextPosition(), listItemBounds, iconBounds, textBounds, label.getIconTextGap());
	        // True only when the point lies on the text, not on the check icon or the empty part
	        // of the cell.
	        return textBounds.contains(location);
	    }
	    LOGGER.trace("c instanceof is false.");
	    return false;
	}

	// Returns the item index of the mouseclick
    // and -1, if there's no item under point p
	private int pointInItemIndex(Point p) { 
		// locationToIndex returns the nearest row even for a point below the last one, so the
		// bounds check turns, for example, a click under the last of three rows from index 2 into
		// -1.
		int index = locationToIndex(p);

		if (index >= 0) { 
			Rectangle cellBounds = getCellBounds(index, index); 
			if (cellBounds.contains(p)) {
			    return index; 
			}
		}
	    return -1; 
	}

	public CheckBoxList() {
		model = new SortedListModel();

	    setModel(model);
		// Use a CheckboxCellRenderer
		setCellRenderer(new CheckboxCellRenderer());

		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				JList theList = (JList) e.getSource(); 
				// A double-click only logs the element; it changes no state.
				if (e.getClickCount() == 2) { // Double-click detected
					Point p = e.getPoint(); 
					int  index = pointInItemIndex(p);

					Object o=null;
					if (index >= 0) { 
						o = theList.getModel().getElementAt(index);
						LOGGER.trace("Double-clicked on: " + o.toString());
					}
				}
 			}
			
            public void mousePressed(MouseEvent e) {
				Point p = e.getPoint(); 
				int  index = pointInItemIndex(p);
				if (index != -1) { 
					Object obj = getModel().getElementAt(index);
					// Elements that are not JCheckBox instances are not toggled and do not mark
					// the data as changed.
					if (obj instanceof JCheckBox) {
					    JCheckBox checkbox = (JCheckBox) obj;
						checkbox.setSelected(!checkbox.isSelected());
						repaint();

						setDataChanged(true); 
					}
				}
			}
		});
		
		// Set the single selection mode
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		iDataChangedList=new ArrayList<IDataChanged>();
	}

	// Returns all items
	public List getListItems() { 
		List list = new ArrayList(); 
		// Requires the model to be a DefaultListModel; another model type raises
		// ClassCastException.
		DefaultListModel dlm = (DefaultListModel) getModel(); 
		for (int i = 0; i < dlm.size(); i++) { 
			Object obj = getModel().getElementAt(i); 
			list.add(obj);
		} 
		return list;
	}
	
	// Returns checked items indexies
	public int[] getCheckedIdexes() { 
		List list = new ArrayList(); 
		DefaultListModel dlm = (DefaultListModel) getModel(); 
		for (int i = 0; i < dlm.size(); i++) { 
			Object obj = getModel().getElementAt(i);
			if (obj instanceof JCheckBox) {
				JCheckBox checkbox = (JCheckBox) obj;
				if (checkbox.isSelected()) {
					list.add(new Integer(i));
				}
			}
		} 
		// Indexes come out in model order; with entries 0 and 2 checked out of three, the result
		// is {0, 2}.
		int[] indexes=new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			indexes[i]=(Integer)list.get(i);
		}
		return indexes;
	}

	// Returns checked items
	public List getCheckedItems() { 
		List list = new ArrayList(); 
		DefaultListModel dlm = (DefaultListModel) getModel(); 
		for (int i = 0; i < dlm.size(); i++) { 
			Object obj = getModel().getElementAt(i);
			if (obj instanceof JCheckBox) {
				JCheckBox checkbox = (JCheckBox) obj;
				if (checkbox.isSelected()) {
					list.add(checkbox);
				}
			}
		} 
		return list;
	}
	
	/**
	 * Setting the same model again and calling updateUI makes the list redraw after changes made
	 * with refresh set to false.
	 */
	public void refresh() {
		setModel(model);
		updateUI(); 
	}

	public int listCount() {
		return model.getSize();
	}
	
	public void clearItems(boolean refresh) {
		model.removeAllElements();
		if (refresh) refresh();
	}

	public void clearItems() {
		clearItems(true);
	}
	
	public CheckBoxListEntry getIndexObject(int index) {
		return (CheckBoxListEntry)model.getElementAt(index);
	}
	
	public boolean insertItem(final Object obj,int inPos,boolean selected,String text,boolean refresh) {
		boolean added=false;
		if (obj==null) return added;
			
		CheckBoxListEntry entry = new CheckBoxListEntry(obj,selected,text);
		int index = model.indexOf(entry);
		LOGGER.trace("insertItem index:" + index);
		if (index<0) {
			// inPos must be a valid position for the model, from 0 to its current size.
			model.insertElementAt(entry, inPos);
			if (refresh) refresh();
			added=true;
		}
		return added;
	}


	public boolean addItem(final Object obj,boolean selected,String text,boolean refresh) {
		boolean added=false;
		if (obj==null) return added;
			
		CheckBoxListEntry entry = new CheckBoxListEntry(obj,selected,text);
		int index = model.indexOf(entry);
		LOGGER.trace("addItem index:" + index);
		if (index<0) {
			model.addElement(entry);
			if (refresh) refresh();
			added=true;
		}
		return added;
	}

	public boolean addItem(final Object obj,boolean selected,String text) {
		return addItem(obj,selected,text,true);
	}
	
	public void removeItem(final Object obj,boolean refresh) {
		if (obj==null) return;
	
		// Walks from the end so that removing an element does not shift the ones still to be
		// checked; every entry whose value equals obj is removed, not just the first.
		for (int i = model.getSize() - 1; i >= 0; --i) {
			CheckBoxListEntry  entry= (CheckBoxListEntry) model.get(i);
			LOGGER.trace("removeItem i:" + i + "entry:" + entry);
			Object dstObj=entry.getValue();
			LOGGER.trace("removeItem i:" + i + "dstObj:" + dstObj);
			if (dstObj!=null && dstObj.equals(obj)) {
			LOGGER.trace("removeItem i:" + i );
			    model.removeElementAt(i);
			}
		}
		if (refresh) refresh();
	}

	public void removeItem(final Object obj) {
		removeItem(obj,true);
	}
	
	public boolean isDataChanged() {
		return dataChanged;
	}

	public void setDataChanged(boolean dataChanged) {
		// Listeners are notified on every call, even when the value does not change.
		if (this.dataChanged != dataChanged) {
			this.dataChanged = dataChanged;
		}
		for (IDataChanged iDataChanged:iDataChangedList) {
			iDataChanged.dataChangedNotify(dataChanged);
		}
	}

	public void addDataChangedNotify(IDataChanged iDataChanged) {
		this.iDataChangedList.add(iDataChanged);
	}

	

}
