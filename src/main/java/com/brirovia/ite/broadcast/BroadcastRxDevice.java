/*
 * Extends a receiver device with a reference to a transmitter device. assign, which the copy
 * constructor also uses, copies the inherited state and then that reference. parseJSON builds an
 * instance from a JSON string using Jackson.
 */
package com.brirovia.ite.broadcast;

import com.brirovia.ite.rx.device.ITERxDevice;
import com.brirovia.ite.tx.device.ITETxDevice;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

public class BroadcastRxDevice extends ITERxDevice
{
	protected ITETxDevice txDevice;
	
	public BroadcastRxDevice() {}
	
	/**
	 * After this call, the copy and src hold the same ITETxDevice reference.
	 */
	public BroadcastRxDevice(BroadcastRxDevice src) {
		this();
		
		assign(src);
	}


	public ITETxDevice getTxDevice() {
		return txDevice;
	}
	public void setTxDevice(ITETxDevice txDevice) {
		this.txDevice = txDevice;
	}
	
	@Override
	public void assign(Object obj)
	{
		// A null source leaves this object unchanged; other types get only the inherited fields
		// copied.
		if(obj == null) return;
		
		super.assign(obj);
		if(obj instanceof BroadcastRxDevice)
		{
			BroadcastRxDevice srcObj = (BroadcastRxDevice) obj;
			setTxDevice(srcObj.txDevice);
		}
	}
	
	@Override
	public String toString()
	{
		return "BroadcastRxDevice=[" + super.toString() + ", TxDevice=" + txDevice + "]";
	}
	
	/**
	 * Returns null when parsing or mapping fails. The exception is logged only at trace level
	 * through the inherited LOGGER.
	 */
	public static BroadcastRxDevice parseJSON(String jsonStr)
	{
		BroadcastRxDevice aResult = null;
		try
		{
			ObjectMapper mapper = new ObjectMapper();
			
	        JsonFactory jf = new JsonFactory();
	        
	        JsonParser jp = jf.createParser(jsonStr);	        
	        if(jp != null)
	        {
	        	aResult = mapper.readValue(jp, BroadcastRxDevice.class);
	        }
		}
		catch(Exception e)
		{
			LOGGER.trace(e.toString(), e);
		}
		
		return aResult;
	}
	
	
}
