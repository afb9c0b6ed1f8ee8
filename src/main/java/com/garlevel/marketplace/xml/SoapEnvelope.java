/*
 * Builds a SOAP 1.1 request as text by appending tags to a buffer, while a stack of open element
 * names tracks what still needs closing. The constructor writes the envelope start, with the
 * soapenv and tem namespaces and an empty header, and opens soapenv:Body. Callers open, fill and
 * close elements under the body, and getXmlData closes every element still open before adding the
 * envelope end.
 */
package com.garlevel.marketplace.xml;

import java.util.Vector;

public class SoapEnvelope {

	private StringBuffer xmlData = new StringBuffer();
	/**
	 * Stack of open element names, most recent last; addNode pushes, closeNode pops.
	 */
	private Vector nodesStored = new Vector();
    /**
     * Prefix added by addSoapNode and addClosedSoapNode; it matches the tem namespace declared in
     * the constructor.
     */
    private String prefix ="tem";
	public SoapEnvelope() {
		xmlData.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">\n"
				+ "<soapenv:Header/>");
		addNode("soapenv:Body");
	}

	public void addNode(String root) {
		nodesStored.addElement(root);
		xmlData.append(getOpenedNode(root));
	}

	public void addSoapNode(String node) throws Exception {
	    if(prefix!=null){
	        addNode(prefix+":"+node);
	    }
	    else{
	        addNode(node);
	    }
	}
	
	
	   /**
	    * Appends a self-closing element without pushing it, so it needs no closeNode call.
	    */
	   public void addClosedSoapNode(String node) throws Exception {
	        if(prefix!=null){
	            
	            xmlData.append("<"+prefix+":"+node+"/>\n");
	        }
	        else{
	            xmlData.append("<"+node+"/>\n");
	        }
	    }

	/**
	 * Appends the text as it is, with no escaping and no change to the open-element stack.
	 */
	public void insertTemplet(String templet){
	    
	    xmlData.append(templet);
	}
	
	
	/**
	 * Example: addSoapNode("id", "5") appends "<tem:id>5</tem:id>\n".
	 */
	public void addSoapNode(String node, String value) throws Exception {
		addSoapNode(node);
		insertTagData(value);
		closeNode();
	}

	/**
	 * Closes every open element, soapenv:Body included, so afterwards the stack is empty and
	 * closeNode throws; a second call returns the same text unless more was appended.
	 */
	public String getXmlData() throws Exception {
		for (int i = nodesStored.size(); i > 0; --i) {
			closeNode();

		}
		return xmlData.toString()
				+ "</soapenv:Envelope>";
	}

	/**
	 * Throws IllegalArgumentException when nothing is open.
	 */
	public void closeNode() throws Exception {
		if (nodesStored.size() == 0)
			throw new IllegalArgumentException();
		String node = nodesStored.elementAt(nodesStored.size() - 1).toString();
		nodesStored.removeElementAt(nodesStored.size() - 1);
		xmlData.append(getClosedNode(node));
	}

	private String getClosedNode(String name) {
		return "</" + name + ">\n";
	}

	private String getOpenedNode(String name) {
		return "<" + name + ">\n";
	}

	/**
	 * Inserts into the most recently written tag by scanning back to its '>'; e.g. after <tem:id>,
	 * name a and value 1 give <tem:id a="1" >, and for a self-closing tag the text goes before the
	 * '/'.
	 */
	public void addAttribute(final String name, final String value)
			throws Exception {

		final String tmp = " " + name + "=\"" + value + "\" ";
		int counter = xmlData.length() - 1;
		for (; counter >= 0; counter--) {
			if (xmlData.charAt(counter) == '>')
				break;
		}

		if (counter == 0)
			throw new IllegalArgumentException();
		if (xmlData.charAt(counter - 1) == '/')
			counter--;
		xmlData.insert(counter, tmp);
	}

	/**
	 * Unlike insertTagData, appends without escaping or trimming newlines.
	 */
	public void addTagText(String text) {
		xmlData.append(text);
	}

	/**
	 * Removes newlines after the last tag so the text sits right after its '>', then appends it
	 * with &, < and > escaped; e.g. a<b becomes a&lt;b. Throws when no element is open.
	 */
	public void insertTagData(String data) throws Exception {
		if (nodesStored.size() == 0)
			throw new IllegalArgumentException();
		int counter = xmlData.length() - 1;
		for (; counter >= 0; --counter) {
			if (xmlData.charAt(counter) == '\n')
				xmlData.deleteCharAt(counter);
			else
				break;
		}
		xmlData.append(escapeText(data));
	}

	private static String escapeText(String data) {
		if (data == null)
			return data;
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < data.length(); i++) {
			char c = data.charAt(i);
			if (c == '&')
				out.append("&amp;");
			else if (c == '<')
				out.append("&lt;");
			else if (c == '>')
				out.append("&gt;");
			else
				out.append(c);
		}
		return out.toString();
	}

}
