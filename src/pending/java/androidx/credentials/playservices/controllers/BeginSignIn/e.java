package androidx.credentials.playservices.controllers.BeginSignIn;

import io.reactivex.rxjava3.core.Observer;

/**
 * The app's runnables that the shrinker merged under this name (not a credentials class): {@code kind}
 * names the call site, {@code owner} and {@code value} are what it hands on. The cases are taken from the callers.
 * 8: the course-list page's observer gets the page (its caller wraps it in a thread that it never starts).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class e implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public e(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 8) ((Observer) owner).onNext(value);
    }
}
