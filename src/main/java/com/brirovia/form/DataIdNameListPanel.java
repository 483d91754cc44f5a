/*
 * Shows DataIdName objects in a titled, scrolling list whose caption ends with the number of
 * entries. Add, remove and update find elements through the model's indexOf, and each takes a
 * refresh flag so refreshList can rebuild the whole list and redraw it once.
 */
package com.brirovia.form;

import com.brirovia.data.DataIdName;
import com.brirovia.utility.StrUtil;

import java.awt.event.KeyAdapter;
import java.util.Iterator;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;

public class DataIdNameListPanel extends GroupBox {

	private static final long serialVersionUID = 1L;

	protected String caption="";
	
	/**
	 * Keeps the plain caption here so refresh can append the count; refresh passes the suffixed
	 * text to super.setCaption, so getCaption returns that text while this field stays plain.
	 */
	@Override
	public void setCaption(String caption) {
		this.caption=caption;
		super.setCaption(caption);
	}

	protected SortedListModel model;
	public JList<DataIdName> list;
	public JScrollPane sp;
	
	public DataIdNameListPanel(String caption) {
		super();
		this.setCaption(caption);
		list = new JList<DataIdName>(); 
		model = new SortedListModel();
		
		list.setModel(model);
		list.setCellRenderer(new DataIdNameListCellRenderer());
		sp = new JScrollPane(list);
		add(sp);
		refresh();
	}
	
	public DataIdNameListPanel() {
		this("");
	}
	
	public void refresh() {
		// With caption "Items" and three entries the border reads "Items:3"; with an empty caption
		// it reads ":3".
		if (!StrUtil.isEmpty(caption))
		    super.setCaption(caption + ":" +  model.getSize());
		else
			super.setCaption( ":" +  model.getSize());
		list.setModel(model);
		list.updateUI();
	}
	public int listCount() {
		return model.getSize();
	}
	
	public boolean addElement(DataIdName obj,boolean refresh) {
		boolean added=false;
		int index = model.indexOf(obj);
		if (index<0) {
			model.addElement(obj);
			if (refresh) refresh();
			added=true;
		}
		return added;
	}
	
	public boolean addElement(DataIdName obj) {
		return addElement(obj,true);
	}

	public void removeElement(DataIdName obj,boolean refresh) {
		int index = model.indexOf(obj);
		if (index>=0) {
			// Only the first matching element is removed.
			model.remove(index);
			if(refresh) refresh();
		}
	}
	public void removeElement(DataIdName obj) {
		removeElement(obj,true);
	}

	public void updateElement(DataIdName obj,boolean refresh) {
		int index = model.indexOf(obj);
		if (index>=0) {
			DataIdName dstObj=(DataIdName)model.get(index);
			// The element found by indexOf takes over obj's id and name through assign, keeping
			// the same object in the model.
			dstObj.assign(obj);
			if(refresh) refresh();
		}
	}
	public void updateElement(DataIdName obj) {
		updateElement(obj,true);
	}

	public void clear(boolean refresh) {
		model.clear();
		if(refresh) refresh();
	}
	public void clear() {
		clear(true);
	}
	
	public void refreshList(List<DataIdName> list) {
		clear(false);
		Iterator<DataIdName> it = list.iterator();
		DataIdName obj;
		while (it.hasNext()){
			obj=(DataIdName)it.next();
			addElement(obj,false);
		}
		refresh();
	}
	
	public boolean containName(String name) {
		for (int i=0;i<model.getSize();i++) {
			DataIdName obj = (DataIdName)model.get(i);
			// Exact, case-sensitive comparison of names.
			if (obj.getName().equals(name))
				return true;
		}
		return false;
	} 
	
	public DataIdName getIndexObject(int index) {
		return (DataIdName)model.get(index);
	}

	public DataIdName getSelected() {
		return list.getSelectedValue();
	}

	public void addListKeyListener(KeyAdapter adapter) {
		list.addKeyListener(adapter);
	}
}
