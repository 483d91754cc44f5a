/*
 * A command-line sender for an unfiltered device search. main takes an optional broadcast address
 * from args[0] and a sender IP from args[1], and sets the reply port. It then builds the query
 * payload with all three checks turned off, starts the sending thread and prints the frame.
 */
package com.brirovia.ite.search.udp;

public class UDPClientSearchHW1 extends UDPClientConfig {

  public UDPClientSearchHW1() {
    super();
  }

  public UDPClientSearchHW1(String broadcastIP) {
    super(broadcastIP, ITEUDPConst.UDP_PORT_SEARCH);
  }

  public static void main(String[] args) throws Exception {
    // 設定連線
    UDPClientSearchHW1 client = new UDPClientSearchHW1();
    client.setBroadcastIP(args.length > 0 ? args[0] : "192.168.55.255");
    client.setBroadcastPort(ITEUDPConst.UDP_PORT_SEARCH);

    // 取得部份封包內容， 並設定之
    SendFrame sendFrame = client.getSendFrame();
    String ip = args.length > 1 ? args[1] : "192.168.55.127";
    sendFrame.setSenderIP(ip);
    sendFrame.setSenderPort(ITEUDPConst.UDP_PORT_SEARCH_RESULT);

    // 判斷，發送搜尋廣播封包中，針對設備類型，需要以何方式，進行是否詳細比對
    sendFrame.command_queryDevice(
        false,
        0, // 設定不需要檢查設備類型
        false,
        (short) 0, // 設定不需要檢查群組
        false,
        ""); // 設定不需要檢查設備位址

    client.start();

    // 顯示送出去的封包內容
    sendFrame = client.getSendFrame();
    System.out.println(sendFrame);
  }
}
