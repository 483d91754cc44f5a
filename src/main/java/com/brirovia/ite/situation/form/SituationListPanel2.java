/*
 * Deprecated list of Situation objects in a captioned group box, held in a SortedListModel and
 * shown through a scrolling JList with DataIdNameListCellRenderer. Add, remove and update find
 * items with model.indexOf. Each can skip the refresh, so batch changes such as refreshList redraw
 * once.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.DataIdNameListCellRenderer;
import com.brirovia.form.GroupBox;
import com.brirovia.form.SortedListModel;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.situation.Situation;

import java.awt.event.KeyAdapter;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;

@Deprecated
public class SituationListPanel2 extends GroupBox {
	private static final long serialVersionUID = 1L;

	protected SortedListModel model;
	public JList<Situation> list = new JList<Situation>();
	public JScrollPane sp;//スクロールペイン
	private il8nStr il8n;

	public SituationListPanel2(){
		super();

		model = new SortedListModel();
		list.setModel(model);
		list.setCellRenderer(new DataIdNameListCellRenderer());

		sp = new JScrollPane(list);
		add(sp);//スクロールペイン追加
		refresh();
	}

	/**
	 * The caption is the translated or default label plus the item count, e.g. "Situation:4"; the
	 * model is set again and updateUI makes the list redraw.
	 */
	public void refresh(){
		if(il8n != null){
			setCaption(il8n.getString("Situation", "Situation") + ":" + model.getSize());
		} else {
			setCaption("Situation" + ":" + model.getSize());
		}
		list.setModel(model);
		list.updateUI();
	}

	public int listCount(){
		return model.getSize();
	}

	/**
	 * Refuses an item the model already holds and returns false for it.
	 */
	public boolean addSituation(Situation obj, boolean refresh){
		boolean added = false;
		int index = model.indexOf(obj);
		if(index < 0){
			model.addElement(obj);
			if(refresh)refresh();
			added = true;
		}
		return added;
	}

	public boolean addSituation(Situation obj){
		return addSituation(obj, true);
	}

	public void removeSituation(Situation obj, boolean refresh){
		int index = model.indexOf(obj);
		if(index >= 0){
			model.remove(index);
			if(refresh)refresh();
		}
	}

	public void removeSituation(Situation obj){
		removeSituation(obj, true);
	}

	/**
	 * Copies the argument into the stored item through assign instead of replacing it, so anything
	 * holding the stored object sees the change.
	 */
	public void updateSituation(Situation obj, boolean refresh){
		int index = model.indexOf(obj);
		if(index >= 0){
			Situation dstObj = (Situation)model.get(index);
			dstObj.assign(obj);
			if(refresh)refresh();
		}
	}

	public void updateSituation(Situation obj){
		updateSituation(obj, true);
	}

	public void clear(boolean refresh){
		model.clear();
		if(refresh)refresh();
	}

	public void clear(){
		clear(true);
	}

	public void refreshList(List<Situation> list){
		clear(false);
		for(Situation obj : list){
			addSituation(obj, false);
		}
		refresh();
	}

	public Situation getIndexObject(int index){
		return (Situation)model.get(index);
	}

	public Situation getSelected(){
		return list.getSelectedValue();
	}

	public void addListKeyListener(KeyAdapter adapter) {
		list.addKeyListener(adapter);
	}

	/**
	 * Only stores the strings; the caption changes language at the next refresh call.
	 */
	public void refreshIl8n(il8nStr il8n){
		if(il8n == null){
			return;
		}
		this.il8n = il8n;
	}
}
