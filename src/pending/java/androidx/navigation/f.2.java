package androidx.navigation;

public abstract class f<T> extends U<T> {

    /**
     * Subclasses must supply g(); nullable goes to U unchanged.
     */
    public abstract T g();

    public f(boolean nullable) {
        super(nullable);
    }
}
