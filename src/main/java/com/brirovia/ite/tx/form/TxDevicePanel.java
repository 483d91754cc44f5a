/*
 * Stacks the Tx device selector, the Tx information panel and the parameter setup group, and
 * forwards clearing and relabelling to them.
 */
package com.brirovia.ite.tx.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.DeviceType;
import com.brirovia.ite.device.form.DeviceSelectPanel;

import javax.swing.JPanel;

public class TxDevicePanel extends JPanel
{
  final private static long serialVersionUID = 1;

  public DeviceSelectPanel deviceSelectPanel;
  public TxDeviceInfoPanel deviceInfoPanel;
  public TxParamSetupPanel paramSetupPanel;

  public TxDevicePanel()
  {
    /*
     * deviceSelectPanel
     */
    add(deviceSelectPanel = new DeviceSelectPanel(DeviceType.TX));
    /*
     * deviceInfoPanel
     */
    add(deviceInfoPanel = new TxDeviceInfoPanel());
    /*
     * paramSetupPanel
     */
    add(paramSetupPanel = new TxParamSetupPanel("Parameter Setup"));
  }

  public void emptyData()
  {
    // The selector is not touched here; only the information and parameter panels are reset.
    deviceInfoPanel.emptyData();
    paramSetupPanel.emptyData();
  }

  public void refreshIl8n(il8nStr il8n)
  {
    if(il8n == null)
    {
      return;
    }
    deviceSelectPanel.refreshIl8n(il8n);
    deviceInfoPanel.refreshIl8n(il8n);
    // TxParamSetupPanel.refreshIl8n relabels only its children, so the group's own caption is set
    // here before delegating.
    paramSetupPanel.setCaption(il8n.getString("ParameterSetup", "Parameter Setup"));
    paramSetupPanel.refreshIl8n(il8n);
  }
}
