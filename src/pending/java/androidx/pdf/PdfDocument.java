/*
 * Declares a closeable document type. Its nested exception reports use after close as a
 * cancellation, with a fixed message.
 */
package androidx.pdf;

import java.io.Closeable;
import java.util.concurrent.CancellationException;

public interface PdfDocument extends Closeable {

    public static final class DocumentClosedException extends CancellationException {

        public final String a;

        public DocumentClosedException() {
            a = "Document already closed";
        }

        @Override
        public final String getMessage() {
            return a;
        }

        @Override
        public final Throwable getCause() {
            // Always returns null, so no cause is ever reported.
            return null;
        }
    }
}
