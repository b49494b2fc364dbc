package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public final class a implements Executor {


        @Override
        public final void execute(Runnable runnable) {
            // Runs each task on executor d of the singleton's c_3.
            b.X().c_3.d.execute(runnable);
        }

}
