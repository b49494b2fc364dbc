/*
 * Lists five load outcomes: success, a wrong password, two error kinds and unknown.
 */
package androidx.pdf;

public enum f {
    SUCCESS,

    WRONG_PASSWORD,

    PDF_ERROR,

    LOADING_ERROR,

    UNKNOWN;

    private static final kotlin.enums.EnumEntries $ENTRIES;

    public static kotlin.enums.EnumEntries<f> getEntries() {
        return $ENTRIES;
    }

    static {
        // Built once at class init; getEntries returns this one shared list.
        f[] values = values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values);
    }
}
