/*
 * Interface for any object that reports a list of androidx.pdf.h bounds.
 */
package androidx.pdf.view;

import java.util.List;

public interface p {
    List<androidx.pdf.h> getBounds();
}
