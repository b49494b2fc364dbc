/*
 * Extends NavType with an abstract g returning T, passing the nullable flag up.
 */
package androidx.navigation;

public abstract class f<T> extends NavType<T> {

    public abstract T g();

    public f(boolean nullable) {
        super(nullable);
    }
}
