/*
 * Holds an MQTT message payload and its flags. The payload, QoS and retained setters first call
 * checkMutable and throw IllegalStateException when mutable is false. Both constructors go through
 * setPayload, so the payload is never null: the default constructor stores an empty array, and a
 * null argument throws NullPointerException.
 */
package app.mqtt;

public class MqttMessage  {
	private byte[] payload;
	private int messageId;
	private boolean mutable = true;
	private int qos = 1;
	private boolean retained = false;
	private boolean duplicate = false;
	
	public static void validateQos(int qos) {
		// QoS must be 0, 1 or 2; for example, 3 or -1 throws IllegalArgumentException.
		if ((qos < 0) || (qos > 2)) {
			throw new IllegalArgumentException();
		}
	}
	
	public MqttMessage() {
		setPayload(new byte[] {});
	}
	
	protected void checkMutable() throws IllegalStateException {
		if (!mutable) {
			throw new IllegalStateException();
		}
	}
	
	public byte[] getPayload() {
		return payload;
	}
	
	public int getQos() {
		return qos;
	}
	
	public boolean isDuplicate() {
		return duplicate;
	}
	
	public boolean isRetained() {
		return retained;
	}
	
	protected void setDuplicate(boolean duplicate)	{
		this.duplicate = duplicate;
	}
	
	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
	
	public void setPayload(byte[] payload) {
		checkMutable();
		if (payload == null) {
			throw new NullPointerException();
		} else {
			this.payload = payload;
		}
	}
	
	public void setQos(int qos) {
		checkMutable();
		validateQos(qos);
		this.qos = qos;
	}
	
	public void setRetained(boolean retained) {
		checkMutable();
		this.retained = retained;
	}
	
	@Override
	public String toString() {
		// Decodes the bytes with the platform default charset.
		return new String(payload);
	}
	
	public MqttMessage(byte[] payload) {
		setPayload(payload);
	}
}
