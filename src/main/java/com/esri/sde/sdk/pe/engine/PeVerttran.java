package com.esri.sde.sdk.pe.engine;

/**
 @class PeVerttran
 @brief Vertical coordinate system transformation.

  Defines the transformation between two vertical coordinate systems.
*/
public final class PeVerttran extends PeObject {


    /** Constructs an empty vertical transformation object. 
    */
    PeVerttran() {
        init();
    }

    /**
        Constructs a vertical transformation object from a name for
       the new transformation, an optional coordinate system, two
       vertical coordinate systems, a vertical coordinate system
       transformation method, and an array of parameters.  

       The name is looked up in the vertical transformation synonym list.
        
       The two vertical coordinate systems, the method and the parameter
       array must be supplied by the caller.

       @param name Name of the vertical transformation to be created.
       @param coordsys Coordinate system (may be null).
       @param vertcs1 First vertical coordinate system.
       @param vertcs2 Second vertical coordinate system.
       @param vtmethod Vertical transformation method.
       @param parms An array of parameters for the transformation calcs.
       @exception PeProjectionException if the name is too long or a
        required argument is null.
    */
    public PeVerttran(String name,
                      PeCoordsys coordsys,
                      PeVertcs vertcs1,
                      PeVertcs vertcs2,
                      PeVTMethod vtmethod,
                      PeParameter[] parms
                     ) throws PeProjectionException {
        // A null name passes this check and is handed to the synonym lookup as is; only names of
        // 64 characters or more are rejected.
        if (name != null && name.length() >= 64)
            throw new PeProjectionException("PeVerttran()",
                                            354,
                                            name);

        // The arguments are checked before init() runs, so a rejected call leaves no partly filled
        // object behind.
        if (vertcs1 == null)
            throw new PeProjectionException("PeVerttran()",
                                            341);

        if (vertcs2 == null)
            throw new PeProjectionException("PeVerttran()",
                                            342);

        if (vtmethod == null)
            throw new PeProjectionException("PeVerttran()",
                                            343);

        // The array is stored as given, not copied, and Delete(), clone(), isEqual() and
        // toString() all index it from 0 to 15, so callers should pass an array of at least 16
        // entries.
        if (parms == null)
            throw new PeProjectionException("PeVerttran()",
                                            330);


        init();

        // The stored name is the result of the synonym lookup, which may differ from the name
        // passed in.
        mHdr.setName(PeSynonym.lookup(name, PeVerttranSyns.getList()));
        // Status 1 marks an object built from arguments; parse() sets 2 for one read from WKT
        // text.
        mHdr.setStatus(1);
        mAuthority = null;
        mCoordsys = coordsys;
        mVertcs1 = vertcs1;
        mVertcs2 = vertcs2;
        mVTMethod = vtmethod;
        mParameters = parms;
        mVTconstants = null;
    }


    /**
     Constructs a vertical transformation object from an ASCII WKT
     string.  The string as created from the toString() method
     can also be reparsed to create an object equivalent to the original.

     Returns null if the string cannot be tokenized.
        
     @param wktstring ASCII WKT vertical transformation string.
     @exception PeProjectionException if the string is null or invalid.
    */
    public static PeVerttran fromString(String wktstring)
                throws PeProjectionException {
        
        if (wktstring == null) {
            throw new PeProjectionException("PeVerttran.fromString()",
                                            456);
        }

        PeTokenList tokens = new PeTokenList();
        int status = tokens.parse(wktstring, "verttran");
        PeVerttran definition = null;

        // A nonzero tokenizer status returns null rather than throwing, so callers must check the
        // result for null.
        if (status == 0) {
            definition = new PeVerttran();
            definition.parse(tokens, 0);
            // The token list is released only on the success path; if parse() throws, Delete() is
            // not reached.
            tokens.Delete();
        }
        return(definition);
    }


    private void init() {
        // Every field is reset here, so the no-argument constructor and parse() start from an
        // empty object.
        mHdr = new PeHeader(524288);
        mAuthority = null;
        mMetadata = null;
        mCoordsys = null;
        mVertcs1 = null;
        mVertcs2 = null;
        mVTMethod = null;
        mParameters = null;
        mVTconstants = null;
        mConstStatus = 0;
    }


