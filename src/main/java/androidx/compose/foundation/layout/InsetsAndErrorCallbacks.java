package androidx.compose.foundation.layout;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * The app's callbacks that the shrinker had merged as layout.O (not a Compose class): {@code kind} picks the
 * callback. The cases are taken from the callers.
 * 14: the quiz start screen drawn behind the system bars pads its root by their insets.
 * 16, 17: the explore categories and attempted-tests requests end quietly after a failure their doOnError
 * has already logged (the error does not reach the observer). Callers use the raw type, so it fits any stream.
 */
public final class InsetsAndErrorCallbacks<T> implements OnApplyWindowInsetsListener, Function<Throwable, ObservableSource<T>> {
    public final int kind;

    public InsetsAndErrorCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public ObservableSource<T> apply(Throwable error) {
        return Observable.empty();
    }
}
