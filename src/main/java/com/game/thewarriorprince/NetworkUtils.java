package com.game.thewarriorprince;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.URI;

/**
 * Connection state as the text the screens compare against, and the one setting that points the
 * game's server addresses at another host.
 */
public class NetworkUtils {

	/** System property naming the server that stands in for every address the game calls, e.g. "http://127.0.0.1:8765". */
	public static final String SERVER_PROPERTY = "warrior.server";

	public static String getConnectivityStatusString(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
		if (activeNetwork != null && activeNetwork.isConnected()) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				return "Wifi enabled";
			return "Mobile data enabled";
		}
		return "Not connected to Internet";
	}

	private static String server() {
		return System.getProperty(SERVER_PROPERTY);
	}

	/** The url as written, or its path on the server that the setting names. */
	public static String serverUrl(String url) {
		String server = server();
		if (server == null)
			return url;
		URI uri = URI.create(url.trim());
		return server + uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
	}

	/** The NTP host as written, or the host of the server that the setting names. */
	public static String timeServerHost(String host) {
		String server = server();
		return server == null ? host : URI.create(server).getHost();
	}

	/** The NTP port as given, or the port number of the server that the setting names (its time stand-in listens there over UDP). */
	public static int timeServerPort(int port) {
		String server = server();
		int serverPort = server == null ? -1 : URI.create(server).getPort();
		return serverPort == -1 ? port : serverPort;
	}
}