    /**
     @brief sets all data members to null.  This avoids objects
        hanging around waiting for garbage collection.
    */
    public void Delete() {

        mHdr.Delete(); mHdr = null;

        if (mAuthority  != null) { mAuthority.Delete();  } mAuthority  = null;
        if (mMetadata   != null) { mMetadata.Delete();   } mMetadata   = null;
        if (mCoordsys   != null) { mCoordsys.Delete();   } mCoordsys   = null;
        if (mVertcs1    != null) { mVertcs1.Delete();    } mVertcs1    = null;
        if (mVertcs2    != null) { mVertcs2.Delete();    } mVertcs2    = null;
        if (mVTMethod   != null) { mVTMethod.Delete();   } mVTMethod   = null;
        if (mVTconstants!= null) { mVTconstants.Delete();} mVTconstants= null;

        if (mParameters != null) {
            // The loop assumes the parameter array has at least 16 slots, as parse() and clone()
            // allocate.
            for (int jj = 0; jj < 16; jj++) {
                if (mParameters[jj] != null) {
                    mParameters[jj].Delete(); mParameters[jj] = null;
                }
            }
        }
        mParameters = null;

        return;
    }


    /**
     @see PeObject#clone
    */
    public PeObject clone() {
        PeVerttran object = new PeVerttran();
        object.mHdr = mHdr.clone();
        object.mAuthority  = (mAuthority  == null ? null : (PeAuthority)mAuthority.clone() );
        object.mMetadata   = (mMetadata   == null ? null : (PeMetadata)mMetadata.clone());
        object.mCoordsys   = (mCoordsys   == null ?null:(PeCoordsys)mCoordsys.clone());
        // These three are dereferenced without a null check, so clone() relies on both vertical
        // systems and the method being set, which both constructors and parse() require.
        object.mVertcs1    = (PeVertcs)mVertcs1.clone();
        object.mVertcs2    = (PeVertcs)mVertcs2.clone();
        object.mVTMethod   = (PeVTMethod)mVTMethod.clone();
        // Loaded constants are not copied; the clone starts unloaded and must call loadConstants()
        // itself.
        object.mParameters = null;
        object.mVTconstants= null;

        if (mParameters != null) {
            // The copy always gets 16 slots, whatever length the source array has.
            object.mParameters = new PeParameter[16];
            for (int jj = 0; jj < 16; jj++) {
                if (mParameters[jj] == null) {
                    object.mParameters[jj] = null;
                } else {
                    object.mParameters[jj] = (PeParameter)mParameters[jj].clone();
                }
            }
        }

        return(object);
    }


    /** Returns the authority information of the vertical transformation,
        building it from the header code if none has been set.
    */
    public PeAuthority getAuth() {
        PeAuthority retval = null;
        if (mAuthority != null) {
            retval = mAuthority;
        } else if (mHdr.getCode() > 0) {
            try { mAuthority = new PeAuthority(mHdr); }
            catch (PeProjectionException exception) {mAuthority=null;}
            retval = mAuthority;
        }
        return(retval);
    }

    /** Returns the code of the vertical transformation object. */
    public int getCode() {
        return(mHdr.getCode());
    }

    /** Returns the status of the loaded vertical transformation constants. */
    public int getConstStatus() {
        return(mConstStatus);
    }

    /**
        Returns the coordinate system of the vertical transformation
        unchanged, or null if there is none.
    */
    public PeCoordsys getCoordsys() {
        return(mCoordsys);
    }

    /** Returns the PeMetadata object of the vertical transformation
        object or null if there is no metadata object.
    */
    public PeMetadata getMetadata() {
        return(mMetadata);
    }

    /** Returns the name of the vertical transformation object. */
    public String getName() {
        return(mHdr.getName());
    }

    /** Returns the PeParameter array of the transformation object.
     */
    public PeParameter[] getParameters() {
        return(mParameters);
    }

    /** Returns the status of the vertical transformation object. */
    public int getStatus() {
        return(mHdr.getStatus());
    }


    /** Returns the type of the definition object. */
    public int getType() {
        return(mHdr.getType());
    }


    PeConstants getVTConstants() {
        return(mVTconstants);
    }


    /** Returns the vertical transformation method object for a
     *  vertical transformation object.
     */
    public PeVTMethod getVTMethod() {
        return(mVTMethod);
    }

