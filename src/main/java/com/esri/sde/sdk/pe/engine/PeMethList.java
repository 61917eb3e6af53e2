/*
 * Static lookups over the fixed array in PeMethListTable. Each lookup is a linear search that
 * returns the first matching entry. Name lookups first map the name through PeSynonym with the
 * PeMethodSyns list, then compare with PeString.equals. Code lookups compare integer codes.
 * PeMethod uses these lookups to set its code from its name. When a method holds no functions of
 * its own, it also uses them to find its forward, inverse and GT constant functions by that code.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeMethList { 
	/**
	 * Copies the code and the authority name and version from the entry that matches the method's
	 * name. An unknown name leaves the method unchanged.
	 */
	public static void fillMethod(PeMethod method) {
		PeMethListEntry entry = getEntry(method.getName());
		if (entry != null) {
			method
					.setCode(
						    entry.mCode,
							entry.mAuthName,
							entry.mAuthVersion);
		}
	}

	/**
	 * Index access for enumeration: an out-of-range index gives -1 here and null in getName.
	 */
	public static int getCode(int index) {
		return ((index < 0) || (index >= getSize())) ? -1
				: PeMethListTable.mList[index].mCode;
	}

	/**
	 * Looks up by the method's code, not its name, so a method whose code matches no entry gets
	 * null.
	 */
	static PeGTDefaultsFunction getDefaultsFunc(PeMethod method) {
		PeMethListEntry entry = getEntry(method.getCode());
		return (entry != null) ? entry.mGTdefaultsfunc
				: null;
	}

	public static PeMethListEntry getEntry(int code) {
		for (int i = 0; i < getSize(); i++) {
			if (code == PeMethListTable.mList[i].mCode) {
				return PeMethListTable.mList[i];
			}
		}
		return null;
	}

	public static PeMethListEntry getEntry(String name) {
		if (name != null) {
			String str = PeSynonym.lookup(name,
					PeMethodSyns.getList());
			for (int i = 0; i < getSize(); i++) {
				if (PeString.equals(str,
						PeMethListTable.mList[i].mName)) {
					return PeMethListTable.mList[i];
				}
			}
		}
		return null;
	}

	static PeMethodFunction getForward(PeMethod method) {
		PeMethListEntry entry = getEntry(method.getCode());
		return (entry != null) ? entry.mFwd : null;
	}

	static PeGTConstFunction getGTconstfunc(PeMethod method) {
		PeMethListEntry entry = getEntry(method.getCode());
		return (entry != null) ? entry.mGTconstfunc
				: null;
	}

	static PeMethodFunction getInverse(PeMethod method) {
		PeMethListEntry entry = getEntry(method.getCode());
		return (entry != null) ? entry.mInv : null;
	}

	/**
	 * A failure in the PeMethod constructor becomes a null return.
	 */
	public static PeMethod getMethod(int code) {

		PeMethListEntry entry = getEntry(code);
		if (entry != null) {
			try {
				return new PeMethod(entry.mName);
			} catch (PeProjectionException e) {
				return null;
			}
		}
		return null;
	}

	public static PeMethod getMethod(String name) {

		PeMethListEntry entry = getEntry(name);
		if (entry != null) {
			try {
				return new PeMethod(entry.mName);
			} catch (PeProjectionException e) {
				return null;
			}
		}
		return null;
	}

	public static String getName(int index) {
		return ((index < 0) || (index >= getSize())) ? null
				: PeMethListTable.mList[index].mName;
	}

	public static int getSize() {
		return PeMethListTable.mList.length;
	}

	public static void setCode(PeMethod method) {
		
		PeMethListEntry entry = getEntry(method
				.getName());
		if (entry != null) {
			method
					.setCode(entry.mCode,
							entry.mAuthName,
							entry.mAuthVersion);
		}
	}
}
