/*
 * Stand-in for ksoap2's SoapEnvelope (ksoap2 is not served by a registry here): only what the app
 * calls. bodyOut is the request object, bodyIn the reply that HttpTransportSE sets.
 */
package org.ksoap2;

/**
 * ksoap2 also defines VER10 and VER12.
 */
public class SoapEnvelope {

	public static final int VER11 = 110;

	public int version;
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
