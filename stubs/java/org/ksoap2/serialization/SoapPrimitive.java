/*
 * Stand-in for ksoap2's SoapPrimitive (ksoap2 is not served by a registry here): the text of a
 * reply's result.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String value;

	/**
	 * ksoap2's also holds namespace, name.
	 */
	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
