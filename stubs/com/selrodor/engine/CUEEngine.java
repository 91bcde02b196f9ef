package com.selrodor.engine;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the tone engine device SDK, which plays and hears tones through the speaker and the
 * microphone and is not to be had here. It keeps the API key it was set up with and its listening
 * state, and plays no sound: a trigger queued while transmitting is on is heard by the engine
 * itself, and handed to the receiver callback while the engine listens.
 */
public final class CUEEngine {
    private static final CUEEngine INSTANCE = new CUEEngine();

    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();
    private final Executor receiver = Executors.newSingleThreadExecutor();
    private String apiKey;
    private boolean listening;
    private boolean transmitting;
    private CUEReceiverCallbackInterface callback;

    public static CUEEngine getInstance() {
        return INSTANCE;
    }

    public synchronized void setupWithAPIKey(Context context, String apiKey) {
        this.apiKey = apiKey;
    }

    /** Whether the engine was set up with a key and not released since. */
    public synchronized boolean isReady() {
        return apiKey != null && !apiKey.isEmpty();
    }

    public synchronized void startListening() {
        listening = isReady();
        deliver();
    }

    public synchronized void stopListening() {
        listening = false;
    }

    public synchronized void release() {
        listening = false;
        apiKey = null;
    }

    public synchronized void setReceiverCallback(CUEReceiverCallbackInterface callback) {
        this.callback = callback;
        deliver();
    }

    public synchronized void setTransmittingEnabled(boolean enabled) {
        transmitting = enabled;
        deliver();
    }

    public synchronized void queueTrigger(String triggerCode) {
        queue.add(new Object[] {triggerCode, System.currentTimeMillis()});
        deliver();
    }

    private void deliver() {
        while (transmitting && listening && callback != null && !queue.isEmpty()) {
            Object[] trigger = queue.poll();
            final CUEReceiverCallbackInterface target = callback;
            final String json;
            try {
                json = new JSONObject()
                        .put("mode", "trigger")
                        .put("raw-indices", trigger[0])
                        .put("latency_ms", System.currentTimeMillis() - (Long) trigger[1])
                        .toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            receiver.execute(() -> target.run(json));
        }
    }
}
