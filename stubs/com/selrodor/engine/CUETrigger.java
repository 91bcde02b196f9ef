package com.selrodor.engine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the tone engine device SDK's trigger (see CUEEngine): reads the JSON handed to the
 * receiver callback. Mode "live" is 2, any other mode 0.
 */
public final class CUETrigger {
    private final int mode;
    private final String rawIndices;
    private final double latency;

    private CUETrigger(int mode, String rawIndices, double latency) {
        this.mode = mode;
        this.rawIndices = rawIndices;
        this.latency = latency;
    }

    public static CUETrigger parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new CUETrigger("live".equals(object.optString("mode")) ? 2 : 0,
                    object.optString("raw-indices"), object.optDouble("latency_ms", 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int getMode() {
        return mode;
    }

    public String getRawIndices() {
        return rawIndices;
    }

    public double getLatency() {
        return latency;
    }
}
