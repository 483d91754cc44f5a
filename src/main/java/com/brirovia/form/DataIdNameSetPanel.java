/*
 * Combines a name text field, New, Modify and Del buttons and a DataIdNameListPanel into one
 * editing panel; the buttons start disabled and are enabled by the caller or by refreshBtnEnable.
 */
package com.brirovia.form;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class DataIdNameSetPanel extends GroupBox {

	private static final long serialVersionUID = 1L;

	public JTextField txName;
	public JButton          btnNewName;
	public JButton          btnModifyName;
	public JButton          btnDelName;
	public DataIdNameListPanel  listPanel;
	
	public DataIdNameSetPanel(String caption) {
		super();
        this.add(this.txName=new JTextField());
		this.add(this.btnNewName=new JButton("New"));
		this.add(this.btnModifyName=new JButton("Modify"));
		this.add(this.btnDelName=new JButton("Del"));
		this.add(this.listPanel=new DataIdNameListPanel(caption));
		// Single selection matters because refreshBtnEnable and getSelected work with one selected
		// row.
		this.listPanel.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.listPanel.sp.setPreferredSize(new Dimension(200,350));
		this.btnNewName.setEnabled(false); //New
		this.btnModifyName.setEnabled(false); //Modify
		this.btnDelName.setEnabled(false); //Del
	}
	
	public DataIdNameSetPanel() {
		this("");
	}

	public String getInputName() {
        return this.txName.getText();
	}
	
	public void refresh() {
		this.listPanel.refresh();
	}
	
	public void refreshBtnEnable() {
		// Modify and Del are enabled together only while a row is selected; New is left as it is.
		this.btnModifyName.setEnabled(this.listPanel.list.getSelectedIndex() >= 0);
		this.btnDelName.setEnabled(this.btnModifyName.isEnabled());
	}

	public void focusInputName() {
		this.txName.grabFocus();
		this.txName.requestFocus();	}

	public void refreshIl8n(il8nStr il8n) {
		// A null il8n leaves the button labels unchanged.
		if (il8n==null) return;
        this.btnNewName.setText(il8n.getString("New","New"));
        this.btnModifyName.setText(il8n.getString("Modify","Modify"));
        this.btnDelName.setText(il8n.getString("Del","Del"));
		
	}
}
