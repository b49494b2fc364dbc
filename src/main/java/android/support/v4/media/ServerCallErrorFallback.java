package android.support.v4.media;

import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * The app's error fallbacks of its server calls that the shrinker had merged into this library package (not a support-library
 * class), as its sibling colorspace.e (kind 13) does: {@code kind} names the call site (12: a course-list page; 15: the partner-course page; 17: the unattempted tests).
 * A timeout goes on as a value with a fixed message; any other error goes on as an error.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ServerCallErrorFallback implements Function {
    public final int kind;

    public ServerCallErrorFallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object error) {
        if (error instanceof TimeoutException) return Observable.just("API request timed out");
        return Observable.error((Throwable) error);
    }
}
