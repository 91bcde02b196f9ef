package com.firebase.jobdispatcher;

import android.app.job.JobInfo;

/** Stand-in for Firebase JobDispatcher's retry strategies (see FirebaseJobDispatcher): a JobScheduler backoff policy. */
public final class RetryStrategy {
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy(JobInfo.BACKOFF_POLICY_LINEAR);

    final int policy;

    private RetryStrategy(int policy) {
        this.policy = policy;
    }
}
