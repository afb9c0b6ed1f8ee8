/*
 * Parses XML bytes into a DOM and looks up nodes by simple slash-separated paths. selectNodes does
 * the walking: selectSingleNode takes its first match, and the text, existence and attribute
 * helpers read from that node. getSoapBodyNode combines parsing with a lookup of the SOAP body.
 */
package com.garlevel.adssdk;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil
{

	public static final String TEXT_NODE_NAME = "#text";

	/**
	 * A missing node makes the inner getNodeText fail on null, and that failure is rethrown as an
	 * Exception naming the path.
	 */
	public static String getNodeText(Node node, String xpath) throws Exception
	{
		try
		{
			return getNodeText(selectSingleNode(node, xpath));
		}
		catch (Exception ex)
		{
			throw new Exception("Error while parsing server responce. Node \"" + xpath + "\" not found");
		}
	}

	/**
	 * True when at least one node matches; any exception counts as absent.
	 */
	public static boolean isExist(Node node, String xpath)
	{
		boolean isExist = false;
		try
		{
			Node n = selectSingleNode(node, xpath);
			if (n != null)
			{
				isExist = true;
			}
		}
		catch (Exception e)
		{

		}

		return isExist;
	}

	/**
	 * Lists name/value pairs in NamedNodeMap order; a node with no attribute map, such as a text
	 * node, throws.
	 */
	public static ArrayList<Attribute> getAttributes(Node node)
	{
		ArrayList<Attribute> list = new ArrayList<Attribute>();

		NamedNodeMap map = node.getAttributes();
		int size = map.getLength();

		for (int i = 0; i < size; i++)
		{
			Node n = map.item(i);
			list.add(new Attribute(n.getNodeName(), n.getNodeValue()));
		}
		return list;
	}

	/**
	 * When nothing matches, null is passed on and a NullPointerException follows.
	 */
	public static ArrayList<Attribute> getAttributes(Node node, String xpath)
	{
		Node singlenode = selectSingleNode(node, xpath);
		return getAttributes(singlenode);
	}

	/**
	 * Matches names case-insensitively, one segment at a time, over direct children only, with no
	 * predicates or wildcards. For "soap:Envelope/soap:Body" from a document, the first pass keeps
	 * its soap:Envelope children and the second keeps their soap:Body children. No match returns
	 * an empty array.
	 */
	public static Node[] selectNodes(Node node, String xpath)
	{
		if (xpath.startsWith("/"))
		{
			xpath = xpath.substring(1);
		}

		if (xpath.endsWith("/"))
		{
			xpath = xpath.substring(0, xpath.length() - 1);
		}
		String[] list = xpath.split("/");
		int counter = 0;

		ArrayList<Node> nodeList = new ArrayList<Node>();
		nodeList.add(node);

		ArrayList<Node> internaList = new ArrayList<Node>();

		// Walk one path segment at a time, keeping the children whose names match it
		for (counter = 0; counter < list.length; counter++)
		{

			Iterator<Node> iterator = nodeList.iterator();

			while (iterator.hasNext())
			{
				Node n = iterator.next();
				NodeList nodelist = n.getChildNodes();
				int size = nodelist.getLength();

				for (int i = 0; i < size; i++)
				{
					Node nodeItem = nodelist.item(i);
					nodeItem.getNodeName();
					if (nodeItem.getNodeName().equalsIgnoreCase(list[counter]))
					{
						internaList.add(nodeItem);
					}
				}
			}
			// Clears the current level, promotes the matches and empties the buffer for the next
			// segment.
			nodeList.removeAll(nodeList);
			nodeList.addAll(internaList);
			internaList.removeAll(internaList);
		}

		Node node2[] = new Node[nodeList.size()];
		for (int i = 0; i < node2.length; i++)
		{
			node2[i] = nodeList.get(i);
		}
		return node2;
	}

	/**
	 * Concatenates only direct #text children, so text inside child elements and CDATA sections is
	 * left out.
	 */
	public static String getNodeText(Node node)
	{
		NodeList nodelist = node.getChildNodes();
		int size = nodelist.getLength();

		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < size; i++)
		{
			Node nodeItem = nodelist.item(i);
			if (nodeItem.getNodeName().equals(TEXT_NODE_NAME))
			{
				buffer.append(nodeItem.getNodeValue());
			}
		}
		return buffer.toString();
	}

	public static Node selectSingleNode(Node node, String xpath)
	{
		Node node2[] = selectNodes(node, xpath);

		if (node2 != null && node2.length > 0)
		{
			return node2[0];
		}
		return null;
	}

	/**
	 * DOCTYPE declarations are refused where the parser supports that feature, and entity
	 * references are not expanded; parse errors propagate to the caller.
	 */
	public static Document getXmlDocument(byte[] data) throws Exception
	{
		DocumentBuilderFactory docfactory = DocumentBuilderFactory.newInstance();
		try
		{
			docfactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}
		catch (ParserConfigurationException e)
		{
			// feature not supported by this parser
		}
		docfactory.setExpandEntityReferences(false);
		DocumentBuilder documentbuilder = docfactory.newDocumentBuilder();

		ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
		Document document = documentbuilder.parse(bytearrayinputstream);
		return document;
	}

	/**
	 * Any parse failure becomes a generic exception, while a parsed document without an envelope
	 * body returns null.
	 */
	public static Node getSoapBodyNode(byte[] data) throws Exception
	{
		try
		{
			Document document = getXmlDocument(data);
			return XmlUtil.selectSingleNode(document, "soap:Envelope/soap:Body");
		}
		catch (Exception e)
		{
		}
		throw new Exception("Invalid responce from server.");
	}

}
