/*
 * Carries where an error arose, a numeric code and an optional detail text. getMessage joins
 * whichever of those are present with ": ", looking up the code's text in PeErrtbl_en. It extends
 * Throwable directly, so callers must catch or declare it.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeProjectionException extends Throwable {

    String mWhere;
    int mErrorCode;
    String mErrorMsg;

    PeProjectionException() {
        super();
        this.mErrorCode = 0;
        this.mErrorMsg = null;
        this.mWhere = null;
    }

    PeProjectionException( String where, int errorCode, String msg ) {
        super( msg );

        this.mErrorCode = errorCode;
        this.mErrorMsg = msg;
        this.mWhere = where;
    }

    /**
     * These constructors pass no text to Throwable; getMessage is overridden, so its output is
     * still built from the fields.
     */
    PeProjectionException( String where, int errorCode ) {
        this.mErrorCode = errorCode;
        this.mErrorMsg = null;
        this.mWhere = where;
    }

    PeProjectionException( int errorCode, String msg ) {
        super( msg );

        this.mErrorCode = errorCode;
        this.mErrorMsg = msg;
        this.mWhere = null;
    }

    PeProjectionException( int errorCode ) {
        this.mErrorCode = errorCode;
        this.mErrorMsg = null;
        this.mWhere = null;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * The parts come in a fixed order, location, table text, then detail; e.g. where
     * "PeSpheroid()" plus table text T plus detail "x" gives "PeSpheroid(): T: x".
     */
    public String getMessage() {
        String msg = "";

        if ( ( this.mWhere != null ) && ( this.mWhere.length() > 0 ) )
            msg = this.mWhere;

        String errtxt = PeErrtbl_en.find( this.mErrorCode );
        // A code missing from the table is left out rather than printed.
        if ( errtxt != null ) {
            if ( msg.length() > 0 )
                msg += ": ";
            msg += errtxt;
        }

        if ( ( this.mErrorMsg != null ) && ( this.mErrorMsg.length() > 0 ) ) {
            if ( msg.length() > 0 )
                msg += ": ";
            msg += this.mErrorMsg;
        }

        return msg;

    }

}
