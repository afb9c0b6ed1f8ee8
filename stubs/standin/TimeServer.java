package standin;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/**
 * Stand-in for the NTP time server the daily reward asks (time-a.nist.gov): it answers each NTP
 * request (UDP) with this machine's clock. GameServer starts it on its own port number.
 */
public class TimeServer implements Runnable {
	private final DatagramSocket socket;

	private TimeServer(int port) throws IOException {
		socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", port));
		Thread thread = new Thread(this, "TimeServer");
		thread.setDaemon(true);
		thread.start();
	}

	/** Starts a time server on the UDP port. */
	public static TimeServer start(int port) throws IOException {
		return new TimeServer(port);
	}

	public void stop() {
		socket.close();
	}

	@Override
	public void run() {
		while (!socket.isClosed()) {
			try {
				DatagramPacket in = new DatagramPacket(new byte[48], 48);
				socket.receive(in);
				TimeStamp received = TimeStamp.getCurrentTime();
				NtpV3Impl request = new NtpV3Impl();
				request.setDatagramPacket(in);

				NtpV3Impl reply = new NtpV3Impl();
				reply.setLeapIndicator(NtpV3Packet.LI_NO_WARNING);
				reply.setVersion(request.getVersion());
				reply.setMode(NtpV3Packet.MODE_SERVER);
				reply.setStratum(1);
				reply.setReferenceTime(received);
				reply.setOriginateTimeStamp(request.getTransmitTimeStamp());
				reply.setReceiveTimeStamp(received);
				reply.setTransmitTime(TimeStamp.getCurrentTime());
				DatagramPacket out = reply.getDatagramPacket();
				out.setSocketAddress(in.getSocketAddress());
				socket.send(out);
			} catch (IOException e) {
				// closed by stop(), or one bad exchange: go on while open
			}
		}
	}
}
