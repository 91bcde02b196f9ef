package com.firebase.jobdispatcher;

import android.app.job.JobInfo;

/** Stand-in for Firebase JobDispatcher's job constraints (see FirebaseJobDispatcher): the network a job needs. */
public final class Constraint {
    public static final int ON_ANY_NETWORK = JobInfo.NETWORK_TYPE_ANY;

    private Constraint() {
    }
}
