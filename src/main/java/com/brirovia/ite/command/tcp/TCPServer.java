/*
 * Listens on a TCP port, 8001 unless set, and treats each accepted connection as one whole result.
 * It reads until the peer closes its side, then hands the bytes to every registered listener on
 * the Swing event thread. Connections are served one at a time on this thread, so a slow sender
 * holds up the rest.
 */
package com.brirovia.ite.command.tcp;

import com.brirovia.utility.StrUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TCPServer extends Thread {
	public static final Logger LOGGER = LoggerFactory.getLogger(TCPServer.class.getName());

	/**
	 * Cleared by setIsRunning(false). The flag is only checked between connections, so a blocked
	 * accept() keeps waiting until the next client connects.
	 */
	private volatile boolean isRunning = true;

	public void setIsRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	/**
	 * Also false once the thread is interrupted. isAlive() is true while run executes on this same
	 * thread.
	 */
	private boolean isContinue() {
		if (!isRunning) {
			return false;
		}
		if (!isAlive() || isInterrupted()) {
			return false;
		}
		return true;
	}

	private int port = 8001;

	public TCPServer(int port) {
		this.port = port;
	}

	public TCPServer() {
		this(8001);
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	private List<CommandResultNotify> listeners = new ArrayList<CommandResultNotify>();

	public void addResultListener(CommandResultNotify listener) {
		// Uses contains, so a listener equal to one already added is skipped.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void run() {

		ServerSocket serverSocket = null;
		try {
			serverSocket = new ServerSocket(port);
			LOGGER.debug("TCP Server start on: "+serverSocket.getLocalPort()+" Port");
			while (isContinue()) {
				Socket clientSocket = serverSocket.accept();
				LOGGER.trace("connection:"+clientSocket.getRemoteSocketAddress());
				DataInputStream input = null;
				try {
					input = new DataInputStream(clientSocket.getInputStream());
					
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					 byte[] inBuf = new byte[1024]; 
				        int s;
				        // Reads in 1024-byte chunks until end of stream, so a sender that never
				        // closes its side keeps the server here. A peer that closes at once still
				        // produces a delivered zero-length result.
				        while ((s = input.read(inBuf)) != -1) {       
				             baos.write(inBuf, 0, s);     
				         }             
				         byte[] result =   baos.toByteArray(); 
				         
					LOGGER.trace("result buffer len:"+result.length+", ==>"+StrUtil.bytes2HEX(result));
					notifyCommandResult(result);
				} catch (IOException e) {
					LOGGER.warn(e.toString(), e);
				} finally {
					if (input != null) {
						try {
							input.close();
						} catch (IOException e) {
						}
						input = null;
					}
					if (clientSocket != null && !clientSocket.isClosed()) {
						try {
							clientSocket.close();
						} catch (Exception e2) {
						}
						clientSocket = null;
					}
				}
			}
		} catch (IOException e) {
			LOGGER.error(e.toString(), e);
		} finally {
			if (serverSocket != null) {
				try {
					serverSocket.close();
				} catch (IOException e) {
				}
				serverSocket = null;
			}
		}
		LOGGER.debug("TCP Server run end.");

	}

	private void notifyCommandResult(byte[] buffer) {

        // Copies the bytes before queuing, so later changes to the caller's array don't reach the
        // listeners. All listeners share this one copy.
        final byte[] bufferNew = Arrays.copyOf(buffer, buffer.length);
        
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
        		for (CommandResultNotify s : listeners) {
        			s.notifyCommandResult(bufferNew);
        		}
            }
        });
	}

	public static void main(String[] args) throws Exception {
		TCPServer server = new TCPServer();
		server.start();
	}

}
