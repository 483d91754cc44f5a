/*
 * Group box whose combo box lists the display text of every VideoOutMode and converts between the
 * chosen text and the enum, defaulting to LOOPTHROUGH_NETWORK when nothing matches.
 */
package com.brirovia.ite.tx.misc.form;

import com.brirovia.form.GroupBox;
import com.brirovia.ite.tx.misc.VideoOutMode;

import javax.swing.JComboBox;

public class StreamOutputPathPanel extends GroupBox {
	private static final long serialVersionUID = 1L;

	public JComboBox <String> cbStreamOutputPath;

	public StreamOutputPathPanel()
	{
		super() ;
		this.add(this.cbStreamOutputPath = new JComboBox <String>() ) ;

		for(VideoOutMode aType:VideoOutMode.values()) {
			cbStreamOutputPath.addItem(aType.toString());
		}
	}

	public StreamOutputPathPanel(final String caption)
	{
		this() ;
		this.setCaption(caption) ;
	}

	public String getSelected() {
		if (cbStreamOutputPath.getSelectedIndex() < 0) {
			return "";
		}
		return (String)cbStreamOutputPath.getSelectedItem();
	}

	/**
	 * The text must equal an item exactly; on a non-editable combo box, a string that is not
	 * listed leaves the current selection as it is.
	 */
	public void setSelected(String streamOutputPath) {
		this.cbStreamOutputPath.setSelectedItem(streamOutputPath);
	}

	public VideoOutMode getVideoOutMode() {
		return VideoOutMode.getVideoOutMode(this.getSelected());
	}

	/**
	 * Selects by display text, so a null mode throws when toString is called on it.
	 */
	public void setVideOutMode(VideoOutMode videoOutMode) {
		this.cbStreamOutputPath.setSelectedItem(videoOutMode.toString());
	}
}
