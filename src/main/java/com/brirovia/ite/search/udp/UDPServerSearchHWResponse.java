/*
 * A thread that listens on a UDP port, by default the search-result port, and passes each received
 * datagram to registered SearchResultNotify listeners on the Swing event thread. run binds the
 * socket and loops while the running flag is set and the thread is alive and not interrupted. Each
 * packet is trimmed to its received length and a copy is passed on. A socket error or any other
 * exception ends the loop, and the finally block closes the socket.
 */
package com.brirovia.ite.search.udp;

import com.brirovia.ite.device.ITESearchedDevice;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UDPServerSearchHWResponse extends Thread {
  public final static Logger LOGGER =
      LoggerFactory.getLogger(UDPServerSearchHWResponse.class.getName());

  /**
   * volatile lets a setIsRunning(false) from another thread reach the loop. Because of the
   * 5-second receive timeout, the loop notices within about five seconds even when no packets
   * arrive.
   */
  private volatile boolean isRunning = true;

  public void setIsRunning(boolean isRunning) {
    this.isRunning = isRunning;
  }

  private boolean isContinue() {
    if (isRunning
        && this.isAlive()
        && !this.isInterrupted()) {
      return true;
    } else {
      return false;
    }
  }

  private int port = ITEUDPConst.UDP_PORT_SEARCH_RESULT;
  private List<SearchResultNotify> listeners = new ArrayList<SearchResultNotify>();

  public UDPServerSearchHWResponse(int port) {
    super();
    this.port = port;
  }

  public UDPServerSearchHWResponse() {
    super();
  }

  public int getPort() {
    return port;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public void addSearchResultListener(SearchResultNotify listener) {
    // Duplicates are found with equals, so adding the same listener twice registers it only once.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  @Override
  public void run() {
    DatagramSocket socket = null;

    try {
      // If binding fails, for example because the port is already in use, the error is logged and
      // the thread ends without entering the loop.
      socket = new DatagramSocket(port);
    } catch (SocketException e1) {
      LOGGER.error(e1.toString(), e1);
      return;
    }

    if (socket != null) {
      try {
        LOGGER.debug("搜尋伺服器啟動於 : " + socket.getLocalPort() + " Port");

        final int SIZE = 8192;
        byte[] buffer = new byte[SIZE];

        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        while (isContinue()) {
          try {
            // 清空內存
            for (int i = 0; i < buffer.length; i++) {
              buffer[i] = 0;
            }
            // The timeout makes receive return at least every five seconds, and the timeout
            // exception is swallowed. This lets isContinue be checked again.
            socket.setSoTimeout(5000);
            socket.receive(packet);

            // 只取實際收到的長度
            byte[] bufferNew = Arrays.copyOf(buffer, packet.getLength());
            notifySearchResult(bufferNew);
          } catch (SocketTimeoutException e) {
            // 逾時後繼續等待
          } catch (SocketException se) {
            LOGGER.error(se.toString(), se);
            break;
          } catch (Exception e) {
            LOGGER.error(e.toString(), e);
            break;
          }
        }
        LOGGER.info(
            "udp server while end."
                + " isAlive():"
                + isAlive()
                + ", isInterrupted():"
                + isInterrupted());
      } finally {
        if (socket != null) {
          socket.close();
          socket = null;
          LOGGER.debug("server socket.closed.");
        }
      }
    }
    LOGGER.debug("udp server run end.");
  }

  private void notifySearchResult(byte[] buffer) {
    // Each queued Runnable gets its own array. All listeners in one delivery share that array, so
    // a change made by one listener is seen by the next.
    final byte[] bufferNew = Arrays.copyOf(buffer, buffer.length);

    SwingUtilities.invokeLater(
        new Runnable() {
          @Override
          public void run() {
            for (SearchResultNotify s : listeners) {
              s.notifySearchResult(bufferNew);
            }
          }
        });
  }

  public static void main(String[] args) throws Exception {
    UDPServerSearchHWResponse server = new UDPServerSearchHWResponse();
    // The demo listener decodes each reply into a SendFrame and prints it together with its
    // decoded payload. main returns right after start, and the non-daemon listener thread keeps
    // the process running.
    server.addSearchResultListener(buffer -> {
      SendFrame frame = SendFrame.toSendFrame(buffer);
      System.out.println(frame + " " + ITESearchedDevice.parseBytesData(frame.getPayloads()));
    });
    server.start();
  }
}
