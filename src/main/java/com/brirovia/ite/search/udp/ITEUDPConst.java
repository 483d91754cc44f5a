package com.brirovia.ite.search.udp;

/**
 * Fixed ports and markers shared by the search client and server. They are static but not final,
 * so they can be changed at runtime.
 */
public class ITEUDPConst {
    // 固定 TCP port 命令
    public static short TCP_PORT_COMMAND = 9001;
    // 固定 TCP port 命令結果
    public static short TCP_PORT_COMMAND_RESULT = 9004;
    // 固定 UDP port 搜索廣播
    public static short UDP_PORT_SEARCH = 9002;
    // 固定 UDP port 搜索廣播結果
    public static short UDP_PORT_SEARCH_RESULT = 9003;

    // 搜索廣播封包的同步字元
    public static byte SYNC_WORD = 0x74;

    // 搜尋用戶端，要求找機器資訊的 command id
    public static short COMMAND_DEV_INFO_QUERY = (short)0xfe;
}
