/*
 * Groups the two Tx parameter columns in one captioned box and delegates clearing and relabelling
 * to both.
 */
package com.brirovia.ite.tx.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;

public class TxParamSetupPanel extends GroupBox
{
  final private static long serialVersionUID = 1;
  
  public TxParamSetup1Panel paramSetup1Panel;
  public TxParamSetup2Panel paramSetup2Panel;

  public TxParamSetupPanel()
  {
    /*
     * paramSetup1Panel
     */
    add(paramSetup1Panel = new TxParamSetup1Panel());
    /*
     * paramSetup2Panel
     */
    add(paramSetup2Panel = new TxParamSetup2Panel());
  }
  
  public TxParamSetupPanel(String caption)
  {
    this();
    
    // The caption is applied after this() has added both columns.
    setCaption(caption);
  }
  
  public void emptyData()
  {
    paramSetup1Panel.emptyData();
    paramSetup2Panel.emptyData();
  }
  
  public void refreshIl8n(il8nStr il8n)
  {
    // Its own caption is not relabelled here; TxDevicePanel sets it before calling this method.
    if(il8n == null)
    {
      return;
    }
    /*
     * paramSetup1Panel
     */
    paramSetup1Panel.refreshIl8n(il8n);
    /*
     * paramSetup2Panel
     */
    paramSetup2Panel.refreshIl8n(il8n);
  }
}
