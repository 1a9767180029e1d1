/*
 * Defines an unchecked exception that carries an integer error code alongside the usual message
 * and cause, so handlers can branch on the code instead of the exception type.
 */
package draritor;

/**
 * Unchecked exception tagged with an error code, so handlers can recognise it by code.
 */
public class DraritorException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Every constructor sets this, and nothing changes it afterwards.
     */
    private final int errorCode;

    public DraritorException(int errorCode) {
        this.errorCode = errorCode;
    }

    public DraritorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DraritorException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public DraritorException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
