/*
 * Deprecated editor for Situation names, with a text field for input, New, Modify and Del buttons
 * that start disabled, and a single-selection SituationListPanel. Callers update the buttons
 * through refreshBtnEnable and translate labels through refreshIl8n.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

@Deprecated
public class SituationSetPanel extends GroupBox {
	private static final long serialVersionUID = 1L;

	public JTextField txSituation;
	public JButton btnNewSituation;
	public JButton btnModifySituation;
	public JButton btnDelSituation;
	public SituationListPanel listPanel;

	public SituationSetPanel(){
		super();

		add(txSituation = new JTextField());
		add(btnNewSituation = new JButton("New"));
		add(btnModifySituation = new JButton("Modify"));
		add(btnDelSituation = new JButton("Del"));
		add(listPanel = new SituationListPanel("Situation"));
		// Single selection means getSelectedIndex below refers to the only selected row.
		listPanel.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listPanel.sp.setPreferredSize(new Dimension(200, 350));

		btnNewSituation.setEnabled(false);
		btnModifySituation.setEnabled(false);
		btnDelSituation.setEnabled(false);
	}

	public String getInputSituation(){
		return txSituation.getText();
	}

	public void refresh(){
		listPanel.refresh();
	}

	/**
	 * Enables Modify and Del together only while a list row is selected (index 0 or more); New
	 * keeps its state.
	 */
	public void refreshBtnEnable(){

		btnModifySituation.setEnabled((listPanel.list.getSelectedIndex() >= 0));
		btnDelSituation.setEnabled(btnModifySituation.isEnabled());
	}

	/**
	 * The text field is not touched; only the button labels and the list caption are translated.
	 */
	public void refreshIl8n(il8nStr il8n){
		if(il8n == null){
			return;
		}
		btnNewSituation.setText(il8n.getString("New", "New"));
		btnModifySituation.setText(il8n.getString("Modify", "Modify"));
		btnDelSituation.setText(il8n.getString("Del", "Del"));
		listPanel.setCaption(il8n.getString("Situation", "Situation"));
	}
}
