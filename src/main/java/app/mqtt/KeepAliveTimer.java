/*
 * Timer contract made of a listener, an interval, and start and stop calls.
 */
package app.mqtt;

import org.eclipse.paho.client.mqttv3.MqttCallback;

public interface KeepAliveTimer {
	void setListener(MqttCallback l);

	void setInterval(long interval);

	void start();

	void stop();
}
