// Stand-in for Microsoft Clarity's BaseWorker (com.microsoft.clarity:clarity is not served): a WorkManager worker running its subclass's work.
package com.microsoft.clarity.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public abstract class BaseWorker extends Worker {
    public BaseWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    public abstract Result performWork();

    /** Clarity reports a failed run; nothing is reported here. */
    public void onError(Exception exception) {
    }

    @Override
    public Result doWork() {
        return performWork();
    }
}
