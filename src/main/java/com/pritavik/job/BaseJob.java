/*
 * Common base for the network jobs. It fixes the retry limit that the job queue reads at 1 for
 * every subclass.
 */
package com.pritavik.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

public abstract class BaseJob extends Job {
    public BaseJob(Params params) {
        super(params);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
