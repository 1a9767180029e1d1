/*
 * Exception for web-configuration failures. Each of the four constructors passes the fixed
 * ERROR_CODE to DraritorException, along with the optional message and cause.
 */
package draritor.web;

import draritor.DraritorException;

public class WebConfigurationException extends DraritorException {

    private static final long serialVersionUID = 1L;

    public static final int ERROR_CODE = 1000002;

    public WebConfigurationException() {
        super(ERROR_CODE);
    }

    public WebConfigurationException(String message) {
        super(ERROR_CODE, message);
    }

    public WebConfigurationException(Throwable cause) {
        super(ERROR_CODE, cause);
    }

    public WebConfigurationException(String message, Throwable cause) {
        super(ERROR_CODE, message, cause);
    }

}
