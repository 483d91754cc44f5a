/*
 * Extends the shared device information panel, built with "Tx", by one encoder version row whose
 * value label shows the placeholder "-----" until setEncoderVersion fills it.
 */
package com.brirovia.ite.tx.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.form.DeviceInfoPanel;

import javax.swing.JLabel;

public class TxDeviceInfoPanel extends DeviceInfoPanel
{
  final private static long serialVersionUID = 1;
  
  public JLabel lbEncoderVersion;
  public JLabel lbEncoderVersionValue;
  
  public TxDeviceInfoPanel()
  {
    super("Tx");
    
    /*
     * lbEncoderVersion
     */
    add(lbEncoderVersion = new JLabel("Encoder Version:"));
    /*
     * lbEncoderVersionValue
     */
    add(lbEncoderVersionValue = new JLabel("-----"));
  }
  
  public void setEncoderVersion(String encoderVersion)
  {
    lbEncoderVersionValue.setText(encoderVersion);
  }
  
  public void emptyData()
  {
    super.emptyData();
    // Restores the same placeholder the constructor shows, after the base fields are cleared.
    lbEncoderVersionValue.setText("-----");
  }
  
  public void refreshIl8n(il8nStr il8n)
  {
    if(il8n == null)
    {
      return;
    }
    super.refreshIl8n(il8n);
    
    // Encoder Version
    lbEncoderVersion.setText(il8n.getString("EncoderVersion", "Encoder Version") + ":");
  }
}
