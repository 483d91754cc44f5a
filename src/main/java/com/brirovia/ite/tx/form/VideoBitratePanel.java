/*
 * Edits the video bitrate in Kbps for the FHD, HD and SD groups in three integer fields and reads
 * them back by decimal parsing. CommandResult2Device passes on only non-null set commands whose
 * command_result() is true. doCommandResult2Device then stores into an ITETxDevice the one field
 * named by the command's video group. refreshIl8n relabels the caption, the three group labels and
 * their unit labels.
 */
package com.brirovia.ite.tx.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.IntegerField;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.tx.CommandSetGroupVideoBitrate;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.tx.device.ITETxDevice;

import javax.swing.JLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoBitratePanel extends GroupBox
{
  final private static long serialVersionUID = 1;
  
  public JLabel lbFHD;
  public IntegerField txFHD;
  public JLabel lbFHDKbps;
  
  public JLabel lbHD;
  public IntegerField txHD;
  public JLabel lbHDKbps;
  
  public JLabel lbSD;
  public IntegerField txSD;
  public JLabel lbSDKbps;
  
  public VideoBitratePanel()
  {
    setCaption("Video Bitrate");
    
    /*
     * lbFHD
     */
    add(lbFHD = new JLabel("FHD:"));
    /*
     * txFHD
     */
    add(txFHD = new IntegerField());
    /*
     * lbFHDKbps
     */
    add(lbFHDKbps = new JLabel("Kbps"));
    
    /*
     * lbHD
     */
    add(lbHD = new JLabel("HD:"));
    /*
     * txHD
     */
    add(txHD = new IntegerField());
    /*
     * lbHDKbps
     */
    add(lbHDKbps = new JLabel("Kbps"));
    
    /*
     * lbSD
     */
    add(lbSD = new JLabel("SD:"));
    /*
     * txSD
     */
    add(txSD = new IntegerField());
    /*
     * lbSDKbps
     */
    add(lbSDKbps = new JLabel("Kbps"));
  }
  
  /*
   * FHD
   */
  public int getFHD()
  {
    // Integer.parseInt with radix 10 throws NumberFormatException for text such as "12a" or a
    // number beyond Integer.MAX_VALUE; "8000" gives 8000.
    return Integer.parseInt(txFHD.getText(), 10);
  }
  public void setFHD(int fhd)
  {
    // String.valueOf writes the plain decimal form, so setFHD(8000) followed by getFHD() returns
    // 8000; the HD and SD pairs work the same way.
    txFHD.setText(String.valueOf(fhd));
  }
  
  /*
   * HD
   */
  public int getHD()
  {
    return Integer.parseInt(txHD.getText(), 10);
  }
  public void setHD(int hd)
  {
    txHD.setText(String.valueOf(hd));
  }
  
  /*
   * SD
   */
  public int getSD()
  {
    return Integer.parseInt(txSD.getText(), 10);
  }
  public void setSD(int sd)
  {
    txSD.setText(String.valueOf(sd));
  }
  
  public void emptyData()
  {
    // Fields are blanked rather than set to 0, so a later read needs a value entered or set first.
    txFHD.setText("");
    txHD.setText("");
    txSD.setText("");
  }
  
  protected void doCommandResult2Device(CommandPayloads cmd, ITEDevice device)
  {
    // A non-Tx device is only logged at trace level and left unchanged.
    if(device instanceof ITETxDevice) {
    } else {
      LOGGER.trace("device is not ITETxDevice.");
      return;
    }
    ITETxDevice txDevice = (ITETxDevice)device;

    switch(cmd.getCommandId())
    {
      case CommandPayloads.COMMAND_SET_GROUP_VIDEO_BIT_RATE:
        // Any payload with the bitrate set id must be a CommandSetGroupVideoBitrate, otherwise the
        // cast throws ClassCastException.
        switch (((CommandSetGroupVideoBitrate)cmd).getVideoGroupId())
        {
          // Each group stores its own field. If the field is empty, the getter throws before the
          // device value is set.
          case FULL_HD:
            txDevice.setVideoBitrateFHD(getFHD());
            break;
          case HD:
            // For example, an HD command copies txHD into the device's HD bitrate and leaves its
            // FHD and SD bitrates as they were.
            txDevice.setVideoBitrateHD(getHD());
            break;
          case SD:
            txDevice.setVideoBitrateSD(getSD());
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }
  }

  public void CommandResult2Device(CommandPayloads cmd, ITEDevice device)
  {
    // Get commands, null commands and results where command_result() is false never reach the
    // device.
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
    setCaption(il8n.getString("VideoBitrate", "Video Bitrate"));
    
    // The unit text is looked up once and shared by all three Kbps labels.
    String kbps = il8n.getString("Kbps", "Kbps");
    
    // FHD
    lbFHD.setText(il8n.getString("FHD", "FHD") + ":");
    lbFHDKbps.setText(kbps);
    
    // HD
    lbHD.setText(il8n.getString("HD", "HD") + ":");
    lbHDKbps.setText(kbps);
    
    // SD
    lbSD.setText(il8n.getString("SD", "SD") + ":");
    lbSDKbps.setText(kbps);
  }

  public static final Logger LOGGER = LoggerFactory.getLogger(VideoBitratePanel.class.getName());
}
