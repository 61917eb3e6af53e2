package com.esri.sde.sdk.pe.engine;

/**
 * Spheroid with a major axis and a flattening stored directly, not as the reciprocal form used in
 * WKT.
 */
public final class PeSpheroid extends PeObject {

    private PeHeader mHdr;
    private PeAuthority mAuthority;

    private double mAxis;
    private double mFlattening;

    private void init() {
        mHdr = new PeHeader( 2048 );
        mAuthority = null;

        mAxis = 0.0;
        mFlattening = 0.0;
    }

    public void Delete() {
        mHdr.Delete();
        mHdr = null;

        if ( mAuthority != null )
            mAuthority.Delete();
        mAuthority = null;
    }

    /**
     * The copy gets cloned header and authority, so it can be deleted independently of the
     * original.
     */
    public PeObject clone() {
        PeSpheroid tmp = new PeSpheroid();

        tmp.mAxis = this.mAxis;
        tmp.mFlattening = this.mFlattening;
        tmp.mHdr = (PeHeader) this.mHdr.clone();

        if ( mAuthority == null )
            tmp.mAuthority = null;
        else
            tmp.mAuthority = (PeAuthority) mAuthority.clone();

        return tmp;
    }

    PeSpheroid() {
        init();
    }

    /**
     * Spheroid
     * <p>
     * String representation
     * <PRE>
     * spheroid = 'SPHEROID'
     * '[' spheroid_name ','
     * major_axis ','
     * reciprocal_flattening (',' PSEUDO_WKT)* ']'
     * </PRE>
     * <hr>
     * <p>
     * Examples:
     * <p>
     * <PRE>
     * SPHEROID["GRS 1980", 6378137.0, 298.25]
     * SPHEROID["GRS 1980", 6378137.0, 298.25, AUTHORITY["PE","11119"]]
     * </PRE>
     * <p>
     * Fields of the string representation:
     * <p>
     * <ul>
     * <li>spheroid_name -- name of the spheroid, case-sensitive string.</li>
     * <li>major_axis -- the long axis radius, not negative.</li>
     * <li>reciprocal_flattening -- reciprocal of the flattening, 0 or at
     * least 1.</li>
     * <li>PSEUDO_WKT -- optional PE extended WKT string.
     * Valid PSEUDO_WKT strings include:
     * <ul>
     * <li>AUTHORITY, describes the authority, authority code, and version for
     * this spheroid.</li>
     * </ul>
     * </li>
     * </ul>
     * <p>
     * Limitations:
     * <p>
     * <ul>
     * <li>The spheroid name must be shorter than 64 characters.</li>
     * <li>the data stored in a particular PSEUDO_WKT structure is also based
     * on the object the structure is related to. For example, the AUTHORITY
     * structure should contain values related to the coordinate system
     * authority.</li>
     * </ul>
     *
     * @param name name of the spheroid
     * @param axis major axis radius, not negative
     * @param rFlatning flattening, between 0 and 1
     * @throws PeProjectionException if the name is too long or the axis or
     *         flattening is out of range
     */
    public PeSpheroid( String name, double axis, double rFlatning )
        throws PeProjectionException {
        // Checks happen before init, so a rejected call throws without building a header.
        if ( ( name != null )
                && ( name.length() >= 64 ) )
            throw new PeProjectionException( "PeSpheroid()",
                                             354, name );

        if ( axis < 0.0 )
            throw new PeProjectionException( "PeSpheroid()",
                                             302, PeConvert.dtoa( axis ) );

        // This constructor takes the flattening itself in the range 0 to 1, unlike parse, which
        // takes the reciprocal.
        if ( ( rFlatning < 0.0 ) || ( rFlatning > 1.0 ) )
            throw new PeProjectionException( "PeSpheroid()",
                                             303, PeConvert.dtoa( rFlatning ) );
        init();

        mHdr.setName( PeSynonym.lookup( name, PeSpheroidSyns.getList() ) );
        mHdr.setStatus( 1 );
        this.mAuthority = null;
        this.mAxis = axis;
        this.mFlattening = rFlatning;
    }

    public void setCode( int code, String code_org, String code_val ) {
        mHdr.setCode( code, code_org, code_val );
    }

    public int getCode() {
        return mHdr.getCode();
    }

    public void setAuth( PeAuthority authority ) {
        if ( mAuthority != null )
            mAuthority.Delete();
        mAuthority = authority;
    }

    public PeAuthority getAuth() {
        if ( mAuthority != null )
            return mAuthority;
        if ( mHdr.getCode() > 0 ) {
            try {
                mAuthority = new PeAuthority( mHdr );
            } catch ( PeProjectionException e ) {
                mAuthority = null;
            }
            return mAuthority;
        }
        return null;
    }

    public String getName() {
        return mHdr.getName();
    }

    public double getAxis() {
        return mAxis;
    }

