/*
 * Shows a caption label next to a label holding the situation text. getSituation and setSituation
 * read and write that second label. refreshIl8n localizes the caption and resets the situation
 * text to the unassigned message.
 */
package com.brirovia.ite.broadcast.form;

import com.brirovia.form.il8nStr;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class BroadcastSituationCaption extends JPanel {

	private static final long serialVersionUID = 1L;
	
	public JLabel lbSituationCaption;
	public JLabel lbSituation;

	public BroadcastSituationCaption()
	{
		add( lbSituationCaption = new JLabel("Situation:"));
		add( lbSituation = new JLabel("尚未指定要廣播的情境，請先指定情境, 從情境頁次-->指定情境-->套用至廣播"));
	}

	public String getSituation() {
		return lbSituation.getText();
	}

	public void setSituation(String situation) {
		this.lbSituation.setText(situation);
	}
	
	public void refreshIl8n(il8nStr il8n)
	{
		if(il8n == null) return;
		lbSituationCaption.setText(il8n.getString("Situation", "Situation") + ":");
		
		// Calling this after setSituation replaces the assigned situation with the unassigned
		// message.
		lbSituation.setText( il8n.getString("UnassignSituationToBroadcastDescription", "尚未指定要廣播的情境，請先指定情境, 從情境頁次-->指定情境-->套用至廣播"));
		
	}
}
