/*
 * Holds the metadata of a coordinate system: a name, a geographic extent with prime meridian and
 * factor, an accuracy, an area code and an optional authority. Instances come either from the
 * public constructor, which validates its arguments and sets status 1, or from fromString, which
 * tokenizes text under the keyword metadata and fills the object through parse with status 2. The
 * name and authority code live in a PeHeader. getAuth builds an authority from that header when
 * first needed and caches it. toString writes a bracketed text with the fields in the order parse
 * reads them.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeMetadata extends PeObject {
	/**
	 * Never negative when set by the constructor; parse stores 999.0 when it takes no accuracy
	 * token.
	 */
	private double mAccuracy;
	private int mAreacode;
	/**
	 * Null until parse, setAuth or the first successful getAuth sets it.
	 */
	private PeAuthority mAuthority;
	private PeGCSExtent mExtent;
	private PeHeader mHdr;

	/**
	 * Leaves the extent null; fromString and clone fill the fields afterwards.
	 */
	PeMetadata() {
		init();
	}

	public PeMetadata(String name, PeGCSExtent extent,
			double accuracy, int areacode)
			throws PeProjectionException {
		
		// A null name passes; a name of 64 or more characters is rejected.
		if ((name != null) && (name.length() >= 64)) {
			throw new PeProjectionException("PeMetadata()",
					354,
					name);
		}
		if (extent == null) {
			throw new PeProjectionException("PeMetadata()", 353);
		}
		if (accuracy < 0.0D) {
			throw new PeProjectionException("PeMetadata()", 352);
		}
		init();
		this.mHdr.setName(name);
		this.mHdr.setStatus(1);
		this.mAuthority = null;
		this.mExtent = extent;
		this.mAccuracy = accuracy;
		this.mAreacode = areacode;
	}

	public static PeMetadata fromString(String text)
			throws PeProjectionException {
		
		if (text == null) {
			throw new PeProjectionException("PeMetadata.fromString()", 456);
		}
		PeMetadata metadata = null;
		PeTokenList tokenList = new PeTokenList();
		// A nonzero tokenizer result yields null rather than an exception; exceptions from parse
		// reach the caller.
		if (tokenList.parse(text, "metadata") == 0) {
			metadata = new PeMetadata();
			metadata.parse(tokenList, 0);
			tokenList.Delete();
		}
		return metadata;
	}

	private void init() {
		this.mHdr = new PeHeader(16777216);
		this.mAuthority = null;
		this.mExtent = null;
		this.mAccuracy = 0.0D;
		this.mAreacode = 0;
	}

	public void Delete() {
		this.mHdr.Delete();
		if (this.mAuthority != null) {
			this.mAuthority.Delete();
		}
		this.mAuthority = null;
		this.mExtent = null;
	}
	/**
	 * Copies the header, authority and extent, so the copy can be Deleted without affecting this
	 * object.
	 */
	public PeObject clone() {
		PeMetadata metadata = new PeMetadata();
		metadata.mHdr = this.mHdr.clone();
		metadata.mAuthority = (this.mAuthority == null ? null
				: (PeAuthority) this.mAuthority.clone());
		metadata.mExtent = new PeGCSExtent(this.mExtent);
		metadata.mAccuracy = this.mAccuracy;
		metadata.mAreacode = this.mAreacode;
		return (PeObject) metadata;
	}

	public double getAccuracy() {
		return this.mAccuracy;
	}

	public int getAreacode() {
		return this.mAreacode;
	}

	/**
	 * Builds the authority from the header only when its code is positive, and caches it. If
	 * construction fails the field stays null, so a later call tries again.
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

	public PeGCSExtent getGCSExtent() {
		return this.mExtent;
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

	/**
	 * Compares name, extent, accuracy (through PE_EQ) and area code; the authority and header code
	 * take no part.
	 */
	public boolean isEqual(PeMetadata metadata) {
		return (metadata != null)
				&& (PeString.equals(getName(), metadata.getName()))
				&& (this.mExtent.isEqual(metadata.mExtent))
				&& (PeMacros.PE_EQ(this.mAccuracy, metadata.mAccuracy))
				&& (this.mAreacode == metadata.mAreacode);
	}

	public boolean isEqual(PeObject object) {
		return (object != null)
				&& ((object instanceof PeMetadata)) ? isEqual((PeMetadata) object)
				: false;
	}

	/**
	 * Reads one metadata block starting at token start and returns the index just past it, so a
	 * caller can go on with the next sibling.
	 */
	int parse(PeTokenList list, int start)
			throws PeProjectionException {
		
		String name = null;
		PeAuthority authority = null;
		PeGCSExtent extent = new PeGCSExtent();
		double accuracy = 0.0D;
		int areacode = 0;
		if (start >= list.getSize()) {
			throw new PeProjectionException("PeMetadata.parse()",
					462,
					PeConvert.itoa(start));
		}
		
		// end becomes the first token after start whose level is not deeper than start's, which is
		// the block's exclusive end.
		int level = list.getLevel(start);
		int end;
		for (end = start + 1; (end < list.getSize())
				&& (list.getLevel(end) > level); end++)
			;
		// At least ten tokens are required. For a block at index 0 with exactly ten tokens, end is
		// 10: the extent values sit at 2 to 7, accuracy at 8 and area code at 9.
		if (end - start < 10) {
			throw new PeProjectionException("PeMetadata.parse()", 459);
		}
		if (!PeString.equals(list.getString(start), "metadata")) {
			throw new PeProjectionException("PeMetadata.parse()",
					466,
					"metadata");
		}
		
		if (list.getLevel(start + 1) > level + 1) {
			throw new PeProjectionException("PeMetadata.parse()", 465);
		}
		
		name = list.getString(start + 1);
		if (list.getLevel(start + 1 + 1) < level + 1) {
			throw new PeProjectionException("PeMetadata.parse()", 460);
		}
		
		// Extent tokens come in this order: left longitude, south latitude, right longitude, north
		// latitude, prime meridian, factor.
		extent
				.setLLon(PeConvert.atod(list
						.getString(start + 1 + 1)));
		if (list.getLevel(start + 1 + 1 + 1) < level + 1) {
			throw new PeProjectionException("PeMetadata.parse()", 460);
		}
		
		extent
				.setSLat(PeConvert.atod(list
						.getString(start + 1 + 1 + 1)));
		if (list.getLevel(start + 1 + 1 + 1 + 1) < level + 1) {
			throw new PeProjectionException("PeMetadata.parse()", 460);
		}
		
		extent
				.setRLon(PeConvert.atod(list
						.getString(start + 1 + 1 + 1 + 1)));
		if (list.getLevel(start + 1 + 1 + 1 + 1 + 1) < level + 1) {
			throw new PeProjectionException("PeMetadata.parse()", 460);
		}
		
		extent
				.setNLat(PeConvert.atod(list
						.getString(start + 1 + 1 + 1 + 1 + 1)));
		if (list.getLevel(start + 1 + 1 + 1 + 1 + 1 + 1) < level + 1) {
			throw new PeProjectionException("PeMetadata.parse()", 460);
		}
		
		extent.setPrimem(PeConvert.atod(list
				.getString(start + 1 + 1 + 1 + 1 + 1 + 1)));
		if (list
				.getLevel(start + 1 + 1 + 1 + 1 + 1 + 1 + 1) < level + 1) {
			throw new PeProjectionException("PeMetadata.parse()", 460);
		}
		
		extent
				.setFactor(PeConvert.atod(list
						.getString(start + 1 + 1 + 1 + 1 + 1 + 1 + 1)));
		// index now points at the factor token. Each optional read below advances it only if
		// another token remains before end.
		int index = start + 1 + 1 + 1 + 1 + 1 + 1
				+ 1;
		if ((index + 1 < end)
				&& (list.getLevel(index) == level + 1)) {
			index++;
			accuracy = PeConvert.atod(list.getString(index));
		} else {
			accuracy = 999.0D;
		}
		if ((index + 1 < end)
				&& (list.getLevel(index) == level + 1)) {
			index++;
			areacode = PeConvert.atoi(list.getString(index));
		}
		int next;
		// Remaining children are scanned: one authority subtree is parsed, a second one raises an
		// error, and any other token is skipped together with the deeper tokens beneath it.
		for (index++; index < end; index = next) {
			if (list.getLevel(index) < level + 1) {
				throw new PeProjectionException("PeMetadata.parse()", 460);
			}
			
			if (PeString.equals(list.getString(index), "authority")) {
				if (authority != null) {
					throw new PeProjectionException("PeMetadata.parse()",
							403);
				}
				
				authority = new PeAuthority();
				next = authority.parse(list, index);
			} else {
				for (next = index + 1; (next < end)
						&& (list.getLevel(next) > list
								.getLevel(index)); next++)
					;
			}
		}
		
		// Fields are assigned only after the whole block has parsed, so a thrown exception leaves
		// this object unchanged.
		this.mHdr.setName(name);
		this.mHdr.setStatus(2);
		this.mAuthority = authority;
		this.mExtent = extent;
		this.mAccuracy = accuracy;
		this.mAreacode = areacode;
		
		return end;
	}
	
	/**
	 * Deletes the previous authority before storing the new one; the object passed in is then
	 * Deleted by a later setAuth or Delete.
	 */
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
	 * Bit 0x2 adds the authority and passes flags on unchanged. Bit 0x1 alone adds it but clears
	 * the low two bits first, so flags 1 reach authority.toString as 0. With neither bit set, no
	 * authority is written.
	 */
	public String toString(int flags) {
		PeAuthority authority = null;
		String str = null;
		if ((flags & 0x2) != 0) {
			authority = getAuth();
		} else if ((flags & 0x1) != 0) {
			authority = getAuth();
			flags &= -4;
		}
		str = "metadata".toUpperCase() + "[\""
				+ getName()
				+ "\","
				+ PeConvert.dtoa(this.mExtent.getLLon())
				+ ","
				+ PeConvert.dtoa(this.mExtent
						.getSLat())
				+ ","
				+ PeConvert.dtoa(this.mExtent.getRLon())
				+ ","
				+ PeConvert.dtoa(this.mExtent.getNLat())
				+ ","
				+ PeConvert.dtoa(this.mExtent
						.getPrimem())
				+ ","
				+ PeConvert.dtoa(this.mExtent.getFactor())
				+ ","
				+ PeConvert.dtoa(this.mAccuracy)
				+ ","
				+ this.mAreacode;
		if (authority != null) {
			str = str + "," + authority.toString(flags);
		}
		str = str + "]";
		return str;
	}
}
