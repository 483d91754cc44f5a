/*
 * Holds the Tx misc settings group and the shared button row of the second parameter column, and
 * forwards clearing and relabelling to them.
 */
package com.brirovia.ite.tx.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.form.ParamSetup2ButtonPanel;

import javax.swing.JPanel;

public class TxParamSetup2Panel extends JPanel
{
  final private static long serialVersionUID = 1;
  
  public TxMiscSetupPanel miscSetupPanel;
  public ParamSetup2ButtonPanel paramSetup2ButtonPanel;

  public TxParamSetup2Panel()
  {
    /*
     * miscSetupPanel
     */
    add(miscSetupPanel = new TxMiscSetupPanel("Misc Setup"));
    /*
     * paramSetup2ButtonPanel
     */
    add(paramSetup2ButtonPanel = new ParamSetup2ButtonPanel());
  }

  public void emptyData()
  {
    // Only the misc settings are reset; the button row is left as is.
    miscSetupPanel.emptyData();
  }
  
  public void refreshIl8n(il8nStr il8n)
  {
    if(il8n == null)
    {
      return;
    }
    /*
     * miscSetupPanel
     */
    miscSetupPanel.setCaption(il8n.getString("MiscSetup", "Misc Setup"));
    miscSetupPanel.refreshIl8n(il8n);
    /*
     * paramSetup2ButtonPanel
     */
    paramSetup2ButtonPanel.refreshIl8n(il8n);
  }
}
