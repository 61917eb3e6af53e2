package com.esri.sde.sdk.pe;

/**
 * Exceptions thrown by Projection Engine.
 * <p>
 */
public final class PeProjectionException extends Throwable
{
    /**
     * The field is static, so every instance shares one error code and the last constructor given
     * a code overwrites it for all earlier exceptions.
     */
    static int mErrorCode = 0;

    /**
     * Default constructor.
     */
    PeProjectionException()
    {
    }

    /**
     * Constructs a new PeProjectionException with the specified error code.
     *
     * @param errorCode The error code for this exception.
     */
    PeProjectionException(int errorCode)
    {
        // Overwrites the shared code, which also changes what getErrorCode returns on older
        // instances.
        mErrorCode = errorCode;
    }

    /**
     * Constructs a new PeProjectionException with the specified error code and
     * message.
     *
     * @param errorCode   The error code for this exception.
     * @param strMessage  The message associated with the error.
     */
    PeProjectionException(int errorCode, String strMessage)
    {
        super(strMessage);
        mErrorCode = errorCode;
    }

    /**
     * Constructs a new PeProjectionException with the specified message.
     *
     * @param strMessage  The message for this exception.
     */
    PeProjectionException(String strMessage)
    {
        // Leaves the shared code as it was, so getErrorCode may report a code set by another
        // exception.
        super(strMessage);
    }

    /**
     * Gets the error code for this exception.
     *
     * @return The error code for this exception.
     */
    public int getErrorCode()
    {
        // Reflects the most recent code set by any instance, not necessarily this one.
        return mErrorCode;
    }

    /**
     * Gets the message of this exception; the error code is ignored.
     *
     * @param errorCode Ignored.
     *
     * @return The message of this exception.
     */
    public String getMessage(int errorCode)
    {
        return super.getMessage();
    }
}
