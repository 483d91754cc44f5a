/*
 * Lays out the first column of Tx parameters: IP setup, per-resolution video bitrates and
 * downscale setup. Clearing and relabelling are passed down to these groups.
 */
package com.brirovia.ite.tx.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.form.DeviceIPSetupPanel;

import javax.swing.JPanel;

public class TxParamSetup1Panel extends JPanel
{
  final private static long serialVersionUID = 1;

  public DeviceIPSetupPanel deviceIPSetupPanel;
  public VideoBitratePanel videoBitratePanel;
  public DownscaleSetupPanel downscaleSetupPanel;

  public TxParamSetup1Panel()
  {
    /*
     * deviceIPSetupPanel
     */
    add(deviceIPSetupPanel = new DeviceIPSetupPanel());
    /*
     * videoBitratePanel
     */
    add(videoBitratePanel = new VideoBitratePanel());
    /*
     * downscaleSetupPanel
     */
    add(downscaleSetupPanel = new DownscaleSetupPanel());
  }

  public void emptyData()
  {
    // Only the IP and bitrate fields are blanked; the downscale combos keep their current
    // selection.
    deviceIPSetupPanel.emptyData();
    videoBitratePanel.emptyData();
  }

  public void refreshIl8n(il8nStr il8n)
  {
    if(il8n == null)
    {
      return;
    }
    deviceIPSetupPanel.refreshIl8n(il8n);
    videoBitratePanel.refreshIl8n(il8n);
    // Each child sets its own caption, so no caption is set here.
    downscaleSetupPanel.refreshIl8n(il8n);
  }
}
