/*
 * Reads XML bytes into a DOM and looks nodes up by simple slash-separated paths of child names.
 * getXmlDocument parses with entity expansion off and doctype declarations refused where the
 * parser allows that setting. selectNodes walks the path one level at a time, and
 * selectSingleNode, getNodeText, isExist and the getAttributes overloads build on it.
 * getSoapBodyNode combines parsing and lookup to reach a response's SOAP body.
 */
package com.garlevel.marketplace.xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {

    private static final String TEXT_NODE_NAME = "#text";
    
    /**
     * Any failure, including a path that matches nothing (the null node then fails inside
     * getNodeText), is rethrown as an exception naming the path.
     */
    public static String getNodeText(Node inputNode, String xpath) throws Exception {
       
        try{
            return getNodeText(selectSingleNode(inputNode, xpath));
        }catch(Exception ex){
            throw new Exception("Error while parsing server responce. Node \""+xpath+"\" not found");
        }
    }
    
    /**
     * True when the path matches at least one node; any exception during lookup counts as not
     * found.
     */
    public 
    
    static boolean isExist(Node inputNode,String _childNode) {
        boolean founded = false;
        try{
            Node found = selectSingleNode(inputNode, _childNode);
            if(found!=null)
                founded = true;
        }catch(Exception ex){
            
        }
        
        return founded;
    }
    
    /**
     * Copies each attribute's name and value in the map's index order; the node must be an
     * element, since DOM gives no attribute map for other node types.
     */
    public static ArrayList<Attribute> getAttributes(Node currentNode){
        
        ArrayList<Attribute> attributes = new ArrayList<Attribute>();
        
        NamedNodeMap namedNodeMap = currentNode.getAttributes();
        int length = namedNodeMap.getLength();
        for(int i=0;i<length;++i){
            Node attribute = namedNodeMap.item(i);
            attributes.add(new Attribute(attribute.getNodeName(),attribute.getNodeValue()));
        }
        return attributes;
    }
    
    
    /**
     * Throws when the path matches nothing, because the null result reaches getAttributes.
     */
    public static ArrayList<Attribute> getAttributes(Node currentNode,String xpath){
        Node singlenode = selectSingleNode(currentNode, xpath);
        return getAttributes(singlenode);
    }
    
    
    
    /**
     * Selects the nodes reached by following the slash-separated child names,
     * compared case-insensitively.
     */
    public static Node[] selectNodes(Node currentNode,String xpath){
        
        // Strips one leading and one trailing slash, so "/a/b/" is walked as a/b.
        if(xpath.startsWith("/")){
            xpath = xpath.substring(1);
        }
        if(xpath.endsWith("/")){
            xpath = xpath.substring(0,xpath.length()-1);
        }
        
        // Names are compared with getNodeName, which includes any prefix, so soap:Body matches
        // only an element written with that prefix, in any letter case.
        String[] list =xpath.split("/");
        ArrayList<Node> externalList=new ArrayList<Node>();
        externalList.add(currentNode);
        ArrayList<Node> internaList=new ArrayList<Node>();
        
        // Each pass replaces the frontier with the matching children of every frontier node, in
        // document order; e.g. from a document, Envelope/Body first keeps the Envelope root, then
        // its Body children. An empty path still yields one empty name, which no node has, so the
        // result is empty.
        for(int counter=0;counter<list.length;++counter){
            for(Node n :externalList ){
                NodeList nodelist =n.getChildNodes();
                int size = nodelist.getLength();
                for(int i=0;i<size;++i){
                    Node nodeItem = nodelist.item(i);
                    nodeItem.getNodeName();
                    if(nodeItem.getNodeName().equalsIgnoreCase(list[counter])){
                        internaList.add(nodeItem);
                    }
                }
            }
            // Both lists are cleared in place; without clearing internaList, matches from earlier
            // levels would carry into the next frontier.
            externalList.removeAll(externalList);
            externalList.addAll(internaList);
            internaList.removeAll(internaList);
        }
        
        // Returns an empty array, not null, when nothing matched.
        Node rv[] = new Node[externalList.size()];
        for(int i=0;i<rv.length;++i){
            rv[i] = externalList.get(i);
        }
        
        return rv;
    }

    
    /**
     * Joins only direct children named #text, so CDATA sections and text inside child elements are
     * left out; e.g. <a>x<b>y</b>z</a> gives xz.
     */
    public static String getNodeText(Node currentNode) {
            
            NodeList nodelist =currentNode.getChildNodes();
            int size = nodelist.getLength();
            StringBuffer buffer = new StringBuffer();
            for(int i=0;i<size;++i){
                Node nodeItem = nodelist.item(i);
                if(nodeItem.getNodeName().equals(TEXT_NODE_NAME)){
                    buffer.append(nodeItem.getNodeValue());
                }
            }
            return buffer.toString();
        
       
    }
    
    
    /**
     * Returns the first match in document order, or null when there is none.
     */
    public static Node selectSingleNode(Node currentNode,String xpath){
        Node nodes[] = selectNodes(currentNode, xpath);
        return (nodes==null || nodes.length <=0)?null:nodes[0] ;
        
    }
    
    public static Document getXmlDocument(byte[] inputArray) throws Exception{
        DocumentBuilderFactory factory 
         = DocumentBuilderFactory.newInstance();
         factory.setExpandEntityReferences(false);
         try{
             // Makes any document with a DOCTYPE fail to parse; a parser without this feature
             // throws ParserConfigurationException, and parsing then goes on with only entity
             // expansion off.
             factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
         }catch(ParserConfigurationException ex){
             // not every parser supports this feature
         }
         DocumentBuilder builder = factory.newDocumentBuilder();
         ByteArrayInputStream bais
                = new ByteArrayInputStream(inputArray);
         Document document =  builder.parse(bais);
        return document;
    }
    
    /**
     * Any error, malformed input included, becomes one generic exception; a well-formed document
     * without the soap:Envelope/soap:Body path returns null instead.
     */
    public static Node getSoapBodyNode(byte[] inputArray) throws Exception{
        Node rv;
        try{
            Document doc = getXmlDocument(inputArray);
            rv= selectSingleNode(doc, "soap:Envelope/soap:Body");
        }catch(Exception ex){
            throw new Exception("Invalid responce from server.");
        }
        return rv;
    }
}