    /** Returns first vertical coordinate system for a vertical
     *  transformation object.
     */
    public PeVertcs getVertcs1() {
        return(mVertcs1);
    }
    /** Returns second vertical coordinate system for a vertical
     *  transformation object.
     */
    public PeVertcs getVertcs2() {
        return(mVertcs2);
    }

    /**
       Tests two vertical coordinate system transformation definitions
       for equality.

       @param object PeObject to be compared.
       @return boolean True if the definitions match.
    */
    public boolean isEqual(PeObject object) {
        boolean result = false;
        if (object != null && object instanceof PeVerttran)
            result = isEqual((PeVerttran)object);
        return (result);
    }


    /**
       Tests two vertical coordinate system transformation objects
       for equality.

       @param verttran PeVerttran object to be compared.
       @return boolean True if the objects match.
    */
    public boolean isEqual(PeVerttran verttran) {

        boolean retval = false;
        if (verttran != null) {
            // A coordinate system present on only one side makes the objects unequal; two nulls
            // count as a match.
            if ((mCoordsys == null && verttran.mCoordsys != null) ||
                (mCoordsys != null && verttran.mCoordsys == null)) {
                ;
            } else if (mCoordsys != null && 
                       !mCoordsys.isEqual(verttran.mCoordsys)) {
                ;
            } else if ( (mParameters == null && verttran.mParameters != null)||
                        (mParameters != null && verttran.mParameters==null)){
                ;
            } else {
                boolean ok = true;
                if (mParameters != null) {
                    // Parameters are compared slot by slot, so an equal parameter in a different
                    // slot is a mismatch.
                    for (int jj = 0; jj < 16; jj++) {
                        if ((mParameters[jj] == null && verttran.mParameters[jj] != null) ||
                            (mParameters[jj] != null && verttran.mParameters[jj] == null) ||
                            (mParameters[jj] != null && !mParameters[jj].isEqual(verttran.mParameters[jj]))) {
                            ok = false;
                            break;
                        }
                    }
                }
                if (ok) {
                    // Name, both vertical systems and method are compared only after coordinate
                    // system and parameters agree.
                    if (!PeString.equals(getName(), verttran.getName())) {
                        ;
                    } else if (!mVertcs1.isEqual(verttran.mVertcs1)) {
                        ;
                    } else if (!mVertcs2.isEqual(verttran.mVertcs2)) {
                        ;
                    } else if (!mVTMethod.isEqual(verttran.mVTMethod)) {
                        ;
                    } else {
                        retval = true;
                    }
                }
            }
        }
        return(retval);
    }

    /**
       Load constants for this vertical coordinate system
       transformation using the method's constant function.
       Returns false if the constant function produced nothing.
    */
    public boolean loadConstants(boolean checkLoaded) {
        boolean status = true;
        // Any constants already held are released first, so a failed load leaves none; checkLoaded
        // is not consulted.
        unloadConstants();
        PeVTConstFunction func = mVTMethod.getVTConstFunc();
        if (func != null) {
            // The constant function is keyed on the name of parameter slot 15, so that slot must
            // be filled or this throws a NullPointerException.
            mVTconstants = func.func(mParameters[15].getName());
            if (mVTconstants != null) {
                // Const status is 1 when loaded, -1 when the function returned null, and 2 when
                // the method has no constant function.
                mConstStatus = 1;
            } else {
                mConstStatus = -1;
                status = false;
            }
        } else {
            mConstStatus = 2;
        }
        return(status);
    }


