package com.brirovia.ite.device.misc.form;

import com.brirovia.form.GroupBox;
import com.brirovia.ite.device.StreamingMode;

import javax.swing.JComboBox;

/**
 * Device 설정 > Streaming Mode 설정 Panel.
*/
public class StreamingModePanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	
	public JComboBox<String> cbStreamingMode;
	
	/**
	 * 생성자. Streaming Mode 선택 Combo Box 생성
	 */
	public StreamingModePanel() {
		add(cbStreamingMode = new JComboBox<String>());
		
		// Items are added in StreamingMode.values() order; the first one added becomes the initial
		// selection.
		for (StreamingMode sm : StreamingMode.values()) {
			cbStreamingMode.addItem(sm.toString());
		}
	}
	
	/**
	 * 생성자.
	 * @param caption GroupBox 캡션
	 */
	public StreamingModePanel(String caption) {
		this();
		setCaption(caption);
	}
	
	/**
	 * Get Selected Streaming Mode. Combo box 선택 값 읽기용.
	 * @return Streaming Mode String Value
	 */
	public String getSelected() {
		// This returns "" when nothing is selected, and that value is passed on to
		// getStramingMode.
		return cbStreamingMode.getSelectedIndex() < 0 ? "" : (String)cbStreamingMode.getSelectedItem();
	}
	
	/**
	 * Set Selected Streaming Mode. Combo box 선택 값 설정용.
	 * @param streamingMode Sreaming Mode 값
	 */
	public void setSelected(String streamingMode) {
		// On a non-editable combo box, a string that is not in the list leaves the selection
		// unchanged.
		cbStreamingMode.setSelectedItem(streamingMode);
	}
	
	/**
	 * Get Streaming Mode
	 * @return Streaming Mode
	 */
	public StreamingMode getStreamingMode() {
		return StreamingMode.getStramingMode(getSelected());
	}
	
	/**
	 * Set Streaming Mode
	 * @param streamingMode Streaming Mode
	 */
	public void setStreamingMode(StreamingMode streamingMode) {
		// streamingMode must not be null, because toString() is called on it.
		cbStreamingMode.setSelectedItem(streamingMode.toString());
	}
}
