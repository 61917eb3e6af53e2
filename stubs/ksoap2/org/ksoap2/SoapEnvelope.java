// Stand-in for the ksoap2 library (not served by any registry): the SOAP 1.1 envelope the app's WebServiceAdapter uses.
package org.ksoap2;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public final int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** The request body element, written inside the envelope's Body. */
	protected abstract void writeBody(StringBuilder out);

	/** Takes the first element inside the reply's Body. */
	protected abstract void readBody(Element body);

	/** The whole request as SOAP 1.1 XML. */
	public String write() {
		StringBuilder out = new StringBuilder();
		out.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		out.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\" xmlns:xsi=\"").append(XSI)
				.append("\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>");
		writeBody(out);
		out.append("</soap:Body></soap:Envelope>");
		return out.toString();
	}

	/** Parses a reply; a SOAP Fault is thrown as an exception. */
	public void parse(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(in);
		Element body = firstChild(doc.getDocumentElement());
		while (body != null && !"Body".equals(localName(body)))
			body = nextSibling(body);
		Element first = body == null ? null : firstChild(body);
		if (first == null)
			throw new Exception("SOAP reply without a body element");
		if ("Fault".equals(localName(first))) {
			Element s = firstChild(first);
			while (s != null && !"faultstring".equals(localName(s)))
				s = nextSibling(s);
			throw new Exception("SOAP fault: " + (s == null ? "" : s.getTextContent()));
		}
		readBody(first);
	}

	public static String localName(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}

	public static Element firstChild(Node n) {
		Node c = n.getFirstChild();
		while (c != null && c.getNodeType() != Node.ELEMENT_NODE)
			c = c.getNextSibling();
		return (Element) c;
	}

	public static Element nextSibling(Node n) {
		Node c = n.getNextSibling();
		while (c != null && c.getNodeType() != Node.ELEMENT_NODE)
			c = c.getNextSibling();
		return (Element) c;
	}

	/** Escapes text for an XML element's content. */
	public static String escape(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '<')
				b.append("&lt;");
			else if (c == '>')
				b.append("&gt;");
			else if (c == '&')
				b.append("&amp;");
			else
				b.append(c);
		}
		return b.toString();
	}
}
