/*
 * Device found by a network search, adding device state and stream type to BaseDevice. It can be
 * built from JSON through Jackson or from a raw reply byte array read at fixed offsets, and copied
 * through assign.
 */
package com.brirovia.ite.device;

import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.search.udp.SendFrame;
import com.brirovia.utility.IPBytes;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ITESearchedDevice extends BaseDevice {
    protected DeviceState deviceState = DeviceState.IDLE;
    protected StreamType streamType = StreamType.AV_OVER_UDP;

    public DeviceState getDeviceState() {
	return deviceState;
    }

    public void setDeviceState(DeviceState deviceState) {
	this.deviceState = deviceState;
    }

    public StreamType getStreamType() {
	return streamType;
    }

    public void setStreamType(StreamType streamType) {
	this.streamType = streamType;
    }

    /**
     * A null source is ignored; state and stream type are copied only from another
     * ITESearchedDevice.
     */
    public void assign(Object obj) {
	if (obj == null) {
	    return;
	}

	super.assign(obj);

	if (obj instanceof ITESearchedDevice) {
	    ITESearchedDevice srcObj = (ITESearchedDevice) obj;

	    setDeviceState(srcObj.getDeviceState());
	    setStreamType(srcObj.getStreamType());
	}
    }

    public String toString() {
	return "ITESearchedDevice=[" + super.toString()
		+ ", deviceState=" + deviceState
		+ ", streamType=" + streamType
		+ "]";
    }

    /**
     * Returns null, after a trace-level log, when the JSON can't be parsed or bound.
     */
    public static ITESearchedDevice parseJSON(String jsonStr) {
	ITESearchedDevice aResult = null;
	try {
	    ObjectMapper mapper = new ObjectMapper();
	    JsonFactory jf = new JsonFactory();
	    JsonParser jp = jf.createParser(jsonStr);
	    if (jp != null) {
		aResult = mapper.readValue(jp, ITESearchedDevice.class);
	    }

	} catch (Exception e) {
	    LOGGER.trace(e.toString(), e);
	}

	return aResult;
    }

    /**
     * Layout: name in bytes 0 to 31, IP at 32 to 35, TCP receive port at 36 and 37, two skipped
     * bytes at 38 and 39, then one byte each for type (40), state (41), stream type (42) and
     * streaming mode (43). Fewer than 44 bytes, or null, returns a device with default values.
     */
    public static ITESearchedDevice parseBytesData(byte[] datas) {
	ITESearchedDevice device = new ITESearchedDevice();

	if ((datas == null) || (datas.length < 44)) {
	    return device;
	}

	int pos = 0;
	// The whole array is passed; the base class setter decides how the name is read from it.
	device.setDeviceName(datas);

	pos += 32;
	device.setIp(IPBytes.bytes2IP(datas, pos));
	pos += 4;
	device.setTcpReceivePort(SendFrame.bytes2Short(datas, pos));
	pos += 2;

	// Ignore UDP First Stream Port and used Tcp Receive Port
	pos += 2;
	// Each byte is widened to a signed int, so any code other than 0 or 1 falls back to the enum's
	// default, here RX.
	device.setDeviceType(DeviceType.getDeviceType(datas[pos]));
	pos += 1;
	device.setDeviceState(DeviceState.getDeviceState(datas[pos]));
	pos += 1;
	device.setStreamType(StreamType.getStreamType(datas[pos]));
	pos += 1;
	device.setStreamingMode(StreamingMode.getStreamingMode(datas[pos]));

	return device;
    }
}