    public double getFlattening() {
        return mFlattening;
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

    public boolean isEqual( PeObject b ) {
        if ( ( b == null ) || ( !( b instanceof PeSpheroid ) ) )
            return false;

        return isEqual( (PeSpheroid) b );
    }

    public boolean isEqual( PeSpheroid b ) {

        if ( ( b == null ) || !( PeString.equals( getName(), b.getName() ) )
                || !PeMacros.PE_EQ( mAxis, b.mAxis )
                || !PeMacros.PE_EQ( mFlattening, b.mFlattening ) )
            return false;
        else
            return true;
    }

    /**
     * Parses SPHEROID[name, axis, reciprocal flattening, ...] and returns the index past its
     * subtree. At least four tokens are required.
     */
    int parse( PeTokenList tl, int start )
        throws PeProjectionException {
        PeAuthority auth = null;
        int end, m;
        int level;
        String name;
        double a, f;

        if ( start >= tl.getSize() )
            throw new PeProjectionException( "PeSpheroid.parse()",
                                             462,
                                             PeConvert.itoa( start ) );

        level = tl.getLevel( start );
        end = start + 1;
        while ( ( end < tl.getSize() ) && ( tl.getLevel( end ) > level ) )
            end++;

        if ( ( end - start ) < 4 )
            throw new PeProjectionException( "PeSpheroid.parse()",
                                             459 );

        if ( !PeString.equals( tl.getString( start ), "spheroid" ) )
            throw new PeProjectionException( "PeSpheroid.parse()",
                                             466, "spheroid" );

        m = start + 1;
        if ( tl.getLevel( m ) > ( level + 1 ) )
            throw new PeProjectionException( "PeSpheroid.parse()",
                                             465 );
        name = tl.getString( m );

        a = PeConvert.atod( tl.getString( ++m ) );
        if ( a < 0 )
            throw new PeProjectionException( "PeSpheroid()",
                                             420, PeConvert.dtoa( a ) );

        f = PeConvert.atod( tl.getString( ++m ) );
        // A reciprocal flattening of 0 means a sphere. Otherwise it must be at least 1, so the
        // stored flattening falls in (0, 1].
        if ( ( f != 0.0 ) && ( f < 1.0 ) )
            throw new PeProjectionException( "PeSpheroid()",
                                             421, PeConvert.dtoa( f ) );
        // The reciprocal is converted to a flattening, for example 298.25 gives about 0.003353. A
        // zero value stays 0.
        if ( !PeMacros.PE_ZERO( f ) )
            f = 1 / f;

        m++;
        while ( m < end ) {
            if ( tl.getLevel( m ) < ( level + 1 ) )
                throw new PeProjectionException( "PeSpheroid()",
                                                 460 );

            // Only one AUTHORITY is allowed. Any other child element is skipped together with its
            // nested tokens.
            if ( PeString.equals( tl.getString( m ), "authority" ) ) {
                if ( auth != null )
                    throw new PeProjectionException( "PeSpheroid()",
                                                     403 );
                auth = new PeAuthority();
                m = auth.parse( tl, m );
            } else {
                // skip this token and everything nested below it
                int skip = m;
                m++;
                while ( ( m < end )
                        && ( tl.getLevel( m ) > tl.getLevel( skip ) ) )
                    m++;
            }
        }

        mHdr.setName( PeSynonym.lookup( name, PeSpheroidSyns.getList() ) );
        mHdr.setStatus( 2 );
        mAuthority = auth;

        mAxis = a;
        mFlattening = f;
        return end;
    }

    /**
     * Returns null when tokenizing fails. The token list is released only when parsing succeeds.
     */
    public static PeSpheroid fromString( String wkt )
        throws PeProjectionException {
        PeSpheroid tmp = null;
        PeTokenList tl;

        if ( wkt == null ) {
            throw new PeProjectionException( "PeSpheroid.fromString()",
                                             456 );
        }

        tl = new PeTokenList();
        if ( tl.parse( wkt, "spheroid" ) == 0 ) {
            tmp = new PeSpheroid();
            tmp.parse( tl, 0 );

            tl.Delete();
        }
        return tmp;
    }

    public String toString() {
        return toString( 0 );
    }

    public String toString( int flags ) {
        PeAuthority auth = null;
        double f;

        if ( ( flags & 2 ) != 0 )
            auth = getAuth();
        else if ( ( flags & 1 ) != 0 ) {
            auth = getAuth();
            flags &= ~3;
        }

        // The flattening is written back as its reciprocal, with 0 for a sphere, to match the
        // input form of parse.
        f = ( mFlattening != 0 ) ? ( 1 / mFlattening ) : 0;
        String spheroid_string = "spheroid".toUpperCase();
        String str = spheroid_string + "[\"" + getName() + "\"," +
                PeConvert.dtoa( mAxis ) + "," + PeConvert.dtoa( f );

        if ( auth != null )
            str += "," + auth.toString( flags );

        str += "]";
        return str;
    }

}
