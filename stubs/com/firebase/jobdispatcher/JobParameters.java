package com.firebase.jobdispatcher;

import android.os.Bundle;

/** Stand-in for a running Firebase JobDispatcher job (see FirebaseJobDispatcher): its tag and extras. */
public interface JobParameters {
    String getTag();

    Bundle getExtras();
}