    /**
     Load a vertical transformation object from a token list
      extracted from a WKT ASCII text definition string.
       @param tokens PeTokenList containing the extracted tokens.
   @param pos Position of vertical transformation token to be parsed.
     @return The position of the next token to be parsed.
   @see PeCoordsys
   @see PeProjcs
   @see PeGeogcs
   
    */
    int parse(PeTokenList tokens, int pos) throws PeProjectionException {
        PeAuthority authority = null;
        PeMetadata metadata = null;
        PeCoordsys coordsys = null;
        PeVertcs vertcs1 = null;
        PeVertcs vertcs2 = null;
        PeVTMethod method = null;
        PeParameter[] parameters = new PeParameter[16];


        if (pos >= tokens.getSize())
            throw new PeProjectionException("PeVerttran.parse()",
                                            462,
                                            PeConvert.itoa(pos));

        for (int index = 0; index < 16; index++) {
            parameters[index] = null;
        }
        
        int level = tokens.getLevel(pos);
        // nextslevel ends on the first token past this term, i.e. the first one not nested deeper
        // than the term's own token.
        int nextslevel = pos + 1;

        while (nextslevel < tokens.getSize() &&
               tokens.getLevel(nextslevel) > level) {
            nextslevel++;
        }
        // A term needs at least its keyword and a name, so fewer than two tokens is an error.
        if ((nextslevel - pos) < 2)
            throw new PeProjectionException("PeVerttran.parse()",
                                            459);

       if (!PeString.equals(tokens.getString(pos), "verttran"))
            throw new PeProjectionException("PeVerttran.parse()",
                                            466,
                                            "verttran");

        pos += 1;
        // The token after the keyword is taken as the name and must sit exactly one level down.
        if (tokens.getLevel(pos) > level+1)
            throw new PeProjectionException("PeVerttran.parse()",
                                            465);

        String name = tokens.getString(pos);
        pos += 1;
        while (pos < nextslevel) {
            if (tokens.getLevel(pos) < (level+1))
                throw new PeProjectionException("PeVerttran.parse()",
                                                460);

            if (PeString.equals(tokens.getString(pos), "authority")) {
                if (authority != null)
                    throw new PeProjectionException("PeVerttran.parse()",
                                                    403);
                authority = new PeAuthority();
                pos = authority.parse(tokens, pos);

            } else if (PeString.equals(tokens.getString(pos), "metadata")) {
                if (metadata != null)
                    throw new PeProjectionException("PeVerttran.parse()",
                                                    472);
                metadata = new PeMetadata();
                pos = metadata.parse(tokens, pos);

            } else if (PeString.equals(tokens.getString(pos), "projcs")) {
                if (coordsys != null)
                    throw new PeProjectionException("PeVerttran.parse()",
                                  404);
                PeProjcs projcs;
                coordsys = projcs = new PeProjcs();
                pos = projcs.parse(tokens, pos);

            } else if (PeString.equals(tokens.getString(pos), "geogcs")) {
                if (coordsys != null)
                    throw new PeProjectionException("PeVerttran.parse()",
                                  404);
                PeGeogcs geogcs;
                coordsys = geogcs = new PeGeogcs();
                pos = geogcs.parse(tokens, pos);

            } else if (PeString.equals(tokens.getString(pos), "vertcs")) {
                // The first vertcs read fills vertcs1 and the second fills vertcs2; a third is an
                // error.
                if (vertcs1 != null && vertcs2 != null)
                    throw new PeProjectionException("PeVerttran.parse()",
                                  418);
                if (vertcs1 == null) {
                    vertcs1 = new PeVertcs();
                    pos = vertcs1.parse(tokens, pos);
                } else {
                    vertcs2 = new PeVertcs();
                    pos = vertcs2.parse(tokens, pos);
                }

            } else if (PeString.equals(tokens.getString(pos), "vtmethod")) {
                if (method != null)
                    throw new PeProjectionException("PeVerttran.parse()",
                                  417);
                method = new PeVTMethod();
                pos = method.parse(tokens, pos);

            } else {
                if (PeString.equals(tokens.getString(pos), "parameter")) {
                    PeParameter parm = new PeParameter();
                    // The returned position is ignored; the parameter term is skipped by level
                    // scanning below instead.
                    parm.parse(tokens, pos);
                    String parmname = parm.getName();
                    PeParmListEntry entry = PeParmList.getEntry(parmname);
                    if (entry == null)
                        throw new PeProjectionException("PeVerttran.parse()",
                                                        423);

                    // Only parameters whose list entry carries this type flag are accepted in a
                    // vertical transformation.
                    if ((entry.mType & 0x80000) == 0)
                        throw new PeProjectionException("PeVerttran.parse()",
                                                        424);
                    // The list entry's index fixes the slot, so the same parameter given twice is
                    // rejected rather than overwritten.
                    if (parameters[entry.mIndex] != null) {
                        throw new PeProjectionException("PeVerttran.parse()",
                                                        411, parmname);
                    }
                    parameters[entry.mIndex] = parm;
                }

                // skip past the rest of this term
                int nexttlevel = pos + 1;
                while (nexttlevel < nextslevel) {
                    if (tokens.getLevel(nexttlevel) <= tokens.getLevel(pos))
                        break;
                    nexttlevel++;
                }
                pos = nexttlevel;
            }
        }

        // Authority, metadata, coordinate system and parameters are optional; both vertical
        // systems and the method are required.
        if (vertcs1 == null)
            throw new PeProjectionException("PeVerttran.parse()",
                                            443);

        if (vertcs2 == null)
            throw new PeProjectionException("PeVerttran.parse()",
                                            444);

        if (method == null)
            throw new PeProjectionException("PeVerttran.parse()",
                                            445);

        // Fields are assigned only after every check passes, so a parse error leaves the object as
        // init() left it.
        mHdr.setName(PeSynonym.lookup(name, PeVerttranSyns.getList()));
        mHdr.setStatus(2);
        mAuthority = authority;
        mMetadata = metadata;
        mCoordsys = coordsys;
        mVertcs1 = vertcs1;
        mVertcs2 = vertcs2;
        mVTMethod = method;
        mParameters = parameters;
        return(nextslevel);
    }


