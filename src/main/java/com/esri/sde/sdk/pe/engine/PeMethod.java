/*
 * Represents a transformation method by name, with an optional authority and optional forward,
 * inverse and GT constant functions. The public constructor and parse normalize the name through
 * the synonym list, then copy the code from the matching method-list entry. The package
 * constructor takes the functions directly instead. The function getters prefer the instance's own
 * functions and otherwise look them up in PeMethList by the header code, so that table lookup
 * succeeds only once the code is set. Equality is by name only.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeMethod extends PeObject {
  private PeAuthority mAuthority;
  private PeMethodFunction mForward;
  private PeGTConstFunction mGTconstfunc;
  private PeHeader mHdr;
  private PeMethodFunction mInverse;

  PeMethod() {
    init();
  }

  /**
   * Rejects a name with no method-list entry before any state is built; the stored name is the
   * synonym-normalized form.
   */
  public PeMethod(String name)
    throws PeProjectionException
  {
    if (PeMethList.getEntry(name) == null)
    {
      throw new PeProjectionException("PeMethod()", 305);
    }

    init();
    this.mHdr.setName(PeSynonym.lookup(name, PeMethodSyns.getList()));
    this.mHdr.setStatus(1);
    PeMethList.fillMethod(this);
  }

  /**
   * Both forward and inverse are required; the GT constant function may be null.
   */
  PeMethod(String name, PeMethodFunction forward, PeMethodFunction inverse, PeGTConstFunction gtConstFunc)
    throws PeProjectionException
  {
    if ((name != null) && (name.length() >= 64)) {
      throw new PeProjectionException("PeMethod()", 354);
    }
    if ((forward == null) || (inverse == null))
    {
      throw new PeProjectionException("PeMethod()", 340);
    }

    init();
    this.mHdr.setName(PeSynonym.lookup(name, PeMethodSyns.getList()));
    this.mHdr.setStatus(1);
    this.mForward = forward;
    this.mInverse = inverse;
    this.mGTconstfunc = gtConstFunc;
  }

  public static PeMethod fromString(String text)
    throws PeProjectionException
  {
    if (text == null) {
      throw new PeProjectionException("PeMethod.fromString()", 456);
    }

    PeTokenList tokenList = new PeTokenList();
    if (tokenList.parse(text, "method") == 0) {
    	PeMethod method = new PeMethod();
    	method.parse(tokenList, 0);
    	tokenList.Delete();
    	return method; 
    }
    
    return null;
  }

	private void init() {
		this.mHdr = new PeHeader(4096);
		this.mAuthority = null;
		this.mForward = null;
		this.mInverse = null;
		this.mGTconstfunc = null;
	}

	/**
	 * After Delete the header is null, so getters such as getName throw NullPointerException.
	 */
	public void Delete() {
		this.mHdr.Delete();
		this.mHdr = null;
		if (this.mAuthority != null) {
			this.mAuthority.Delete();
		}
		this.mAuthority = null;
		this.mForward = null;
		this.mInverse = null;
		this.mGTconstfunc = null;
	}

	/**
	 * Function references are shared with the copy, while the header and authority are copied.
	 */
	public PeObject clone() {
		PeMethod method = new PeMethod();
		method.mForward = this.mForward;
		method.mInverse = this.mInverse;
		method.mGTconstfunc = this.mGTconstfunc;
		method.mHdr = this.mHdr.clone();
		method.mAuthority = ((PeAuthority) (this.mAuthority == null ? null
				: (PeAuthority) this.mAuthority.clone()));
		return (PeObject) method;
	}

	void fill(PeMethodFunction forward,
			PeMethodFunction inverse,
			PeGTConstFunction gtConstFunc) {
		this.mForward = forward;
		this.mInverse = inverse;
		this.mGTconstfunc = gtConstFunc;
	}

	/**
	 * Builds an authority from the header code on first use when that code is positive, and caches
	 * it. A failed build leaves null and is tried again on the next call.
	 */
	public PeAuthority getAuth() {
		if (this.mAuthority != null) {
			return this.mAuthority;
		}
		if (this.mHdr.getCode() > 0) {
			try {
				this.mAuthority = new PeAuthority(this.mHdr);
			} catch (PeProjectionException e) {
				this.mAuthority = null;
			}
			return this.mAuthority;
		}
		return null;
	}

	public int getCode() {
		return this.mHdr.getCode();
	}

	/**
	 * Requires an array of exactly 16 slots, otherwise returns -1. All slots are cleared before
	 * the defaults function fills them; if no function is found, the slots stay null and 0 is
	 * returned.
	 */
	public int getDefaults(PeParameter[] parameters) {
		int result = 0;
		if ((parameters == null) || (parameters.length != 16)) {
			return -1;
		}
		for (int j = 0; j < 16; j++) {
			parameters[j] = null;
		}
		PeGTDefaultsFunction defaultsFunc = PeMethList
				.getDefaultsFunc(this);
		if (defaultsFunc != null) {
			result = defaultsFunc.func(parameters);
		}
		return result;
	}

	/**
	 * A function set by the package constructor or by fill takes precedence over the table entry.
	 */
	PeMethodFunction getForward() {
		return this.mForward != null ? this.mForward : PeMethList
				.getForward(this);
	}

	PeGTConstFunction getGTConstFunc() {
		return this.mGTconstfunc != null ? this.mGTconstfunc : PeMethList
				.getGTconstfunc(this);
	}

	PeMethodFunction getInverse() {
		return this.mInverse != null ? this.mInverse : PeMethList
				.getInverse(this);
	}

	public String getName() {
		return this.mHdr.getName();
	}

	public int getStatus() {
		return this.mHdr.getStatus();
	}

	public int getType() {
		return this.mHdr.getType();
	}

	public boolean isEqual(PeMethod method) {
		return method != null ? PeString.equals(getName(),
				method.getName()) : false;
	}

	public boolean isEqual(PeObject object) {
		return (object != null)
				&& ((object instanceof PeMethod)) ? isEqual((PeMethod) object)
				: false;
	}

	int parse(PeTokenList list, int start)
			throws PeProjectionException {
		String name = null;
		PeAuthority authority = null;
		if (start >= list.getSize()) {
			throw new PeProjectionException("PeMethod.parse()",
					462,
					PeConvert.itoa(start));
		}

		int level = list.getLevel(start);
		int end;
		for (end = start + 1; (end < list.getSize())
				&& (list.getLevel(end) > level); end++)
			;
		// Needs at least the keyword and name tokens.
		if (end - start < 2) {
			throw new PeProjectionException("PeMethod.parse()", 459);
		}
		if (!PeString.equals(list.getString(start), "method")) {
			throw new PeProjectionException("PeMethod.parse()", 466, "method");
		}

		if (list.getLevel(start + 1) > level + 1) {
			throw new PeProjectionException("PeMethod.parse()", 465);
		}

		name = list.getString(start + 1);
		int index = start + 1 + 1;
		int next;
		// Children after the name: one authority subtree is parsed, a second one raises an error,
		// and any other token is skipped with its deeper descendants.
		for (; index < end; index = next) {
			if (list.getLevel(index) < level + 1) {
				throw new PeProjectionException("PeMethod.parse()", 460);
			}
			if (PeString.equals(list.getString(index), "authority")) {
				if (authority != null) {
					throw new PeProjectionException("PeMethod.parse()", 403);
				}
				authority = new PeAuthority();
				next = authority.parse(list, index);
			} else {
				for (next = index + 1; (next < end)
						&& (list.getLevel(next) > list
								.getLevel(index)); next++);
			}
		}

		this.mHdr.setName(PeSynonym.lookup(name,
				PeMethodSyns.getList()));
		this.mHdr.setStatus(2);
		this.mAuthority = authority;
		// Sets the code from the table by the normalized name, which lets getForward and
		// getInverse find functions later.
		PeMethList.fillMethod(this);

		return end;
	}

	public void setAuth(PeAuthority authority) {
		if (this.mAuthority != null) {
			this.mAuthority.Delete();
		}
		this.mAuthority = authority;
	}

	public void setCode(int code, String authName,
			String authVersion) {
		this.mHdr.setCode(code,
				authName,
				authVersion);
	}

	public void setStatus(int status) {
		this.mHdr.setStatus(status);
	}

	public String toString() {
		return toString(0);
	}

	/**
	 * Bit 0x2 includes the authority with flags unchanged. Bit 0x1 alone includes it with the low
	 * two bits cleared, so 1 becomes 0. With neither bit set, only the name is written.
	 */
	public String toString(int flags) {
		PeAuthority authority = null;
		if ((flags & 0x2) != 0) {
			authority = getAuth();
		} else if ((flags & 0x1) != 0) {
			authority = getAuth();
			flags &= -4;
		}

		String str = "method".toUpperCase() + "[\"" + getName() + "\"";

		if (authority != null) {
			str = str + "," + authority.toString(flags);
		}
		str = str + "]";
		return str;
	}
}
