package com.firebase.jobdispatcher;

import android.app.job.JobScheduler;
import android.content.Context;

/**
 * Stand-in for Firebase JobDispatcher's Play-services driver (no registry serves JobDispatcher): it
 * drives Android's own JobScheduler.
 */
public class GooglePlayDriver {
    final Context context;
    final JobScheduler scheduler;

    public GooglePlayDriver(Context context) {
        this.context = context;
        this.scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
