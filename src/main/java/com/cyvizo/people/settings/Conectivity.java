package com.cyvizo.people.settings;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Conectivity 
{
	/**
	 * True when there is an active network and it is connected; safe to call from any thread.
	 */
	public static boolean isOnline(ConnectivityManager conMgr)
	{
		NetworkInfo info = conMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null with no active network, for example in airplane mode.
		return info != null && info.isConnected();
	}
}
