// Stand-in for the PDF renderer library's password error (the real library is not served under
// this name). Raised when a document needs a password and none, or a wrong one, was given.
package com.trion;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
}
