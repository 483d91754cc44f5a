/*
 * Misc setup group for Rx devices. It keeps the base Tx/Rx fields (baud rate, group ID, streaming
 * mode, MAC address, device name) and adds an image frame (TV wall) setting panel. The TV wall
 * getters and setters pass straight through to that panel. Emptying, command results and language
 * refreshes first run the base class step and then the added panel's step.
 */
package com.brirovia.ite.rx.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.rx.misc.TVWallMode;
import com.brirovia.ite.rx.misc.form.TVWallSettingPanel;
import com.brirovia.ite.rx.misc.form.arrange.TVWallSettingGridBag;
import com.brirovia.utility.StrUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RxMiscSetupPanel extends TxRxMiscSetupPanel {

	private static final long serialVersionUID = 1L;
	public static final Logger LOGGER = LoggerFactory.getLogger(RxMiscSetupPanel.class.getName());

	public TVWallSettingPanel tvWallSettingPanel;

	public RxMiscSetupPanel() {
		super();

		add(tvWallSettingPanel = new TVWallSettingPanel("Image frame Setting"));
		new TVWallSettingGridBag(tvWallSettingPanel);
	}

	public RxMiscSetupPanel(String caption) {
		// this() builds all child panels before the caption is set.
		this();
		setCaption(caption);
	}

	public TVWallMode getTVWallMode() {
		return tvWallSettingPanel.getTVWallMode();
	}

	public void setTVWallMode(TVWallMode tvWallMode) {
		tvWallSettingPanel.setTVWallMode(tvWallMode);
	}

	public int getTVWallX() {
		return tvWallSettingPanel.getTVWallX();
	}

	public void setTVWallX(int tvWallX) {
		tvWallSettingPanel.setTVWallX(tvWallX);
	}

	public int getTVWallY() {
		return tvWallSettingPanel.getTVWallY();
	}

	public void setTVWallY(int tvWallY) {
		tvWallSettingPanel.setTVWallY(tvWallY);
	}

	public int getTVWallWidth() {
		return tvWallSettingPanel.getTVWallWidth();
	}

	public void setTVWallWidth(int tvWallWidth) {
		tvWallSettingPanel.setTVWallWidth(tvWallWidth);
	}

	public int getTVWallHeight() {
		return tvWallSettingPanel.getTVWallHeight();
	}

	public void setTVWallHeight(int tvWallHeight) {
		tvWallSettingPanel.setTVWallHeight(tvWallHeight);
	}

	public void emptyData() {
		super.emptyData();

		tvWallSettingPanel.emptyData();
	}

	protected void doCommandResult2Device(CommandPayloads cmd, ITEDevice dev) {
		super.doCommandResult2Device(cmd, dev);

		// The switch has only a default case, so every command result is written to the device by
		// the base class call above.
		switch (cmd.getCommandId()) {
		default:
			break;

		}
	}

	public void refreshIl8n(il8nStr sl) {
		if (sl == null) {
			return;
		}

		super.refreshIl8n(sl);

		// The lookup key is the runtime class name plus ".Caption", for example
		// "TVWallSettingPanel.Caption" for a plain TVWallSettingPanel. A subclass of that panel
		// would look up a different key.
		String clsName = tvWallSettingPanel.getClass().getSimpleName();
		if (!StrUtil.isEmpty(tvWallSettingPanel.getCaption())) {
			tvWallSettingPanel.setCaption(sl.getString(clsName + ".Caption", "Image frame Setting"));
		}
		tvWallSettingPanel.refreshIl8n(sl);
	}

}
