/*
 * Wraps a combo box around a SortedComboBoxModel of Situation objects and keeps entries unique,
 * since add and insert store an object only when the model reports no index for it. Mutators take
 * a refresh flag so callers can batch changes, as refreshList does, and then repaint once through
 * refresh. Selection helpers return null or do nothing when there is no matching entry.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.DataIdNameListCellRenderer;
import com.brirovia.form.SortedComboBoxModel;
import com.brirovia.ite.situation.Situation;

import java.util.List;

import javax.swing.JComboBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComboBoxSituation extends JComboBox{
	
	private static final long serialVersionUID = 1L;
    public static final Logger LOGGER = LoggerFactory.getLogger(ComboBoxSituation.class.getName());

    protected SortedComboBoxModel model = new SortedComboBoxModel();

    // CONSTRUCTORS
    public ComboBoxSituation() {
        super();
        setModel(model);
        setRenderer(new DataIdNameListCellRenderer());
    }

    /**
     * Re-sets the same model and calls updateUI so the box redraws after changes made with refresh
     * turned off.
     */
    public void refresh() {
        setModel(model);
        updateUI();
    }

    public int listCount() {
        return model.getSize();
    }

    /**
     * Returns false and leaves the list as it was when the model already reports an index for obj;
     * inPos is passed straight to the model.
     */
    public boolean insert(Situation obj, int inPos, boolean refresh) {
        boolean added = false;
        int index = model.getIndexOf(obj);
        if (index < 0) {
            model.insertElementAt(obj, inPos);
            if (refresh) {
                refresh();
            }
            added = true; 
        }
        return added;
    }

    public boolean add(Situation obj, boolean refresh) {
        boolean added = false;
        int index = model.getIndexOf(obj);
        if (index < 0) {
            model.addElement(obj);
            if (refresh) {
                refresh();
            }
            added = true; 
        }
        return added;
    }

    public boolean add(Situation obj) {
    	return add(obj, true);
    }

    public void remove(Situation obj, boolean refresh) {
        model.removeElement(obj);
        if (refresh) {
            refresh();
        }
    }

    public void remove(Situation obj) {
    	remove(obj, true);
    }

    /**
     * The entry already in the list is kept and gets obj's data through assign, so other
     * references to it see the new values; an unknown obj changes nothing.
     */
    public void update(Situation obj, boolean refresh) {
        int index = model.getIndexOf(obj);
        if (index >= 0) {
            Situation dstSituation = (Situation)model.getElementAt(index);
            dstSituation.assign(obj);
            if (refresh) {
                refresh();
            }
        }
    }

    public void update(Situation obj) {
        update(obj, true);
    }

    public void clear(boolean refresh) {
        model.removeAllElements();
        if (refresh) {
            refresh();
        }
    }

    public void clear() {
        clear(true);
    }

	/**
	 * Clears and reloads without intermediate repaints; add drops duplicates, so a list holding
	 * the same situation twice gives one entry.
	 */
	public void refreshList(List<Situation> list, boolean refresh) {
		clear(false);
		for (Situation obj : list) {
			add(obj, false);
		}
		if(refresh) {
			refresh();
		}
	}
	public void refreshList(List<Situation> list) {
		refreshList(list, true);
	}

	public Situation getIndexObject(int index) {
    	return (Situation)model.getElementAt(index);
    }
	
    public Situation getSelected() {
    	if(getSelectedIndex() < 0) {
    		return null;
    	}
        return (Situation)getSelectedItem();
    }
    
	public void setSelectedFirst() {
		if(getItemCount() > 0) {
    		setSelectedIndex(0);
    	}
	}
	/**
	 * Auto-selects only in the single-entry case: one entry with no selection picks index 0, while
	 * two or more entries leave the choice to the user.
	 */
	public void defaultFirst() {
		if (listCount()==1 && getSelected()==null) {
			setSelectedFirst();
		}
	}
    public void setSelected(Situation obj) {
        int index = model.getIndexOf(obj);
        if (index >= 0) {
            setSelectedIndex(index);
        }
    }
}
