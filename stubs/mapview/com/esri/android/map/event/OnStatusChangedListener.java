// Stand-in for the map renderer: the listener a map view or layer tells its status changes to.
package com.esri.android.map.event;

import android.view.View;

public interface OnStatusChangedListener {

	enum STATUS {
		/**
		 * Two states only; the ArcGIS enum also has failure and layer-loaded states.
		 */
		CREATED(0), INITIALIZED(1);

		private final int value;

		STATUS(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	void onStatusChanged(View source, STATUS status);
}
