/*
 * Stand-in for ksoap2's HttpTransportSE (ksoap2 is not served by a registry here): posts the
 * envelope's SoapObject as a SOAP 1.1 request and puts the first child of the reply's response
 * element, as a SoapPrimitive, into the envelope. An HTTP error or a SOAP fault throws.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HttpTransportSE {

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		SoapObject request = (SoapObject) envelope.bodyOut;
		String tag = envelope.dotNet ? request.name : "n0:" + request.name;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
		xml.append('<').append(tag).append(envelope.dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(request.namespace)).append("\">");
		for (Map.Entry<String, Object> property : request.properties.entrySet()) {
			xml.append('<').append(property.getKey()).append('>');
			if (property.getValue() != null) {
				xml.append(escape(property.getValue().toString()));
			}
			xml.append("</").append(property.getKey()).append('>');
		}
		xml.append("</").append(tag).append("></soap:Body></soap:Envelope>");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// The action goes in quotes here, while ksoap2 sends it unquoted as given.
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(xml.toString().getBytes("UTF-8"));
		out.close();
		int status = connection.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + status + " from " + url);
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int read; (read = in.read(buffer)) != -1;) {
			reply.write(buffer, 0, read);
		}
		in.close();
		// bodyIn gets only the result text, where ksoap2 stores the whole response as a
		// SoapObject.
		envelope.bodyIn = new SoapPrimitive(result(reply.toString("UTF-8")));
	}

	// The text of the element two levels inside Body: Body > methodResponse > methodResult.
	private static String result(String xml) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new StringReader(xml));
		int bodyDepth = -1;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if (bodyDepth < 0 && parser.getName().equals("Body")) {
				bodyDepth = parser.getDepth();
			} else if (bodyDepth > 0 && parser.getName().equals("Fault")) {
				// A fault throws here; ksoap2 puts a SoapFault in bodyIn and getResponse throws
				// it.
				throw new IOException("SOAP fault: " + xml);
			} else if (bodyDepth > 0 && parser.getDepth() == bodyDepth + 2) {
				// nextText throws if the result has child elements, which ksoap2 would parse.
				return parser.nextText();
			}
		}
		throw new IOException("No SOAP result in the reply");
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
