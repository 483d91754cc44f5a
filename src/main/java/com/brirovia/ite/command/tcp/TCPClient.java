/*
 * A thread that opens a TCP connection, writes one byte buffer, closes the connection and reads no
 * reply. Set ip, port and buffer before start, because run reads them. Each failure is logged and,
 * when errorNotify is set, passed on as a new Exception with host, port and message.
 */
package com.brirovia.ite.command.tcp;

import com.brirovia.ite.IErrorNotify;
import com.brirovia.utility.StrUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TCPClient extends Thread{
	public static final Logger LOGGER =  LoggerFactory.getLogger(TCPClient.class.getName());
	protected IErrorNotify errorNotify;
	protected String ip="";
	protected int port;
	protected byte[] buffer;
	public TCPClient() {
		
	}
	public TCPClient(String ip,int port) {
		this();
		this.ip = ip;
		this.port = port;
	}
	
	
	public String getIP() {
		return ip;
	}
	public void setIP(String ip) {
		this.ip = ip;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	
	
	@Override
	public void run() {
		
		// A null or empty buffer opens no socket, but the caller is still told through
		// errorNotify.
		if(buffer == null || buffer.length <= 0) {
			
			String tmpStr = ip+":"+port+", "+"send buffer is null or empty.";
			LOGGER.trace(tmpStr);
			
			if(errorNotify != null) {
			errorNotify.errorNotify(new Exception(tmpStr));
			}
			return;
			
		}
		LOGGER.trace(ip+":"+port+", send buffer len:"+buffer.length+", ==>"+StrUtil.bytes2HEX(buffer));
				
		Socket socket = null;  
		try {
			socket = new Socket(ip,port);
		
		
			// The inner try keeps write failures, logged at trace, apart from connect failures,
			// which fall to the outer catch and are logged at warn.
			OutputStream output = null;
			try {
				output = socket.getOutputStream();  
		
				output.write(buffer);  
			
			}catch(IOException e) {
				String tmpStr = ip+":"+port+", "+ e.toString();
				LOGGER.trace(tmpStr,e);
			
				if(errorNotify != null) {
				errorNotify.errorNotify(new Exception(tmpStr));
				}
			}finally {
				 // output.close() has no catch of its own, so an IOException here goes to the
				 // outer catch and is reported like a connect failure.
				 if(output != null) {
			    	   output.close();
			       }
			     output=null;
			}
		}catch(IOException e) {
			String tmpStr = ip+":"+port+", "+ e.toString();
			LOGGER.warn(tmpStr,e);
			
			if(errorNotify != null) {
			errorNotify.errorNotify(new Exception(tmpStr));
			}
			
		}finally {
			 if(socket != null) {
			    	   try {
						socket.close();
					} catch (IOException e) {}
			       }
			     socket=null;
		}
		
	}
	
	
}
