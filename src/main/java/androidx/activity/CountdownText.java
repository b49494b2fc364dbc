package androidx.activity;

/** Time text of the countdown notification. */
public final class CountdownText {
    private CountdownText() {
    }

    /** Milliseconds as hours, minutes and seconds, e.g. 90000 gives "00:01:30". */
    public static String hoursMinutesSeconds(long millis) {
        long seconds = millis / 1000L;
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
