/*
 * Gives DataIdNameListPanel's element operations Situation-typed names; the inherited methods do
 * all the work.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.DataIdNameListPanel;
import com.brirovia.ite.situation.Situation;

public class SituationListPanel extends DataIdNameListPanel {
	private static final long serialVersionUID = 1L;

	public SituationListPanel(String caption){
		super(caption);
	}

	public SituationListPanel() {
		super();
	}

	/**
	 * The one-argument overloads below pass true, so the list refreshes after each single change.
	 */
	public boolean addSituation(Situation obj, boolean refresh){
		return addElement(obj, refresh);
	}

	public boolean addSituation(Situation obj){
		return addSituation(obj, true);
	}

	public void removeSituation(Situation obj, boolean refresh){
		removeElement(obj, refresh);
	}

	public void removeSituation(Situation obj){
		removeSituation(obj, true);
	}

	public void updateSituation(Situation obj, boolean refresh){
		updateElement(obj, refresh);
	}

	public void updateSituation(Situation obj){
		updateSituation(obj, true);
	}

}
