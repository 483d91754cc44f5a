/*
 * Holds the Apply handler for the Rx exchange form. When the Apply action fires, the handler
 * passes the vector behind the panel's broadcast Rx device table to the ITE instance.
 */
package com.brirovia.ite.rx.exchange.form.active;

import com.brirovia.ite.ITE;
import com.brirovia.ite.rx.exchange.form.RxExchangePanel;
import com.brirovia.ite.situation.form.active.SituationSetActive;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RxExchangeActive {

	public static final Logger LOGGER = LoggerFactory.getLogger(SituationSetActive.class.getName());

	private ITE ite;
	private RxExchangePanel rxExchangePanel;

	public RxExchangeActive(ITE ite, final RxExchangePanel rxExchangePanel) {
		this.ite = ite;
		this.rxExchangePanel = rxExchangePanel;
	}

	/**
	 * The table's vector is read when the click happens, so Apply uses whatever rows the table
	 * holds at that moment.
	 */
	public ActionListener alApply = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
			ite.applyBroadcastDevices(rxExchangePanel.broadcastRxDeviceTablePanel.vector);
		}
	};

}
