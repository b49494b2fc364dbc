package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public final class a implements Executor {


        @Override
        public final void execute(Runnable runnable) {
            // Runs each task on the task executor's disk-IO executor.
            ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
        }

}
