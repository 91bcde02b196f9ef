/*
 * Forwards every MqttTokenSource call, along with the token, user-context and exception accessors,
 * to one AsyncClient built from a server URI.
 */
package app.mqtt;

import client.AsyncClient;

import protocol.MqttResponse;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttAsyncWrapper implements MqttTokenSource
{

	/**
	 * The no-argument constructor leaves this null, so it must be assigned before any method here
	 * is called; otherwise each forwarding call throws NullPointerException.
	 */
	public AsyncClient client = null;
	
	public MqttAsyncWrapper(){
	}
	
	public MqttAsyncWrapper(String strServerUri){
		client = new AsyncClient(strServerUri);
	}
	
	@Override
	public MqttToken getToken() {
		return client.getToken();
	}

	@Override
	public boolean isConnected() {
		return client.isConnected();
	}

	@Override
	public MqttDeliveryToken getDeliveryToken() {
		return client.getDeliveryToken();
	}

    public MqttException getException(){
		return client.getException();
    }

	public void setToken(MqttToken token) {
		client.setToken(token);		
	}

	public void setUserContext(Object userContext) {
		client.setUserContext(userContext);
	}

	@Override
    public MqttResponse getResponse()
    {
    	return client.getResponse();
    }

}
