/*
 * Holds a key listener whose handler is empty, and a constructor that ignores its panel, so
 * attaching the listener changes nothing.
 */
package com.brirovia.ite.scan.form.active;

import com.brirovia.ite.scan.form.ScanOutputPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * 無用的
 * 未來要去除
 */
@Deprecated
public class ScanOutputActive {

	public ScanOutputActive(ScanOutputPanel scanOutputPanel) {
	}

	public KeyAdapter keyAdapter = new KeyAdapter() {
		@Override
		public void keyPressed(KeyEvent ke) {
		}
	};

}
