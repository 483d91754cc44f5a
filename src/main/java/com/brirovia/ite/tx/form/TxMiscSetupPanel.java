/*
 * Extends the shared Tx/Rx misc settings panel with three Tx-only groups: stream output path, low
 * delay mode and multicast mode. Each getter and setter delegates to its group.
 * doCommandResult2Device first lets the base class apply shared settings, then copies into an
 * ITETxDevice the Tx-only value that matches the set command. refreshIl8n relabels the three group
 * captions after the base labels.
 */
package com.brirovia.ite.tx.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.device.form.arrange.MiscGridBag;
import com.brirovia.ite.rx.form.TxRxMiscSetupPanel;
import com.brirovia.ite.tx.device.ITETxDevice;
import com.brirovia.ite.tx.misc.MulticastMode;
import com.brirovia.ite.tx.misc.VideoOutMode;
import com.brirovia.ite.tx.misc.form.LowDelayModePanel;
import com.brirovia.ite.tx.misc.form.MulticastModePanel;
import com.brirovia.ite.tx.misc.form.StreamOutputPathPanel;

public class TxMiscSetupPanel extends TxRxMiscSetupPanel
{
  final private static long serialVersionUID = 1;
  
  public StreamOutputPathPanel streamOutputPathPanel;
  public LowDelayModePanel lowDelayModePanel;
  public MulticastModePanel multicastModePanel;
  
  public TxMiscSetupPanel()
  {
    super();
    
    /*
     * streamOutputPathPanel
     */
    add(streamOutputPathPanel = new StreamOutputPathPanel("Stream Output Path"));
    /*
     * lowDelayModePanel
     */
    add(lowDelayModePanel = new LowDelayModePanel("Low Delay Mode"));
    /*
     * multicastModePanel
     */
    add(multicastModePanel = new MulticastModePanel("Multicast Mode"));
    
    // Each group gets a MiscGridBag built around its own combo box, which that group's constructor
    // has already created.
    streamOutputPathPanel.setLayout(
      new MiscGridBag(streamOutputPathPanel.cbStreamOutputPath)
    );
    lowDelayModePanel.setLayout(
      new MiscGridBag(lowDelayModePanel.cbLowDelayMode)
    );
    multicastModePanel.setLayout(
      new MiscGridBag(multicastModePanel.cbMulticastMode)
    );
  }
  
  public TxMiscSetupPanel(String caption)
  {
    // Chaining to this() builds all groups before the caption is set.
    this();
    
    setCaption(caption);
  }
  
  public VideoOutMode getVideoOutMode()
  {
    return streamOutputPathPanel.getVideoOutMode();
  }
  public void setVideoOutMode(VideoOutMode videoOutMode)
  {
    streamOutputPathPanel.setVideOutMode(videoOutMode);
  }
  /**
   * The String overloads pass text to the group's setSelected instead of an enum value.
   */
  public void setVideoOutMode(String videoOutMode)
  {
    streamOutputPathPanel.setSelected(videoOutMode);
  }
  
  public boolean getLowDelayMode()
  {
    return lowDelayModePanel.getLowDelayMode();
  }
  public void setLowDelayMode(boolean lowDelayMode)
  {
    lowDelayModePanel.setLowDelayMode(lowDelayMode);
  }
  
  public MulticastMode getMulticastMode()
  {
    return multicastModePanel.getMulticastMode();
  }
  public void setMulticastMode(MulticastMode multicastMode)
  {
    multicastModePanel.setMulticastMode(multicastMode);
  }
  public void setMulticastMode(String multicastMode)
  {
    multicastModePanel.setSelected(multicastMode);
  }
  
  protected void doCommandResult2Device(CommandPayloads cmd, ITEDevice device)
  {
    // The base call runs before the type check, so shared settings are handled even when device is
    // not an ITETxDevice.
    super.doCommandResult2Device(cmd, device);
    
    if(device instanceof ITETxDevice) {
    } else {
      return;
    }
    ITETxDevice txDevice = (ITETxDevice)device;
    
    // Ids without a case here, including those the base class handles, fall through with no
    // effect.
    switch (cmd.getCommandId())
    {
    case CommandPayloads.COMMAND_SET_VIDEO_OUT_MODE:
      txDevice.setVideoOutMode(getVideoOutMode());
      break;
    case CommandPayloads.COMMAND_SET_LOW_DELAY_MODE:
      txDevice.setLowDelayMode(getLowDelayMode());
      break;
    case CommandPayloads.COMMAND_SET_MULTICAST_MODE:
      txDevice.setMulticastMode(getMulticastMode());
      break;
    }
  }
  
  public void refreshIl8n(il8nStr il8n)
  {
    if(il8n == null)
    {
      return;
    }
    super.refreshIl8n(il8n);
    
    // The Misc Setup caption of this panel itself is set by TxParamSetup2Panel, not here.
    streamOutputPathPanel.setCaption(il8n.getString("StreamOutputPath", "Stream Output Path"));
    lowDelayModePanel.setCaption(il8n.getString("LowDelayMode", "Low Delay Mode"));
    multicastModePanel.setCaption(il8n.getString("MulticastMode", "Multicast Mode"));
  }
}
