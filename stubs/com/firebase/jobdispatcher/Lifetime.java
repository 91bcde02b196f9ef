package com.firebase.jobdispatcher;

/** Stand-in for Firebase JobDispatcher's job lifetimes (see FirebaseJobDispatcher). */
public final class Lifetime {
    public static final int UNTIL_NEXT_BOOT = 1;
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
