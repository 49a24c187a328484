package com.ue.projects.framework.uecmsparser.parsers.noticias;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the XML form of the CMS documents: the same fields as the JSON form, as elements named like
 * the JSON keys (or as attributes), with lists written as repeated item elements. The document is
 * turned into its JSON form and read like it.
 */
public class XMLCMSParser extends JSONCMSParser {

    private static final String LIST_ENTRY = "item";

    public XMLCMSParser() {
    }

    public XMLCMSParser(boolean useAtomos, boolean useAtomosForAds) {
        super(useAtomos, useAtomosForAds);
    }

    @Override
    public CMSList parseList(String result, boolean forWeb, int max, String idSection, String rules, ArrayList<String> idBlocks) {
        String json = toJson(result);
        return json != null ? super.parseList(json, forWeb, max, idSection, rules, idBlocks) : null;
    }

    @Override
    public CMSList parseList(String result, boolean forWeb, int max, String idSection, String rules, CMSList items) {
        String json = toJson(result);
        return json != null ? super.parseList(json, forWeb, max, idSection, rules, items) : null;
    }

    @Override
    public CMSItem parseItem(String result, boolean forWeb, boolean liteVersion, boolean forPreview, String idSection, String rules) {
        String json = toJson(result);
        return json != null ? super.parseItem(json, forWeb, liteVersion, forPreview, idSection, rules) : null;
    }

    private String toJson(String xml) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // External entities and DTDs read as empty, so nothing outside the document is fetched.
            builder.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            Element root = builder
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            return ((JSONObject) toJson(root)).toString();
        } catch (Exception e) {
            sendMessage(e);
            e.printStackTrace();
            return null;
        }
    }

    /** An element of item elements is an array, one with other elements or attributes an object, else its text. */
    private Object toJson(Element element) throws JSONException {
        NodeList children = element.getChildNodes();
        ArrayList<Element> tags = new ArrayList<>();
        boolean list = true;
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                Element child = (Element) children.item(i);
                tags.add(child);
                list &= LIST_ENTRY.equals(child.getTagName());
            }
        }
        if (list && !tags.isEmpty()) {
            JSONArray array = new JSONArray();
            for (Element tag : tags) {
                array.put(toJson(tag));
            }
            return array;
        }
        if (tags.isEmpty() && element.getAttributes().getLength() == 0 && element.getParentNode() != element.getOwnerDocument()) {
            return element.getTextContent().trim();
        }
        JSONObject object = new JSONObject();
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            Node attribute = element.getAttributes().item(i);
            object.put(attribute.getNodeName(), attribute.getNodeValue());
        }
        for (Element tag : tags) {
            object.put(tag.getTagName(), toJson(tag));
        }
        return object;
    }
}
