// Stand-in for the PDF renderer's native part (PDFium, which the served pdfium-android library loads from its
// Android-only .so files, so on this host its native methods can't run): a Robolectric shadow of PdfiumCore's
// native methods. It opens a document by reading its page tree (page count and each page's MediaBox); pages are
// not drawn (rendering stays blank). Registered in robolectric.properties with the library's package instrumented.
package com.valmerix.host;

import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(className = "com.shockwave.pdfium.PdfiumCore", isInAndroidSdk = false)
public class ShadowPdfiumCore {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX =
            Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    /** The open documents by handle: each page's width and height in points. */
    private static final Map<Long, List<double[]>> documents = new ConcurrentHashMap<>();
    private static final AtomicLong handles = new AtomicLong();

    /** The descriptor's number on this host (the library reads it from a field that only Android's FileDescriptor has). */
    @Implementation
    protected static int getNumFd(ParcelFileDescriptor file) {
        return file.getFd();
    }

    /** The file behind the descriptor, read afresh through the process's descriptor table. */
    @Implementation
    protected long nativeOpenDocument(int fd, String password) throws IOException {
        return open(Files.readAllBytes(Paths.get("/proc/self/fd/" + fd)));
    }

    @Implementation
    protected long nativeOpenMemDocument(byte[] data, String password) throws IOException {
        return open(data);
    }

    @Implementation
    protected void nativeCloseDocument(long document) {
        documents.remove(document);
    }

    @Implementation
    protected int nativeGetPageCount(long document) {
        return documents.get(document).size();
    }

    @Implementation
    protected Size nativeGetPageSizeByIndex(long document, int index, int dpi) {
        double[] points = documents.get(document).get(index);
        return new Size((int) (points[0] * dpi / 72), (int) (points[1] * dpi / 72));
    }

    @Implementation
    protected long[] nativeGetPageLinks(long page) {
        return new long[0];
    }

    /** Each page object's MediaBox (its own, else the document's first, else US Letter); not a PDF: an error. */
    private static long open(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        Matcher first = MEDIA_BOX.matcher(text);
        double[] fallback = first.find() ? box(first) : new double[] {612, 792};
        List<double[]> pages = new ArrayList<>();
        for (String object : text.split("endobj")) {
            if (PAGE.matcher(object).find()) {
                Matcher own = MEDIA_BOX.matcher(object);
                pages.add(own.find() ? box(own) : fallback);
            }
        }
        long handle = handles.incrementAndGet();
        documents.put(handle, pages);
        return handle;
    }

    private static double[] box(Matcher m) {
        return new double[] {Double.parseDouble(m.group(3)) - Double.parseDouble(m.group(1)),
                Double.parseDouble(m.group(4)) - Double.parseDouble(m.group(2))};
    }
}
