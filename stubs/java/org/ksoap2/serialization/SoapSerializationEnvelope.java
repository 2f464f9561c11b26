/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (ksoap2 is not served by a registry here). With
 * dotNet the method's children take the method's namespace, as ASP.NET services expect.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public Object getResponse() {
		// Returns bodyIn itself; ksoap2 returns its first property.
		return bodyIn;
	}
}
