/*
 * Builds a JobInfo for Android's own JobScheduler, not for Google Play services as the real
 * library does. The job id is the tag's hashCode, so two tags with equal hash codes replace each
 * other here, while the real library keys jobs by tag.
 */
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

/** Stand-in for a Firebase JobDispatcher job (see FirebaseJobDispatcher): what JobScheduler is given. */
public final class Job {
    private final Builder b;
    final boolean replaceCurrent;

    private Job(Builder builder) {
        b = builder;
        replaceCurrent = builder.replaceCurrent;
    }

    int id() {
        return b.tag.hashCode();
    }

    JobInfo toJobInfo(Context context) {
        PersistableBundle extras = new PersistableBundle();
        for (String key : b.extras.keySet()) {
            Object value = b.extras.get(key);
            if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else {
                extras.putString(key, (String) value);
            }
        }
        extras.putString(JobService.TAG_KEY, b.tag);
        JobInfo.Builder info = new JobInfo.Builder(id(), new ComponentName(context, b.service))
                .setExtras(extras)
                .setPersisted(b.lifetime == Lifetime.FOREVER)
                .setBackoffCriteria(JobInfo.DEFAULT_INITIAL_BACKOFF_MILLIS, b.retryStrategy.policy);
        if (b.recurring) {
            // windowStart is dropped for a recurring job here, whereas the real library's Play
            // driver keeps windowEnd minus windowStart as the flex window.
            info.setPeriodic(b.trigger.windowEnd * 1000L);
        } else {
            info.setMinimumLatency(b.trigger.windowStart * 1000L).setOverrideDeadline(b.trigger.windowEnd * 1000L);
        }
        for (int constraint : b.constraints) {
            info.setRequiredNetworkType(constraint);
        }
        return info.build();
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring;
        private boolean replaceCurrent;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private Trigger trigger = Trigger.executionWindow(0, 0);
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_LINEAR;
        private int[] constraints = new int[0];
        private Bundle extras = new Bundle();

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
