/*
 * Models a named map projection: a header holding its name, status and code, an optional
 * authority, and projection and horizon function objects. Instances come from the public name
 * constructor, the package constructor that supplies functions directly, or from WKT through
 * fromString and parse. The name and parse paths end by handing the object to
 * PeProjList.fillProjection once the name is set. Each function getter returns its own field when
 * set and otherwise asks PeProjList. toString writes the object back as PROJECTION["name"], with
 * an authority appended when the flags request one.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeProjection extends PeObject {

    /**
     * Every name, code and status accessor reads through this header, so it must be non-null for
     * the object to be usable.
     */
    private PeHeader mHdr;
    private PeAuthority mAuthority;
    private PeProjectionFunction mForward;
    private PeProjectionFunction mInverse;
    private PeHorizonFunction mHorizonGCS;
    private PeHorizonFunction mHorizonPCS;
    private PeHorizonFunction mHorizonGCSRaster;
    private PeHorizonFunction mHorizonPCSRaster;
    private PePCSConstFunction mPCSconstfunc;

    PeProjection() {
        init();
    }

    /**
     * Releases the header and the owned authority and drops the function references; accessors
     * read mHdr, so this must be the last call on the object.
     */
    public void Delete() {
        mHdr.Delete();
        mHdr = null;

        if (mAuthority != null)
            mAuthority.Delete();
        mAuthority = null;

        mForward = null;
        mInverse = null;
        mHorizonGCS = null;
        mHorizonPCS = null;
        mHorizonGCSRaster = null;
        mHorizonPCSRaster = null;
        mPCSconstfunc = null;
    }

    /**
     * The header and authority are cloned, while the function fields are plain reference
     * assignments and so are shared between the original and the copy.
     */
    public PeObject clone() {
        PeProjection tmp = new PeProjection();
        tmp.mHdr = (PeHeader) this.mHdr.clone();

        tmp.mForward = this.mForward;
        tmp.mInverse = this.mInverse;
        tmp.mHorizonGCS = this.mHorizonGCS;
        tmp.mHorizonPCS = this.mHorizonPCS;
        tmp.mHorizonGCSRaster = this.mHorizonGCSRaster;
        tmp.mHorizonPCSRaster = this.mHorizonPCSRaster;
        tmp.mPCSconstfunc = this.mPCSconstfunc;

        if (mAuthority == null)
            tmp.mAuthority = null;
        else
            tmp.mAuthority = (PeAuthority) mAuthority.clone();

        return tmp;

    }

    /**
     * Leaves every function field null, which makes each getter fall back to a PeProjList lookup
     * until a constructor sets it.
     */
    private void init() {
        mHdr = new PeHeader(16384);
        mAuthority = null;
        mForward = null;
        mInverse = null;
        mHorizonGCS = null;
        mHorizonPCS = null;
        mHorizonGCSRaster = null;
        mHorizonPCSRaster = null;
        mPCSconstfunc = null;
    }

    /**
     * Projection
     * <p>
     *
     * String representation
     * <p/>
     * <PRE>
     * projection = 'PROJECTION'
     * '[' projection_name
     * (',' PSEUDO_WKT)* ']'
     * <p/>
     * PSEUDO_WKT = authority
     * </PRE>
     * <p/>
     * <hr>
     * <p/>
     * Examples:
     * <p/>
     * <PRE>
     * PROJECTION["Transverse_Mercator"]
     * PROJECTION["Transverse_Mercator", AUTHORITY["PE","43006"]]
     * </PRE>
     *
     * @param name name of a known projection
     * @throws PeProjectionException if the projection is unknown
     */
    public PeProjection( String name )
        throws PeProjectionException {
        // The name is checked against PeProjList before any field is set, so an unknown name
        // throws without building a header.
        if ( PeProjList.getEntry( name ) == null )
            throw new PeProjectionException( "PeProjection()",
                                             309 );

        init();
        // The header stores the synonym-resolved name; status 1 marks construction from a name,
        // while parse sets 2.
        mHdr.setName( PeSynonym.lookup( name, PeProjectionSyns.getList() ) );
        mHdr.setStatus( 1 );
        // Runs after the name is stored, since it receives this object.
        PeProjList.fillProjection( this );
    }

    public String getName() {
        return mHdr.getName();
    }

    /**
     * Takes ownership of the new authority and deletes any previous one; passing null just clears
     * it.
     */
    public void setAuth( PeAuthority authority ) {
        if ( mAuthority != null )
            mAuthority.Delete();
        mAuthority = authority;
    }

    public PeAuthority getAuth() {
        if ( mAuthority != null )
            return mAuthority;
        // Lazily builds the authority from the header when a positive code is set and caches it;
        // if that fails the field stays null, so the next call tries again.
        if ( mHdr.getCode() > 0 ) {
            try {
                this.mAuthority = new PeAuthority( mHdr );
            } catch ( PeProjectionException e ) {
                mAuthority = null;
            }
            return mAuthority;
        }
        return null;
    }

    public void setCode( int code, String code_org, String code_val ) {
        mHdr.setCode( code, code_org, code_val );
    }

    public int getCode() {
        return mHdr.getCode();
    }

    public void setStatus( int status ) {
        mHdr.setStatus( status );
    }

    public int getStatus() {
        return mHdr.getStatus();
    }

    public int getType() {
        return mHdr.getType();
    }

    /**
     * Only the package constructor fills mForward; otherwise PeProjList is asked on every call and
     * the result is not cached.
     */
    PeProjectionFunction getForward() {
        if ( mForward != null )
            return mForward;
        return PeProjList.getForward( this );
    }

    PeProjectionFunction getInverse() {
        if ( mInverse != null )
            return mInverse;
        return PeProjList.getInverse( this );
    }

    PeHorizonFunction getHorizonGcs() {
        if ( mHorizonGCS != null )
            return mHorizonGCS;
        return PeProjList.getHorizonGCS( this );
    }

    PeHorizonFunction getHorizonPcs() {
        if ( mHorizonPCS != null )
            return mHorizonPCS;
        return PeProjList.getHorizonPCS( this );
    }

    PeHorizonFunction getHorizonGcsRaster() {
        if ( mHorizonGCSRaster != null )
            return mHorizonGCSRaster;
        return PeProjList.getHorizonGCSRaster( this );
    }

    PeHorizonFunction getHorizonPcsRaster() {
        if ( mHorizonPCSRaster != null )
            return mHorizonPCSRaster;
        return PeProjList.getHorizonPCSRaster( this );
    }

    PePCSConstFunction getPCSConstFunc() {
        if ( mPCSconstfunc != null )
            return mPCSconstfunc;
        return PeProjList.getPCSconstfunc( this );
    }

    public int getDefaults( PeParameter[] params ) {
        PePCSDefaultsFunction defaults;

        // The caller must pass exactly 16 slots; any other length, or null, returns -1 without
        // touching the array.
        if ( ( params == null ) || ( params.length != 16 ) )
            return -1;

        // All slots are cleared first, so entries the defaults function does not fill stay null.
        for ( int i = 0; i < 16; i++ )
            params[i] = null;

        defaults = PeProjList.getDefaultsFunc( this );
        if ( defaults != null )
            return defaults.func( params );

        // 0 means no defaults function exists for this projection.
        return 0;
    }

    PeProjection( String name, PeProjectionFunction forward,
                  PeProjectionFunction inverse, PeHorizonFunction hgcs,
                  PeHorizonFunction hpcs, PePCSConstFunction pcs_const_func )
        throws PeProjectionException {
        init();

        // A null name skips the length check; names of 64 or more characters are rejected.
        if ( ( name != null )
                && ( name.length() >= 64 ) )
            throw new PeProjectionException( "PeProjection()",
                                             354 );

        // Both directions are required; the horizon and constant functions may be null, and the
        // raster horizon fields are never set here.
        if ( ( forward == null ) || ( inverse == null ) )
            throw new PeProjectionException( "PeProjection()",
                                             340 );
        mHdr.setName( PeSynonym.lookup( name, PeProjectionSyns.getList() ) );
        mHdr.setStatus( 1 );

        this.mForward = forward;
        this.mInverse = inverse;
        this.mHorizonGCS = hgcs;
        this.mHorizonPCS = hpcs;
        this.mPCSconstfunc = pcs_const_func;
    }

    public boolean isEqual( PeProjection b ) {
        if ( b == null )
            return false;

        // Only names are compared; Gauss_Kruger and Transverse_Mercator count as equal in either
        // order.
        if ( ( PeString.equals( getName(), b.getName() ) )
                || ( ( PeString.equals( getName(), "Gauss_Kruger" ) )
                && ( PeString.equals( b.getName(), "Transverse_Mercator" ) ) )
                || ( ( PeString.equals( getName(), "Transverse_Mercator" ) )
                && ( PeString.equals( b.getName(), "Gauss_Kruger" ) ) ) )
            return true;
        else
            return false;
    }

    public boolean isEqual( PeObject b ) {
        if ( ( b == null ) || ( !( b instanceof PeProjection ) ) )
            return false;
        return isEqual( (PeProjection) b );
    }

    /**
     * tok must point at the projection keyword; the return value is the index just past this
     * element's subtree, where the caller resumes.
     */
    int parse( PeTokenList toks, int tok )
        throws PeProjectionException {
        int end, m;
        int level;
        String name;
        PeAuthority authority = null;

        if ( tok >= toks.getSize() )
            throw new PeProjectionException( "PeProjection.parse()",
                                             462,
                                             PeConvert.itoa( tok ) );

        level = toks.getLevel( tok );
        end = tok + 1;
        // end moves past every token deeper than the keyword; e.g. levels 0,1,1,2,2 starting at
        // tok give end = tok+5.
        while ( ( end < toks.getSize() ) && ( toks.getLevel( end ) > level ) )
            end++;

        // At least the keyword and a name token are needed.
        if ( ( end - tok ) < 2 )
            throw new PeProjectionException( "PeProjection.parse()",
                                             459 );

        if ( !PeString.equals( toks.getString( tok ), "projection" ) )
            throw new PeProjectionException( "PeProjection.parse()",
                                             466,
                                             "projection" );

        m = tok + 1;
        // The name must sit exactly one level below the keyword.
        if ( toks.getLevel( m ) > ( level + 1 ) )
            throw new PeProjectionException( "PeProjection.parse()",
                                             465 );
        name = toks.getString( m );

        m++;
        // Each remaining token in the range must be nested under the keyword; one authority is
        // parsed, a second throws, and other subtrees are skipped whole.
        while ( m < end ) {
            if ( toks.getLevel( m ) < ( level + 1 ) )
                throw new PeProjectionException( "PeProjection.parse()",
                                                 460 );

            if ( PeString.equals( toks.getString( m ), "authority" ) ) {
                if ( authority != null )
                    throw new PeProjectionException( "PeProjection.parse()",
                                                     403 );
                authority = new PeAuthority();
                // authority.parse returns the index after the authority subtree, which drives the
                // loop forward.
                m = authority.parse( toks, m );
            } else {
                // skip this token and everything nested below it
                int skip = m;
                m++;
                while ( ( m < end )
                        && ( toks.getLevel( m ) > toks.getLevel( skip ) ) )
                    m++;
            }
        }

        // The header is written only after the whole range parsed without error, and status 2
        // marks a parsed projection.
        mHdr.setName( PeSynonym.lookup( name, PeProjectionSyns.getList() ) );
        mHdr.setStatus( 2 );
        mAuthority = authority;

        PeProjList.fillProjection( this );

        return end;
    }

    public static PeProjection fromString( String wkt )
        throws PeProjectionException {
        PeProjection tmp;
        PeTokenList toks;

        // A null string throws, while a token-level parse failure returns null instead.
        if ( wkt == null )
            throw new PeProjectionException( "PeProjection.fromString()",
                                             456 );

        toks = new PeTokenList();
        if ( toks.parse( wkt, "projection" ) != 0 )
            tmp = null;
        else {
            tmp = new PeProjection();
            tmp.parse( toks, 0 );

            toks.Delete();
        }
        return tmp;
    }

    public String toString() {
        return toString( 0 );
    }

    public String toString( int flags ) {
        PeAuthority auth = null;

        // Bit 2 adds the authority and passes the flags on unchanged; bit 1 alone adds it but
        // clears bits 1 and 2 first, so flags 1 reach the authority as 0.
        if ( ( flags & 2 ) != 0 )
            auth = getAuth();
        else if ( ( flags & 1 ) != 0 ) {
            auth = getAuth();
            flags &= ~3;
        }

        String projection_string = "projection".toUpperCase();

        String str = projection_string + "[\"" + getName() + "\"";
        if ( auth != null )
            str += "," + auth.toString( flags );
        str += "]";
        return str;
    }

}
