package app.mqtt;

import client.MqttCallbackListener;

/**
 * The listener and interval are set through separate calls from start and stop.
 */
public interface KeepAliveTimer {
	void setListener(MqttCallbackListener l);

	void setInterval(long interval);

	void start();

	void stop();
}
