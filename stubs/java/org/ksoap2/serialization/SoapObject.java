/*
 * Stand-in for ksoap2's SoapObject (ksoap2 is not served by a registry here): a method call in a
 * namespace with its properties, kept in the order they are added.
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {

	public final String namespace;
	public final String name;
	public final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		// A repeated name replaces its value; ksoap2 keeps both.
		properties.put(name, value);
		return this;
	}
}
