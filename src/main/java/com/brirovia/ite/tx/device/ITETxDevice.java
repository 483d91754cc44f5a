/*
 * Holds a transmitter device's state on top of the base device: a bitrate for each video group,
 * down-scale bytes for the FHD and HD groups, the video output, low-delay and multicast modes, and
 * the encoder version. Values arrive in three ways. assign copies them from another instance,
 * parseJSON builds a new instance from JSON through Jackson, and doRefresh updates single fields
 * from a command reply after the base class has handled it. A bitrate reply is stored in the slot
 * chosen by the current videoGroupId, so that field must already name the right group when the
 * reply is processed.
 */
package com.brirovia.ite.tx.device;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.tx.CommandGetDownScaleMode;
import com.brirovia.ite.command.tx.CommandGetTxFirmwareVersion;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.tx.VideoGroupId;
import com.brirovia.ite.tx.misc.MulticastMode;
import com.brirovia.ite.tx.misc.VideoOutMode;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ITETxDevice extends ITEDevice {
    protected String encoderVersion = "";

    /**
     * There is one bitrate per group. doRefresh writes only the one that matches videoGroupId, so
     * the other two keep their last values.
     */
    protected int videoBitrateFHD = 0;
    protected int videoBitrateHD = 0;
    protected int videoBitrateSD = 0;

    /**
     * doRefresh restores these same defaults, 0x00 for FHD and 0x01 for HD, when a down-scale
     * query fails.
     */
    protected byte downscaleFHD = (byte) 0x00;
    protected byte downscaleHD = (byte) 0x01;

    protected VideoOutMode videoOutMode = VideoOutMode.LOOPTHROUGH_NETWORK;

    protected boolean lowDelayMode = false;

    protected MulticastMode multicastMode = MulticastMode.UDP;

    /**
     * SD is also the constant that VideoGroupId returns for an unknown code or name.
     */
    protected VideoGroupId videoGroupId = VideoGroupId.SD;


    public String getEncoderVersion() {
        return this.encoderVersion;
    }

    public void setEncoderVersion(String encoderVersion) {
        this.encoderVersion = encoderVersion;
    }

    public int getVideoBitrateFHD() {
        return this.videoBitrateFHD;
    }

    public void setVideoBitrateFHD(int videoBitrateFHD) {
        this.videoBitrateFHD = videoBitrateFHD;
    }

    public int getVideoBitrateHD() {
        return this.videoBitrateHD;
    }

    public void setVideoBitrateHD(int videoBitrateHD) {
        this.videoBitrateHD = videoBitrateHD;
    }

    public int getVideoBitrateSD() {
        return this.videoBitrateSD;
    }

    public void setVideoBitrateSD(int videoBitrateSD) {
        this.videoBitrateSD = videoBitrateSD;
    }

    public byte getDownscaleFHD() {
        return this.downscaleFHD;
    }

    public void setDownscaleFHD(byte downscaleFHD) {
        this.downscaleFHD = downscaleFHD;
    }

    public byte getDownscaleHD() {
        return this.downscaleHD;
    }

    public void setDownscaleHD(byte downscaleHD) {
        this.downscaleHD = downscaleHD;
    }

    public VideoOutMode getVideoOutMode() {
        return this.videoOutMode;
    }

    public void setVideoOutMode(VideoOutMode videoOutMode) {
        this.videoOutMode = videoOutMode;
    }

    public boolean isLowDelayMode() {
        return this.lowDelayMode;
    }

    public void setLowDelayMode(boolean lowDelayMode) {
        this.lowDelayMode = lowDelayMode;
    }

    public MulticastMode getMulticastMode() {
        return this.multicastMode;
    }

    public void setMulticastMode(MulticastMode multicastMode) {
        this.multicastMode = multicastMode;
    }

    public VideoGroupId getVideoGroupId() {
        return this.videoGroupId;
    }

    public void setVideoGroupId(VideoGroupId videoGroupId) {
        this.videoGroupId = videoGroupId;
    }

    /**
     * A null argument is ignored outright. A non-null object of any type is still passed to the
     * base assign, but the transmitter fields below are copied only from another ITETxDevice, and
     * the enum and String values are copied by reference.
     */
    @Override
    public void assign(Object obj) {
        if (obj == null) {
            return;
        }

        super.assign(obj);
        if (obj instanceof ITETxDevice) {
            ITETxDevice srcObj = (ITETxDevice)obj;
            this.setEncoderVersion(srcObj.getEncoderVersion());
            this.setVideoBitrateFHD(srcObj.getVideoBitrateFHD());
            this.setVideoBitrateHD(srcObj.getVideoBitrateHD());
            this.setVideoBitrateSD(srcObj.getVideoBitrateSD());
            this.setDownscaleFHD(srcObj.getDownscaleFHD());
            this.setDownscaleHD(srcObj.getDownscaleHD());
            this.setVideoOutMode(srcObj.getVideoOutMode());
            this.setLowDelayMode(srcObj.isLowDelayMode());
            this.setMulticastMode(srcObj.getMulticastMode());
            this.setVideoGroupId(srcObj.getVideoGroupId());
        }
    }

    /**
     * Produces text of the form ITETxDevice=[<base text>, videoBitrateFHD=..., ...]. Bytes are
     * widened to int, so a down-scale value of (byte)0xFF prints as -1.
     */
    @Override
    public String toString() {
        final StringBuilder aSB = new StringBuilder("ITETxDevice=[");

        aSB.append(super.toString());
        aSB.append(", ");
        aSB.append("videoBitrateFHD=");
        aSB.append(this.videoBitrateFHD);
        aSB.append(", ");
        aSB.append("videoBitrateHD=");
        aSB.append(this.videoBitrateHD);
        aSB.append(", ");
        aSB.append("videoBitrateSD=");
        aSB.append(this.videoBitrateSD);
        aSB.append(", ");
        aSB.append("downscaleFHD=");
        aSB.append(this.downscaleFHD);
        aSB.append(", ");
        aSB.append("downscaleHD=");
        aSB.append(this.downscaleHD);
        aSB.append(", ");
        aSB.append("videoOutMode=");
        aSB.append(this.videoOutMode);
        aSB.append(", ");
        aSB.append("lowDelayMode=");
        aSB.append(this.lowDelayMode);
        aSB.append(", ");
        aSB.append("multicastMode=");
        aSB.append(this.multicastMode);
        aSB.append(", ");
        aSB.append("videoGroupId=");
        aSB.append(this.videoGroupId);


        aSB.append("]");

        return aSB.toString();

    }


    /**
     * Returns null rather than throwing when parsing fails for any reason, such as malformed text
     * or, under Jackson's default settings, a property the class does not know. The cause is only
     * logged at trace level, so callers must check the result for null.
     */
    public static ITETxDevice parseJSON(String jsonStr) {
        ITETxDevice aResult = null;

        try {
            // A new mapper and factory are built on every call, so no parsing state carries over
            // between calls.
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory jf = new JsonFactory();
            JsonParser jp = jf.createParser(jsonStr);
            if (jp != null) {
                aResult = mapper.readValue(jp, ITETxDevice.class);
            }
        } catch (Exception e) {
            LOGGER.trace(e.toString(), e);
        }

        return aResult;
    }

    /**
     * Base handling runs first, so inherited fields are updated before the transmitter fields. Any
     * command not listed below reaches the default case and changes nothing here.
     */
    @Override
    protected void doRefresh(CommandPayloads cmd, String value) {
        super.doRefresh(cmd, value);
        switch (cmd.getCommandId()) {
            case CommandPayloads.COMMAND_GET_GROUP_VIDEO_BIT_RATE: // video bitrate of the current video group

                // Integer.parseInt throws NumberFormatException for text such as "" or "8M", and
                // this method does not catch it. For example, with videoGroupId set to HD and the
                // value "8000", videoBitrateHD becomes 8000 while the FHD and SD values stay as
                // they were.
                int bitrate = Integer.parseInt(value, 10);
                switch(this.videoGroupId) {
                    case FULL_HD:
                        this.setVideoBitrateFHD(bitrate);
                        break;
                    case HD:
                        this.setVideoBitrateHD(bitrate);
                        break;
                    case SD:
                        this.setVideoBitrateSD(bitrate);
                        break;
                    default:
                        break;
                }
                break;

            case CommandPayloads.COMMAND_GET_VIDEO_OUT_MODE:
                this.setVideoOutMode(VideoOutMode.getVideoOutMode(value));
                break;

            case CommandPayloads.COMMAND_GET_VIDEO_DOWN_SCALE_MODE:
                // The bytes are read only when the reply succeeded and is a
                // CommandGetDownScaleMode. A failed reply restores the field defaults, while a
                // successful reply of another class leaves both bytes as they were.
                if (cmd.command_result()) {
                    if (cmd instanceof CommandGetDownScaleMode) {
                        CommandGetDownScaleMode command = (CommandGetDownScaleMode) cmd;
                        this.setDownscaleFHD(command.command_value_fhd());
                        this.setDownscaleHD(command.command_value_hd());
                    }
                } else {
                    this.setDownscaleFHD((byte)0x00);
                    this.setDownscaleHD((byte)0x01);
                }
                break;

            case CommandPayloads.COMMAND_GET_TX_FIRMWARE_VERSION:
                // Both versions come from this one reply object, not from value: the transmitter
                // firmware goes to the inherited version through setVersion, and the encoder
                // firmware goes to encoderVersion.
                if (cmd instanceof CommandGetTxFirmwareVersion) {
                    CommandGetTxFirmwareVersion command = (CommandGetTxFirmwareVersion) cmd;

                    this.setVersion(command.command_value_tx_firmware_version());
                    this.setEncoderVersion(command.command_value_encoder_firmware_version());
                }
                break;

            case CommandPayloads.COMMAND_GET_LOW_DELAY_MODE:
                // The reply value "1" means on; any other text, including "", sets low delay off.
                this.setLowDelayMode("1".equals(value));
                break;

            case CommandPayloads.COMMAND_GET_MULTICAST_MODE:
                this.setMulticastMode(MulticastMode.getMulticastMode(value));
                break;

            default:
                // do nothing
                break;
        }

    }

}
