/*
 * Builds and parses the search broadcast frame. The frame is a 20-byte header, then the payload
 * bytes, then one payload checksum byte. The header holds an 8-byte command text, the sender IPv4
 * address, the sender port, a sync byte, the command id, the payload length and a header checksum.
 * command_queryDevice sets commandId and fills a 10-byte payload. toByte lays out the whole frame
 * and writes both checksums back into their fields. toSendFrame reads a received buffer into a new
 * frame without checking either checksum. The static helpers move shorts and ints into and out of
 * byte arrays and sum byte ranges for the checksums.
 */
package com.brirovia.ite.search.udp;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.utility.IPAddressValidator;
import com.brirovia.utility.IPBytes;
import com.brirovia.utility.IntUtil;
import com.brirovia.utility.StrUtil;

/**
 * 要傳送的廣播封包格式
 *
 */
public class SendFrame extends CommandPayloads {
  private static final String IPTV_CMD = "IPTV_CMD";
  /**
   * The command text takes a fixed 8-byte slot at offsets 0–7; "IPTV_CMD" is exactly eight
   * characters and fills it.
   */
  private static final byte IPTV_CMD_SIZE = 8;

  private static final byte SYNC_WORD = 0x74;

  public static final short COMMAND_DEV_INFO_QUERY = 0xFE;

  public static final short COMMAND_DEV_INFO_QUERY_RET = 255;

  /**
   * Header offsets: 0–7 text, 8–11 IP, 12–13 port, 14 sync, 15–16 command id, 17–18 length, 19
   * header checksum. The payload starts at 20.
   */
  private static final int HEADER_SIZE = 20;

  private String commandSyncWord = IPTV_CMD;
  private String senderIP = ""; // 例如："192.168.33.88"
  private short senderPort = ITEUDPConst.UDP_PORT_SEARCH_RESULT;
  private byte syncWord = SYNC_WORD;
  private byte headerChecksum = 0; // 不用準備計算此值，toByte() 會幫忙計算
  private byte payloadChecksum = 0; // 不用準備計算此值，toByte() 會幫忙計算

  public SendFrame() {
    super();
  }

  public SendFrame(String senderIP, short senderPort) {
    super();
    this.senderIP = senderIP;
    this.senderPort = senderPort;
  }

  public String getCommandSyncWord() {
    return commandSyncWord;
  }

  public void setCommandSyncWord(String cmd) {
    this.commandSyncWord = cmd;
  }

  public String getSenderIP() {
    return senderIP;
  }

  public void setSenderIP(String ip) {
    this.senderIP = ip;
  }

  public short getSenderPort() {
    return senderPort;
  }

  public void setSenderPort(short port) {
    this.senderPort = port;
  }

  public byte getSyncWord() {
    return syncWord;
  }

  public void setSyncWord(byte syncWord) {
    this.syncWord = syncWord;
  }

  public byte getHeaderChecksum() {
    return headerChecksum;
  }

  public void setHeaderChecksum(byte checksum) {
    this.headerChecksum = checksum;
  }

  public static byte getHeaderChecksum(byte[] buffer) {
    // The end index is inclusive, so this sums offsets 15 through 18: the command id and length
    // fields. The checksum itself, at 19, is not summed.
    return getChecksum(buffer, 15, 18); // 第 15 至 18 byte
  }

  public byte getPayloadChecksum() {
    return payloadChecksum;
  }

  public void setPayloadChecksum(byte checksum) {
    this.payloadChecksum = checksum;
  }

  public static byte getPayloadChecksum(byte[] buffer) {
    // This covers offset 20 up to the second-to-last byte, because the last byte is the payload
    // checksum. For a 31-byte frame it sums offsets 20–29.
    return getChecksum(buffer, HEADER_SIZE, buffer.length - 2); // buffer 第 20 byte 至第 buffer.length - 2
  }

  public void assign(Object src) {
    if (src == null) {
      return;
    }

    super.assign(src);
    if (src instanceof SendFrame) {
      SendFrame obj = (SendFrame) src;

      this.setCommandSyncWord(obj.getCommandSyncWord());
      this.setSenderIP(obj.getSenderIP());
      this.setSenderPort(obj.getSenderPort());
      this.setSyncWord(obj.getSyncWord());
      this.setHeaderChecksum(obj.getHeaderChecksum());
      this.setPayloadChecksum(obj.getPayloadChecksum());
    }
  }

