// Stand-in for the ksoap2 library (not served by any registry): writes a SoapObject request and reads the reply's values.
package org.ksoap2.serialization;

import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** Properties go in the service namespace (as .asmx services expect), else unqualified. */
	public boolean dotNet;

	private SoapObject request;
	private Object response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	/** The reply's values: one value alone, two or more as a Vector in document order. */
	public Object getResponse() {
		return response;
	}

	protected void writeBody(StringBuilder out) {
		String ns = request.getNamespace();
		if (dotNet)
			out.append('<').append(request.getName()).append(" xmlns=\"").append(ns).append("\">");
		else
			out.append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(ns).append("\">");
		for (int i = 0; i < request.getPropertyCount(); i++) {
			String name = request.getPropertyName(i);
			Object value = request.getProperty(i);
			if (value == null)
				out.append('<').append(name).append(" xsi:nil=\"true\" />");
			else
				out.append('<').append(name).append('>').append(escape(value.toString())).append("</")
						.append(name).append('>');
		}
		out.append(dotNet ? "</" : "</n0:").append(request.getName()).append('>');
	}

	protected void readBody(Element first) {
		Vector<Object> v = new Vector<Object>();
		for (Element c = firstChild(first); c != null; c = nextSibling(c))
			v.add(read(c));
		response = v.size() == 0 ? null : v.size() == 1 ? v.elementAt(0) : v;
	}

	/** nil: null; with child elements: a SoapObject; text: a SoapPrimitive; empty: an empty SoapObject. */
	private static Object read(Element e) {
		if ("true".equals(e.getAttributeNS(XSI, "nil")))
			return null;
		String ns = e.getNamespaceURI();
		Element c = firstChild(e);
		if (c == null) {
			String text = e.getTextContent();
			if (text.length() == 0)
				return new SoapObject(ns, localName(e));
			return new SoapPrimitive(ns, localName(e), text);
		}
		SoapObject o = new SoapObject(ns, localName(e));
		for (; c != null; c = nextSibling(c))
			o.addProperty(localName(c), read(c));
		return o;
	}
}
