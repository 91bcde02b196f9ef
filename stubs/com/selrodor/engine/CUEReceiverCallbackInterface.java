package com.selrodor.engine;

/**
 * Stand-in for the tone engine device SDK's receiver callback (see CUEEngine): gets each heard
 * trigger as JSON with the keys that CUETrigger.parse and com.selrodor.model.CUESymbols read.
 */
public interface CUEReceiverCallbackInterface {
    void run(String json);
}
