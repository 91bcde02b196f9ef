package com.firebase.jobdispatcher;

import android.app.job.JobInfo;

/**
 * Stand-in for Firebase JobDispatcher (no registry serves it): schedules each job through Android's
 * JobScheduler under an id made from its tag, so that its JobService really runs.
 */
public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void schedule(Job job) {
        if (!job.replaceCurrent) {
            for (JobInfo pending : driver.scheduler.getAllPendingJobs()) {
                if (pending.getId() == job.id()) {
                    return;
                }
            }
        }
        driver.scheduler.schedule(job.toJobInfo(driver.context));
    }

    public void cancel(String tag) {
        driver.scheduler.cancel(tag.hashCode());
    }
}
