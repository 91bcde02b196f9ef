/*
 * Started by Android's JobScheduler rather than by Google Play services as in the real library;
 * the tag rides in the extras under TAG_KEY, which getExtras strips.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * Stand-in for Firebase JobDispatcher's service (see FirebaseJobDispatcher): an Android JobService
 * that hands each job JobScheduler starts or stops on with its tag and extras.
 */
public abstract class JobService extends android.app.job.JobService {
    static final String TAG_KEY = "jobdispatcher:tag";

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new Params(params));
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new Params(params));
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        jobFinished(((Params) job).params, needsReschedule);
    }

    private static final class Params implements JobParameters {
        final android.app.job.JobParameters params;

        Params(android.app.job.JobParameters params) {
            this.params = params;
        }

        @Override
        public String getTag() {
            return params.getExtras().getString(TAG_KEY);
        }

        @Override
        public Bundle getExtras() {
            Bundle extras = new Bundle(params.getExtras());
            extras.remove(TAG_KEY);
            return extras;
        }
    }
}
