/*
 * Lets the user pick how Full HD and HD video is scaled down, converts each selection to and from
 * the byte code a Tx device record keeps, and copies both codes into that record when a downscale
 * mode set command comes back with a true result. CommandResult2Device filters the command, and
 * doCommandResult2Device does the write. refreshIl8n relabels the caption and both labels.
 */
package com.brirovia.ite.tx.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.tx.device.ITETxDevice;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownscaleSetupPanel extends GroupBox
{
  final private static long serialVersionUID = 1;
  
  public JLabel lbFHD;
  public JComboBox<String> cbFHD;
  
  public JLabel lbHD;
  public JComboBox<String> cbHD;
  
  public DownscaleSetupPanel()
  {
    setCaption("Downscale Setup");
    
    /*
     * lbFHD
     */
    add(lbFHD = new JLabel("Full HD:"));
    /*
     * cbFHD
     */
    add(cbFHD = new JComboBox<String>());
    // Item order is the encoding, since getFHD returns the position: "Full HD --> SD" is sent as
    // 2.
    cbFHD.addItem("Full HD");
    cbFHD.addItem("Full HD --> HD");
    cbFHD.addItem("Full HD --> SD");
    
    /*
     * lbHD
     */
    add(lbHD = new JLabel("HD:"));
    /*
     * cbHD
     */
    add(cbHD = new JComboBox<String>());
    cbHD.addItem("HD");
    cbHD.addItem("HD --> SD");
  }
  
  /*
   * FHD
   */
  public byte getFHD()
  {
    return (byte)cbFHD.getSelectedIndex();
  }
  public void setFHD(byte index)
  {
    // Swing rejects an index below -1 or above 2 with IllegalArgumentException.
    cbFHD.setSelectedIndex(index);
  }
  
  /*
   * HD: combo index 1 ("HD --> SD") maps to device value 2, otherwise 1
   */
  public byte getHD()
  {
    int index = cbHD.getSelectedIndex();
    if(index == 1)
    {
      return 2;
    }
    else
    {
      return 1;
    }
  }
  /**
   * Any value other than 2 shows "HD": setHD(5) selects index 0, and getHD then reports 1.
   */
  public void setHD(byte index)
  {
    if(index == 2)
    {
      cbHD.setSelectedIndex(1);
    }
    else
    {
      cbHD.setSelectedIndex(0);
    }
  }
  
  protected void doCommandResult2Device(CommandPayloads cmd, ITEDevice device)
  {
    if(device instanceof ITETxDevice) {
    } else {
      LOGGER.trace("device is not ITETxDevice.");
      return;
    }
    ITETxDevice txDevice = (ITETxDevice)device;

    switch(cmd.getCommandId())
    {
      case CommandPayloads.COMMAND_SET_VIDEO_DOWN_SCALE_MODE:
        // Both codes come from the current selections, not from the command, so the combos must
        // still show what was sent.
        txDevice.setDownscaleFHD(getFHD());
        txDevice.setDownscaleHD(getHD());
        break;
      default:
        break;
    }
  }

  public void CommandResult2Device(CommandPayloads cmd, ITEDevice device)
  {
    // Only a non-null set command whose command_result() is true updates the device.
    if(cmd != null)
    {
      if(!cmd.isGetCommand())
      {
        if(cmd.command_result())
        {
          doCommandResult2Device(cmd, device);
        }
      }
    }
  }
  
  public void refreshIl8n(il8nStr il8n)
  {
    if(il8n == null)
    {
      return;
    }
    setCaption(il8n.getString("DownscaleSetup", "Downscale Setup"));
    
    // Full HD
    lbFHD.setText(il8n.getString("FullHD", "Full HD") + ":");
    
    // HD
    lbHD.setText(il8n.getString("HD", "HD") + ":");
  }

  public static final Logger LOGGER = LoggerFactory.getLogger(DownscaleSetupPanel.class.getName());
}
