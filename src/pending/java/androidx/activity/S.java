package androidx.activity;

/**
 * Forwards every call of {@link H#b()} to the given function.
 */
public final class S extends H {
    public final kotlin.jvm.functions.Function1<H, kotlin.y> d;

    /**
     * The handler receives this instance each time b() runs.
     */
    public S(kotlin.jvm.functions.Function1 handler) {
        super(true);
        d = handler;
    }

    @Override
    public final void b() {
        d.invoke(this);
    }
}
