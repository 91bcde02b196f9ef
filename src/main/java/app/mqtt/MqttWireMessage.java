/*
 * Read-only view of an MQTT message in wire form: type, id, flags, header bytes, payload and
 * length. Each getter may throw MqttPersistenceException.
 */
package app.mqtt;

import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

public interface MqttWireMessage {
	int getType() throws MqttPersistenceException;

	int getMessageId() throws MqttPersistenceException;

	int getFlags() throws MqttPersistenceException;

	byte[] getPayload() throws MqttPersistenceException;

	public int getLength() throws MqttPersistenceException;

	byte[] getHeaderBytes() throws MqttPersistenceException;
}
