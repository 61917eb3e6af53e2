/*
 * One row of the method table: the code, authority name and version, method name, forward and
 * inverse functions, and the GT constant and defaults functions. The fields are package-private so
 * PeMethList reads them directly; the public getters expose only the code, name and authority
 * strings.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeMethListEntry {
	String mAuthName;
	String mAuthVersion;
	int mCode;
	PeGTConstFunction mGTconstfunc;
	PeGTDefaultsFunction mGTdefaultsfunc;
	PeMethodFunction mFwd;
	PeMethodFunction mInv;
	String mName;

	PeMethListEntry(int code, String authName,
			String authVersion, String name,
			PeMethodFunction forward,
			PeMethodFunction inverse,
			PeGTConstFunction gtConstFunc,
			PeGTDefaultsFunction gtDefaultsFunc) {
		
		this.mCode = code;
		this.mAuthName = authName;
		this.mAuthVersion = authVersion;
		this.mName = name;
		this.mFwd = forward;
		this.mInv = inverse;
		this.mGTconstfunc = gtConstFunc;
		this.mGTdefaultsfunc = gtDefaultsFunc;
	}
	
	public String getAuthName() {
		return this.mAuthName;
	}

	public String getAuthVersion() {
		return this.mAuthVersion;
	}

	public int getCode() {
		return this.mCode;
	}

	public String getName() {
		return this.mName;
	}
}
