/*
 * Declares a SecurityException subtype whose constructor sets no message or cause.
 */
package androidx.pdf;

public final class PdfPasswordException extends SecurityException {

    public PdfPasswordException() {
    }
}
