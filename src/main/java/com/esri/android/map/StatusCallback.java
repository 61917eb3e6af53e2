package com.esri.android.map;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.esri.android.map.event.OnStatusChangedListener;

/**
 * Delivers a status posted in a message's bundle ("status") to the OnStatusChangedListener of the
 * layer or map that posted it, on the handler's thread.
 */
public class StatusCallback implements Handler.Callback {

	private final View source;

	public StatusCallback(View source) {
		this.source = source;
	}

	public boolean handleMessage(Message msg) {
		int value = msg.getData().getInt("status");
		// source must be a LayerView or a MapView; any other view fails the cast.
		OnStatusChangedListener listener = source instanceof LayerView
				? ((LayerView<?>) source).getOnStatusChangedListener()
				: ((MapView) source).getOnStatusChangedListener();
		if (listener != null) {
			// The loop does not stop at the first match. A value with no matching STATUS notifies
			// nobody.
			for (OnStatusChangedListener.STATUS status : OnStatusChangedListener.STATUS.values()) {
				if (status.getValue() == value)
					listener.onStatusChanged(source, status);
			}
		}
		// Returning true marks the message as handled, so the Handler's own handleMessage is not
		// called.
		return true;
	}
}
