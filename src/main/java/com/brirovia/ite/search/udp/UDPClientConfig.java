/*
 * A thread that sends one UDP datagram holding sendFrame's bytes to broadcastIP:broadcastPort. The
 * default is the all-ones broadcast address on the search port. Callers fill the frame through
 * getSendFrame before start(). run then serializes it, sends it once on a temporary
 * broadcast-enabled socket that is closed afterwards, and logs any failure.
 */
package com.brirovia.ite.search.udp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UDPClientConfig extends Thread {
  public final static Logger LOGGER =
      LoggerFactory.getLogger(UDPClientConfig.class.getName());

  protected String broadcastIP = "255.255.255.255";
  protected int broadcastPort = ITEUDPConst.UDP_PORT_SEARCH;
  protected SendFrame sendFrame = new SendFrame();

  public UDPClientConfig() {
    super();
  }

  public UDPClientConfig(String broadcastIP, int broadcastPort) {
    this();
    this.broadcastIP = broadcastIP;
    this.broadcastPort = broadcastPort;
  }

  public String getBroadcastIP() {
    return broadcastIP;
  }

  public void setBroadcastIP(String broadcastIP) {
    this.broadcastIP = broadcastIP;
  }

  public int getBroadcastPort() {
    return broadcastPort;
  }

  public void setBroadcastPort(int broadcastPort) {
    this.broadcastPort = broadcastPort;
  }

  public SendFrame getSendFrame() {
    return sendFrame;
  }

  public void run() {
    LOGGER.trace("broadcast to " + broadcastIP + ":" + broadcastPort);
    // This call sits outside the try block. toByte returns null when the frame has no payload, so
    // the frame must have a payload before the thread starts.
    byte[] buffer = sendFrame.toByte();
    try {
      InetAddress server = InetAddress.getByName(broadcastIP);
      DatagramPacket packet = new DatagramPacket(buffer, buffer.length, server, broadcastPort);
      try (DatagramSocket socket = new DatagramSocket()) {
        socket.setBroadcast(true);
        socket.connect(server, broadcastPort);
        socket.send(packet);
      }
    } catch (Exception e) {
      LOGGER.warn(e.toString(), e);
    }
  }
}
