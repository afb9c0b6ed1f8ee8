/*
 * Parses a SOAP response and keeps its body node, plus the raw text when the static keepXmlDump
 * flag was set before construction.
 */
package com.garlevel.marketplace.xml;

import org.w3c.dom.Node;

public class SoapResponce {

 	private Node bodyNode;
 	private static boolean keepXmlDump = false;
 	private String dumpXml;
	public SoapResponce(byte[] xmldata) throws Exception{
		this.bodyNode = XmlUtil.getSoapBodyNode(xmldata);
		if(keepXmlDump){
		    // Decodes with the platform default charset.
		    dumpXml = new String(xmldata);
		}
	}
	
	
	public static void setKeepXmlDump(boolean keepXmlDump) {
        SoapResponce.keepXmlDump = keepXmlDump;
    }
	
	public String getDumpXml() {
        return dumpXml;
    }
	
	public Node getBodyNode() {
		return bodyNode;
	}
	
	
}
