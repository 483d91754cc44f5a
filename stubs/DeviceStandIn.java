/*
 * STAND-IN, not part of the product: plays several HDMI-over-IP transmitters (Tx) and receivers
 * (Rx) on loopback addresses, for trying and testing the program on a machine without the
 * hardware. Written from the wire protocol alone (frame layout, search reply, reply on a new
 * connection with id + 1), not from the program's classes, so that it checks them.
 *
 * Start: java stubs/DeviceStandIn.java tx:127.0.0.2 rx:127.0.0.3 rx:127.0.0.4
 *        (optionally type:ip:name, e.g. tx:127.0.0.2:Lobby)
 * Each device keeps its own state: a Set changes it and answers status 0, a Get reports it, the
 * search reply carries its name, type and streaming mode. One line is printed per command.
 */

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceStandIn {
	static final int UDP_SEARCH_PORT = 9002;
	static final int TCP_COMMAND_PORT = 9001;
	static final List<Device> DEVICES = new ArrayList<>();

	/** One frame: "IPTV_CMD", sender ip, sender port, sync 0x74, id, payload length + 1, checksums. */
	static byte[] frame(byte[] senderIp, int senderPort, int id, byte[] payload) {
		ByteBuffer b = ByteBuffer.allocate(21 + payload.length);
		b.put("IPTV_CMD".getBytes(StandardCharsets.US_ASCII)).put(senderIp).putShort((short) senderPort);
		b.put((byte) 0x74).putShort((short) id).putShort((short) (payload.length + 1));
		byte[] out = b.array();
		out[19] = sum(out, 15, 19);
		System.arraycopy(payload, 0, out, 20, payload.length);
		out[out.length - 1] = sum(payload, 0, payload.length);
		return out;
	}

	static byte sum(byte[] bytes, int from, int to) {
		int s = 0;
		for (int i = from; i < to; i++) {
			s += bytes[i];
		}
		return (byte) (s % 256);
	}

	/** The payload of a well-formed frame, or null. */
	static byte[] payloadOf(byte[] f) {
		if (f.length < 21 || !new String(f, 0, 8, StandardCharsets.US_ASCII).equals("IPTV_CMD") || f[14] != 0x74) {
			return null;
		}
		int len = (((f[17] & 0xFF) << 8) | (f[18] & 0xFF)) - 1;
		if (len < 0 || 20 + len + 1 != f.length || f[19] != sum(f, 15, 19) || f[f.length - 1] != sum(f, 20, 20 + len)) {
			return null;
		}
		return Arrays.copyOfRange(f, 20, 20 + len);
	}

	static int u16(byte[] b, int at) {
		return ((b[at] & 0xFF) << 8) | (b[at + 1] & 0xFF);
	}

	static String text(byte[] b, int from, int len) {
		int end = from;
		while (end < from + len && end < b.length && b[end] != 0) {
			end++;
		}
		return new String(b, from, end - from, StandardCharsets.UTF_8);
	}

	static byte[] fixed(String s, int len) {
		return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), len);
	}

	static String ip(byte[] b, int at) {
		return (b[at] & 0xFF) + "." + (b[at + 1] & 0xFF) + "." + (b[at + 2] & 0xFF) + "." + (b[at + 3] & 0xFF);
	}

	static synchronized void log(String line) {
		System.out.println(line);
	}

	static class Device {
		final boolean tx;
		final InetAddress address;
		final String startName;
		String name;
		byte[] staticIp, netmask, gateway, mac;
		int dhcp, groupId, baudrate, streamingMode, lan, hdcp, videoLock;
		int[] bitrate;
		int downscaleFhd, downscaleHd, videoOut, lowDelay, multicast;
		int screenMode, infoDisplay, tvWallMode, wallX, wallY, wallWidth, wallHeight;

		Device(boolean tx, String ip, String name) throws Exception {
			this.tx = tx;
			this.address = InetAddress.getByName(ip);
			this.startName = name;
			reset();
		}

		/** The start state; factory reset comes back to it. */
		void reset() {
			byte[] a = address.getAddress();
			name = startName;
			staticIp = a.clone();
			netmask = new byte[] { (byte) 255, 0, 0, 0 };
			gateway = new byte[] { 127, 0, 0, 1 };
			mac = new byte[] { 2, 0, a[1], a[2], a[3], (byte) (tx ? 1 : 0) };
			dhcp = 0;
			groupId = tx ? a[3] : 0;
			baudrate = 115200;
			streamingMode = 1;
			lan = 1;
			hdcp = tx ? 1 : 0;
			videoLock = 1;
			bitrate = new int[] { 8000, 6000, 4000 };
			downscaleFhd = 1;
			downscaleHd = 2;
			videoOut = 0;
			lowDelay = 0;
			multicast = 0;
			screenMode = 1;
			infoDisplay = 0;
			tvWallMode = 0;
			wallX = 0;
			wallY = 0;
			wallWidth = 1920;
			wallHeight = 1080;
		}

		String ip() {
			return address.getHostAddress();
		}

		byte[] searchReply() {
			ByteBuffer b = ByteBuffer.allocate(44);
			b.put(fixed(name, 32)).put(address.getAddress()).putShort((short) TCP_COMMAND_PORT).putShort((short) 0);
			b.put((byte) (tx ? 1 : 0)).put((byte) 1).put((byte) 0).put((byte) streamingMode);
			return b.array();
		}

		/** The Tx this Rx shows: the one with its group id, else 0.0.0.0. */
		byte[] shownTx() {
			for (Device d : DEVICES) {
				if (d.tx && d.groupId == groupId) {
					return d.address.getAddress();
				}
			}
			return new byte[4];
		}

		/** Carries out one command; returns the reply payload and logs what it did. */
		synchronized byte[] handle(int id, byte[] p) {
			ByteBuffer r = ByteBuffer.allocate(80);
			String did;
			byte ok = 0;
			switch (id) {
				case 0x01: dhcp = p[0]; did = "set dhcp=" + dhcp; r.put(ok); break;
				case 0x03:
					staticIp = Arrays.copyOfRange(p, 0, 4);
					netmask = Arrays.copyOfRange(p, 4, 8);
					gateway = Arrays.copyOfRange(p, 8, 12);
					did = "set ip=" + DeviceStandIn.ip(p, 0) + " netmask=" + DeviceStandIn.ip(p, 4) + " gateway=" + DeviceStandIn.ip(p, 8);
					r.put(ok);
					break;
				case 0x05: groupId = u16(p, 0); did = "set groupId=" + groupId; r.put(ok); break;
				case 0x07: baudrate = ByteBuffer.wrap(p).getInt(); did = "set uartBaudrate=" + baudrate; r.put(ok); break;
				case 0x09: mac = Arrays.copyOf(p, 6); did = "set mac"; r.put(ok); break;
				case 0x0B: did = "set session key"; r.put(ok); break;
				case 0x0D: did = "get lanStatus"; r.put(ok).put((byte) lan); break;
				case 0x0F: did = "get hdcpStatus"; r.put(ok).put((byte) hdcp); break;
				case 0x11: did = "get videoLockStatus"; r.put(ok).put((byte) videoLock); break;
				case 0x13: did = "get groupId"; r.put(ok).putShort((short) groupId); break;
				case 0x15: did = "get dhcp"; r.put(ok).put((byte) dhcp); break;
				case 0x17: did = "get uartBaudrate"; r.put(ok).putInt(baudrate); break;
				case 0x19: did = "get ipAddress"; r.put(ok).put(staticIp).put(netmask).put(gateway); break;
				case 0x1B: did = "get mac"; r.put(ok).put(mac); break;
				case 0x1D: name = text(p, 0, 32); did = "set name=" + name; r.put(ok); break;
				case 0x1F: did = "get name"; r.put(fixed(name, 32)); break;
				case 0x21: did = "get deviceIp"; r.put(address.getAddress()); break;
				case 0x23: reset(); did = "factory reset"; r.put(ok); break;
				case 0x27: did = "get upgradeState"; r.putInt(0); break;
				case 0x29: did = "get ipConfig"; r.put(address.getAddress()).put(netmask).put(gateway); break;
				case 0x2B: did = "set companyId"; r.put(ok); break;
				case 0x2F: streamingMode = p[0]; did = "set streamingMode=" + streamingMode; r.put(ok); break;
				case 0x31: did = "get streamingMode"; r.put((byte) streamingMode); break;
				case 0xF0: did = "reboot"; r.put(ok); break;
				default:
					return tx ? handleTx(id, p, r) : handleRx(id, p, r);
			}
			log(ip() + " " + did);
			return reply(r);
		}

		byte[] handleTx(int id, byte[] p, ByteBuffer r) {
			String did;
			byte ok = 0;
			switch (id) {
				case 0x101:
					bitrate[p[0]] = u16(p, 1);
					did = "set videoBitrate group=" + p[0] + " bitrate=" + bitrate[p[0]];
					r.put(ok);
					break;
				case 0x105: videoOut = p[0]; did = "set videoOut=" + videoOut; r.put(ok); break;
				case 0x107:
					if (p[0] == 0) {
						downscaleFhd = p[1];
					} else {
						downscaleHd = p[1];
					}
					did = "set downscale source=" + p[0] + " target=" + p[1];
					r.put(ok);
					break;
				case 0x109: did = "get videoBitrate group=" + p[0]; r.put(ok).putShort((short) bitrate[p[0]]); break;
				case 0x10B: did = "get videoOut"; r.put(ok).put((byte) videoOut); break;
				case 0x10D: did = "get downscale"; r.put(ok).put((byte) downscaleFhd).put((byte) downscaleHd); break;
				case 0x10F: did = "get firmware"; r.put(fixed("TX-FW 1.0." + address.getAddress()[3], 32)).put(fixed("ENC-FW 2.0", 32)); break;
				case 0x111: lowDelay = p[0]; did = "set lowDelay=" + lowDelay; r.put(ok); break;
				case 0x113: did = "get lowDelay"; r.put(ok).put((byte) lowDelay); break;
				case 0x115: multicast = p[0]; did = "set multicast=" + multicast; r.put(ok); break;
				case 0x117: did = "get multicast"; r.put((byte) multicast); break;
				default: return null;
			}
			log(ip() + " " + did);
			return reply(r);
		}

		byte[] handleRx(int id, byte[] p, ByteBuffer r) {
			String did;
			byte ok = 0;
			switch (id) {
				case 0x101: screenMode = p[0]; did = "set screenMode=" + screenMode; r.put(ok); break;
				case 0x105: did = "get screenMode"; r.put(ok).put((byte) screenMode); break;
				case 0x107: did = "get txDeviceIp"; r.put(shownTx()); break;
				case 0x109: infoDisplay = p[0]; did = "set infoDisplay=" + infoDisplay; r.put(ok); break;
				case 0x10B: did = "get infoDisplay"; r.put((byte) infoDisplay); break;
				case 0x10D: did = "get firmware"; r.put(fixed("RX-FW 1.0." + address.getAddress()[3], 32)); break;
				case 0x10F: tvWallMode = p[0]; did = "set tvWallMode=" + tvWallMode; r.put(ok); break;
				case 0x111:
					wallX = u16(p, 0);
					wallY = u16(p, 2);
					wallWidth = u16(p, 4);
					wallHeight = u16(p, 6);
					did = "set tvWallWindow=" + wallX + "," + wallY + "," + wallWidth + "," + wallHeight;
					r.put(ok);
					break;
				case 0x113:
					did = "get tvWall";
					r.put((byte) tvWallMode).putShort((short) wallX).putShort((short) wallY);
					r.putShort((short) wallWidth).putShort((short) wallHeight);
					break;
				default: return null;
			}
			log(ip() + " " + did);
			return reply(r);
		}

		static byte[] reply(ByteBuffer r) {
			return Arrays.copyOf(r.array(), r.position());
		}

		/** Takes one command per connection and answers on a new connection to the sender. */
		void serveTcp(ServerSocket server) throws Exception {
			while (true) {
				byte[] in;
				try (Socket s = server.accept()) {
					in = readAll(s.getInputStream());
				}
				byte[] p = payloadOf(in);
				if (p == null) {
					log(ip() + " corrupted frame ignored");
					continue;
				}
				int id = u16(in, 15);
				byte[] answer;
				try {
					answer = handle(id, p);
				} catch (RuntimeException e) {
					answer = null;
				}
				int replyId = id + 1;
				if (answer == null) {
					log(ip() + " unsupported command 0x" + Integer.toHexString(id));
					answer = new byte[] { 0 };
					replyId = 0xFFFE;
				}
				String to = DeviceStandIn.ip(in, 8);
				int port = u16(in, 12);
				if (!InetAddress.getByName(to).isLoopbackAddress()) {
					log(ip() + " reply to " + to + " refused: loopback only");
					continue;
				}
				try (Socket out = new Socket()) {
					out.bind(new InetSocketAddress(address, 0));
					out.connect(new InetSocketAddress(to, port), 2000);
					OutputStream os = out.getOutputStream();
					os.write(frame(address.getAddress(), TCP_COMMAND_PORT, replyId, answer));
					os.flush();
				} catch (Exception e) {
					log(ip() + " reply to " + to + ":" + port + " failed: " + e);
				}
			}
		}

		/** Whether the search query's filters (type, group, ip) let this device answer. */
		boolean matches(byte[] q) {
			return (q[0] != 1 || q[1] == (tx ? 1 : 0)) && (q[2] != 1 || u16(q, 3) == groupId)
					&& (q[5] != 1 || Arrays.equals(Arrays.copyOfRange(q, 6, 10), address.getAddress()));
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = in.read(buf)) != -1) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: java stubs/DeviceStandIn.java tx:127.0.0.2 rx:127.0.0.3 [type:ip[:name]] ...");
			System.exit(2);
		}
		for (String arg : args) {
			String[] parts = arg.split(":", 3);
			boolean tx = parts[0].equalsIgnoreCase("tx");
			String name = parts.length > 2 ? parts[2] : (tx ? "TX" : "RX") + parts[1].substring(parts[1].lastIndexOf('.') + 1);
			DEVICES.add(new Device(tx, parts[1], name));
		}
		DatagramSocket udp = new DatagramSocket(new InetSocketAddress("0.0.0.0", UDP_SEARCH_PORT));
		for (Device d : DEVICES) {
			ServerSocket server = new ServerSocket();
			server.bind(new InetSocketAddress(d.address, TCP_COMMAND_PORT));
			Thread t = new Thread(() -> {
				try {
					d.serveTcp(server);
				} catch (Exception e) {
					log(d.ip() + " stopped: " + e);
				}
			});
			t.setDaemon(true);
			t.start();
			log((d.tx ? "Tx " : "Rx ") + d.name + " on " + d.ip() + ":" + TCP_COMMAND_PORT);
		}
		byte[] buf = new byte[2048];
		while (true) {
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			udp.receive(packet);
			byte[] in = Arrays.copyOf(packet.getData(), packet.getLength());
			byte[] q = payloadOf(in);
			if (q == null || u16(in, 15) != 0xFE || q.length < 10) {
				continue;
			}
			InetAddress to = InetAddress.getByAddress(Arrays.copyOfRange(in, 8, 12));
			if (!to.isLoopbackAddress()) {
				log("search reply to " + to.getHostAddress() + " refused: loopback only");
				continue;
			}
			int port = u16(in, 12);
			for (Device d : DEVICES) {
				if (!d.matches(q)) {
					continue;
				}
				byte[] reply;
				synchronized (d) {
					reply = frame(d.address.getAddress(), UDP_SEARCH_PORT, 0xFF, d.searchReply());
				}
				try (DatagramSocket s = new DatagramSocket(new InetSocketAddress(d.address, 0))) {
					s.send(new DatagramPacket(reply, reply.length, to, port));
				}
				log(d.ip() + " search reply to " + to.getHostAddress() + ":" + port);
			}
		}
	}
}
