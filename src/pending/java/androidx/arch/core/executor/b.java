/*
 * Process-wide singleton around a c instance: X returns the shared instance, Y delegates to c, and
 * Z posts a runnable through c's field e, which c.X creates from the main looper on first use.
 */
package androidx.arch.core.executor;

import android.os.Looper;

public final class b extends com.payu.socketverification.util.a {

    public final c c_3;

        public static final a e = new a();
        /**
         * Volatile so that a thread reading a non-null value also sees a fully built instance,
         * which the unlocked first check in X relies on.
         */
        public static volatile b d;

        public static b X() {
            if (b.d != null) {
                return b.d;
            }
            synchronized (b.class){
                if (b.d == null) {
                    b.d = new b();
                }
            }
            return b.d;
        }

        public b() {
            super(1);
            this.c_3 = new c();
        }


        public final boolean Y() {
            return this.c_3.Y();
        }


    public final void Z(Runnable runnable) {
        c executor = this.c_3;
        if (executor.e == null) {
            Object lock = executor.c_3;
            synchronized (lock){
                // Checked again under c_3's lock so that concurrent first calls create e only
                // once.
                if (executor.e == null) {
                    executor.e = c.X(Looper.getMainLooper());
                }
            }
        }
        executor.e.post(runnable);
    }

}