    /**
     Set the authority information for a vertical transformation object,
     replacing any existing one.

     @param authority Authority object.
    */
    public void setAuth(PeAuthority authority) {
        // The previous authority is deleted, so the caller must not keep using it.
        if (mAuthority != null) mAuthority.Delete(); 
        mAuthority = authority;
        return;
    }


    /**
     Set the code for the vertical transformation object.

      @param code New code.
     */
    public void setCode(int code, String edited, String message) {
        mHdr.setCode(code, edited, message);
        return;
    }


    /**
       Add a metadata object to a vertical transformation object.
       The metadata object contains user defined values.  The user can
       recover the metadata object later using the getMetadata() method
       and use it to extract the values.

       @param metadata PeMetadata object.
    */
    public void setMetadata(PeMetadata metadata) {
        // This test also rejects null, so passing null leaves the current metadata in place.
        if (metadata instanceof PeMetadata) {
            if (mMetadata != null) mMetadata.Delete();; 
            mMetadata = metadata;
        }
        return;
    }

    /**
     Set the status of the object.
    */
    public void setStatus(int code) {
        mHdr.setStatus(code);
        return;
    }


    /**
        Convert a vertical coordinate system transformation object to a
        well-known text string.  The output form of the string is determined
        by the mode flags in the mode argument.
    */
    public String toString() {
        return(toString(0));
    }

    public String toString(int mode) {
        PeAuthority authority = null;
        // Flag 2 adds the authority and keeps the mode bits for nested terms; flag 1 adds it only
        // at this level and clears both bits before the children are written.
        if ((mode & 2) != 0) {
            authority = getAuth();
        } else if ((mode & 1) != 0) {
            authority = getAuth();
            mode &= ~3;
        }
        // Output order is name, coordinate system, both vertical systems, method, parameters by
        // slot, metadata and authority, which parse() reads back.
        String string = "Verttran".toUpperCase() + "[\"" + getName() + "\"";
        if (mCoordsys != null) {
            string += "," + mCoordsys.toString(mode);
        }            
        string += "," + mVertcs1.toString(mode) + 
                  "," + mVertcs2.toString(mode)+ 
                  "," + mVTMethod.toString(mode);

        if (mParameters != null) {
            for (int jj = 0; jj < 16; jj++) {
                if (mParameters[jj] != null) {
                    string += "," + mParameters[jj].toString(mode);
                }
            }
        }

        if (mMetadata != null) {
            string += "," + mMetadata.toString(mode);
        }

        if (authority != null) {
            string += "," + authority.toString(mode);
        }
        string += "]";
        return(string);
    }


    /**
     * @brief Unload the vertical transformation constants.
     */
    public void unloadConstants() {
        if (mVTconstants != null) {
            mVTconstants.Delete();
            mVTconstants = null;
            // The status is reset only when constants were held; after a failed load it stays -1,
            // and after a load with no constant function it stays 2.
            mConstStatus = 0;
        }
        return;
    }


    private PeHeader mHdr;
    private PeAuthority mAuthority;
    private PeMetadata mMetadata;
    private PeCoordsys mCoordsys;

    private PeVertcs mVertcs1;
    private PeVertcs mVertcs2;
    private PeVTMethod mVTMethod;
    private PeParameter[] mParameters;

    private int mConstStatus;
    private PeConstants mVTconstants;

}
