/*
 * One operation applied to the RUNTIME_INFO state passed to func.
 */
package com.esri.sde.sdk.sg;

interface RunTimeInfoFunc {
	public void func(RUNTIME_INFO info);
}