  public String toString() {
    super.toString();
    return "SendFrame=["
        + "commandSyncWord="
        + commandSyncWord
        + ", senderIP="
        + senderIP
        + ", senderPort="
        + senderPort
        + ", syncWord="
        + syncWord
        + ", commandId="
        + commandId
        + "("
        + String.format("0x%x", commandId)
        + ")"
        + ", payloadSize="
        + payloadSize
        + ", headerChecksum="
        + headerChecksum
        + ", payloadChecksum="
        + payloadChecksum
        + "]";
  }

  public boolean isQueryDeviceCommand() {
    // This is true only for id 255. A frame built by command_queryDevice carries 0xFE (254), so it
    // returns false.
    if (this.commandId == COMMAND_DEV_INFO_QUERY_RET) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 建立查詢設備訊息，查詢設備時，可設定限制查詢設備類型，或是群組，或是某一台 IP 裝置
   *
   * @param checkDeviceType boolean, 是否要確認設備類型
   * @param deviceTypeRule int, 要確認的設備類型
   * @param checkGroupId boolean, 是否要查詢某一群組內之設備
   * @param groupId short, 查詢的群組 ID
   * @param checkDeviceIP boolean, 是否要查詢特定 IP 之裝置是否存在
   * @param deviceIP String，查詢的目標設備 IP
   */
  public void command_queryDevice(
      boolean checkDeviceType,
      int deviceTypeRule,
      boolean checkGroupId,
      short groupId,
      boolean checkDeviceIP,
      String deviceIP) {
    commandId = COMMAND_DEV_INFO_QUERY;

    // Payload layout: 0 type flag, 1 type, 2 group flag, 3–4 group id, 5 IP flag, 6–9 IPv4
    // address. When a check is turned off, its value bytes are not written here and keep whatever
    // initialPayloads left in them.
    initialPayloads(10);

    // 判斷，發送搜尋廣播封包中，是否需要確認設備類型
    if (checkDeviceType) { // 需要回報特定設備類型
      payloads[0] = 0x01; // 需要確認機器類型(高字節為是否需要確認Ture或False)
      // The cast keeps only the low 8 bits, so a rule of 0x1A3 is sent as 0xA3.
      payloads[1] = (byte) deviceTypeRule; // 回報特定設備類型
    } else { // 需要回報所有設備類型
      payloads[0] = 0x00; // 不需要確認機器類型(高字節為是否需要確認Ture或False)
    }

    // 判斷，發送搜尋廣播封包中，是否需要確認群組
    if (checkGroupId) { // 需要確認群組
      payloads[2] = 0x01; // 需要確認群組(高字節為是否需要確認Ture或False)
      short2Bytes(groupId, payloads, 3); // 指定查詢哪一個群組
    } else { // 不需要確認群組
      payloads[2] = 0x00; // 不需要確認群組(高字節為是否需要確認Ture或False)
    }

    // 判斷，發送搜尋廣播封包中，是否需要確認某一設備是否存在
    if (checkDeviceIP) { // 需要確認某一設備是否存在
      payloads[5] = 0x01; // 需要確認設備 (高字節為是否需要確認Ture或False)
      // If deviceIP is empty or not a valid address, byte 5 still holds 1 but bytes 6–9 are left
      // as they were.
      if (!StrUtil.isEmpty(deviceIP)) {
        if (IPAddressValidator.isValidIP(deviceIP)) {
          IPBytes.ip2Bytes(deviceIP, payloads, 6); // bytes[6]~[9] 中存在著要確認是否存在的 IP 資訊
        }
      }
    } else { // 不需要確認某一設備是否存在
      payloads[5] = 0x00; // 不需要確認設備(高字節為是否需要確認Ture或False)
    }
  }

  /** 取得此封包的 byte[] */
  public byte[] toByte() {
    // payloadSize is read after getPayloadSize() runs. A size of zero or less returns null instead
    // of a frame.
    getPayloadSize();
    if (payloadSize <= 0) {
      return null;
    } else {
      // For example, a 10-byte payload gives 20 + 10 + 1 = 31 bytes.
      byte[] buffer = new byte[HEADER_SIZE + payloadSize + 1]; // headerSize + payloadSize + checksum
      int bufferPos = 0; // 這裡的 pos，代表的是 byte[] 的 position 位置
      StrUtil.String2Byte(this.commandSyncWord, buffer, 0, IPTV_CMD_SIZE);
      bufferPos += IPTV_CMD_SIZE; // IPTV_CMD_SIZE 用掉 IPTV_CMD_SIZE bytes (0 ~ 7)

      IPBytes.ip2Bytes(this.senderIP, buffer, bufferPos);
      bufferPos += 4; // senderIP 用掉 4 bytes (8 ~ 11)

      short2Bytes(this.senderPort, buffer, bufferPos);
      bufferPos += 2; // senderPort 用掉 2 bytes (12 ~ 13)

      buffer[bufferPos] = this.syncWord; // syncWord 用掉 1 bytes (14)
      bufferPos += 1;

      short cmdId = (short) this.commandId;
      short2Bytes(cmdId, buffer, bufferPos);
      bufferPos += 2; // commandId 用掉 2 bytes (15 ~ 16)

      // The length field counts the checksum byte as well, so a 10-byte payload writes 11;
      // toSendFrame subtracts the 1 again.
      short2Bytes((short) (payloadSize + 1), buffer, bufferPos);
      bufferPos += 2; // payloadSize 用掉 2 bytes, 後方 +1 是 payload checksum

      // 計算 headerChecksum
      this.headerChecksum = getHeaderChecksum(buffer);
      // The header checksum is computed only after offsets 15–18 are filled. For the query it sums
      // the bytes 0x00 and 0xFE plus 0x00 and 0x0B: 0 − 2 + 0 + 11 = 9.
      buffer[bufferPos] = this.headerChecksum;
      bufferPos++; // headerChecksum 用掉 1 bytes

      int checksum = 0; // 用來計算 payload checksum 要用的
      // Every element of payloads is copied. The payloads length must therefore equal payloadSize
      // for the checksum to land in the last byte.
      for (byte b : this.payloads) {
        buffer[bufferPos] = b;
        // Bytes are signed, so a payload byte of 0xFE adds −2 to the sum.
        checksum += b;
        bufferPos++;
      }

      // 計算 payloadChecksum
      this.payloadChecksum = (byte) (checksum % 256);
      // Casting sum % 256 to a byte keeps the low 8 bits. For example, a sum of 300 gives 44, and
      // a sum of −130 gives 126.
      buffer[bufferPos] = this.payloadChecksum;

      return buffer;
    }
  }

  public static SendFrame toSendFrame(byte[] buffer) {
    SendFrame sendFrame = new SendFrame();
    // The method never returns null. A null buffer, or one shorter than the 20-byte header, yields
    // a fresh default frame.
    if (buffer == null) {
      return sendFrame;
    }

    if (buffer.length < HEADER_SIZE) {
      // header 的長度，不足夠
      return sendFrame;
    }

    try {
      int bufferPos = 0; // 這裡的 pos，代表的是 byte[] 的 position 位置

      String cmd = StrUtil.Byte2String(buffer, 0, IPTV_CMD_SIZE);
      sendFrame.setCommandSyncWord(cmd);
      bufferPos += IPTV_CMD_SIZE; // IPTV_CMD 用掉 IPTV_CMD_SIZE bytes

      String senderIP = IPBytes.bytes2IP(buffer, bufferPos);
      sendFrame.setSenderIP(senderIP);
      bufferPos += 4; // senderIP 用掉 4 bytes

      short senderPort = bytes2Short(buffer, bufferPos);
      sendFrame.setSenderPort(senderPort);
      bufferPos += 2; // senderPort 用掉 2 bytes

      byte syncWord = buffer[bufferPos];
      sendFrame.setSyncWord(syncWord);
      bufferPos += 1; // syncWord 用掉 1 bytes

      short cmdId = bytes2Short(buffer, bufferPos);
      // The id is read as unsigned, so a raw value with the high bit set becomes 32768–65535
      // rather than a negative number.
      sendFrame.setCommandId(Short.toUnsignedInt(cmdId));
      bufferPos += 2; // commandId 用掉 2 bytes

      short payloadSize = bytes2Short(buffer, bufferPos);
      // For example, a length field of 11 gives a payload size of 10.
      sendFrame.setPayloadSize((short) (payloadSize - 1)); // 長度內含 1 byte 的 payload checksum，所以扣除
      bufferPos += 2; // payloadSize 用掉 2 bytes

      // 先不判斷 headerChecksum，直接取出後，pos 後移
      sendFrame.headerChecksum = buffer[bufferPos];
      bufferPos++;

      // The copy is limited by three things: the declared size, the bytes left after offset 20
      // and, when present, the payloads array length. A 31-byte buffer with a length field of 11
      // copies min(10, 11) = 10 bytes.
      int copySize = Math.min(sendFrame.getPayloadSize(), buffer.length - bufferPos);
      if (sendFrame.payloads != null) {
        copySize = Math.min(copySize, sendFrame.payloads.length);
      }
      for (int i = 0; i < copySize; i++) {
        sendFrame.payloads[i] = buffer[bufferPos + i];
      }

      // The payload checksum is always taken from the buffer's last byte, whatever the declared
      // length.
      sendFrame.payloadChecksum = buffer[buffer.length - 1];
    } catch (Exception e) {
      // Any exception while reading is printed, and the partly filled frame is still returned.
      e.printStackTrace();
    }

    return sendFrame;
  }

  /**
   * This writes buffer[pos] and buffer[pos + 1] in the order IntUtil returns them, so the caller
   * must leave two bytes of room.
   */
  public static void short2Bytes(short in, byte[] buffer, int pos) {
    byte[] byte2 = IntUtil.shortTo2ByteArrayBE(in);
    buffer[pos] = byte2[0];
    buffer[pos + 1] = byte2[1];
  }

  public static short bytes2Short(byte[] buffer, int start) {
    byte[] byteShort = new byte[2];
    byteShort[0] = buffer[start];
    byteShort[1] = buffer[start + 1];
    return IntUtil.byteArrayToShortBE(byteShort);
  }

  /**
   * This writes four bytes from pos onward, in the order IntUtil returns them.
   */
  public static void int2Bytes(int in, byte[] buffer, int pos) {
    byte[] byte2 = IntUtil.intToByteArrayBE(in);
    buffer[pos] = byte2[0];
    buffer[pos + 1] = byte2[1];
    buffer[pos + 2] = byte2[2];
    buffer[pos + 3] = byte2[3];
  }

  public static int bytes2Int(byte[] buffer, int start) {
    byte[] byteInt = new byte[4];
    byteInt[0] = buffer[start];
    byteInt[1] = buffer[start + 1];
    byteInt[2] = buffer[start + 2];
    byteInt[3] = buffer[start + 3];
    return IntUtil.byteArrayToIntBE(byteInt);
  }

  /** 取得某一區段的總和，並且回覆此總和，可為負數。如果找不到，則會回復 0。 */
  public static byte getChecksum(byte[] bytes, int start, int end) {
    // The method returns 0 in several cases: an empty or null array, a negative index, or a start
    // or end past the array. The end index is inclusive, and a start above the end sums nothing.
    // The sum can be negative: the bytes 0x80 and 0x01 give −128 + 1 = −127.
    if (bytes == null || bytes.length <= 0) {
      return 0;
    }

    if ((start < 0) || (end < 0)) {
      return 0;
    }

    if (start >= bytes.length) {
      return 0;
    }

    if (end >= bytes.length) {
      return 0;
    }

    int checksum = 0;
    for (int i = start; i <= end; i++) {
      checksum += bytes[i];
    }

    return (byte) (checksum % 256);
  }

  public static byte getChecksum(byte[] bytes) {
    if (bytes == null || bytes.length <= 0) {
      return 0;
    }

    // This sums the whole array, from index 0 to the last index.
    return getChecksum(bytes, 0, bytes.length - 1);
  }
}
