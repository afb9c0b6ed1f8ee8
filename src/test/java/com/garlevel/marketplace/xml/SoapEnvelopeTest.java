/*
 * Builds a SOAP request with the envelope's helper methods, parses its XML text with a
 * namespace-aware parser and checks that the id node's value is found under its namespace.
 */
package com.garlevel.marketplace.xml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/** A request built with the helpers is namespace-valid XML that a SOAP server can read. */
public class SoapEnvelopeTest {

	@Test
	public void helperNodesUseADeclaredNamespace() throws Exception {
		SoapEnvelope envelope = new SoapEnvelope();
		envelope.addSoapNode("GetScore");
		envelope.addSoapNode("id", "5");
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed here, because a parser without it leaves namespace URIs
		// unset and the namespace lookup below would match nothing.
		factory.setNamespaceAware(true);
		Document request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(envelope.getXmlData().getBytes("UTF-8")));

		assertEquals("5", request.getElementsByTagNameNS("http://tempuri.org/", "id").item(0).getTextContent());
	}
}
