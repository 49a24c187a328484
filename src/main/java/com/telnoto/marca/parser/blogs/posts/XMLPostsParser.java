/*
 * Turns an RSS-style XML feed string into a CMSList of PostItem objects using Android's pull
 * parser. The outer loop walks every event to the end of the document, and each "item" start tag
 * begins a new PostItem. The inner loop fills that item from its title, link, description, pubDate
 * and guid children until the next event named "item", then adds it to the list. A description is
 * wrapped in an HTML paragraph and split into Paragraph cells when a rule map is given; otherwise
 * it is kept as a single text paragraph. parseItem returns null for any input.
 */
package com.telnoto.marca.parser.blogs.posts;

import android.text.TextUtils;
import android.util.Xml;

import com.telnoto.marca.datatypes.blogs.PostItem;
import com.telnoto.marca.parser.ParseUtils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;
import com.ue.projects.framework.uecmsparser.parsers.reglas.ReglasParser;
import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLPostsParser extends PostParser {
	
	@Override
	public CMSList parseList(String xml, HashMap<String, List<Regla>> hashMapReglas) {
		// Null or empty input returns null, not an empty list.
		if (TextUtils.isEmpty(xml))
			return null;

		StringReader reader = new StringReader(xml);
		XmlPullParser parser;
		CMSList result = new CMSList();
		try {
			parser = Xml.newPullParser();
			// With namespace processing off, getName returns tag names as written, prefix
			// included, so the literal comparisons below match them directly.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(reader);
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if ("item".equals(parser.getName())) {
					// require throws if this "item" event is not a start tag, which ends the whole
					// parse and returns the items gathered so far.
					parser.require(XmlPullParser.START_TAG, null, "item");
					parser.next();
					PostItem postItem = new PostItem();
					// The loop stops at the next event named "item", normally the closing tag. The
					// matched branches never call next themselves, so moving past those tags
					// depends on ParseUtils.readCDataText.
					while (!TextUtils.equals(parser.getName(), "item")) {
						String name = parser.getName();
						if (null == name) {
							parser.next();
							continue;
						}
						// End tags of the child elements are skipped, so only start tags reach the
						// field readers below.
						if (parser.getEventType() == XmlPullParser.END_TAG) {
							parser.next();
							continue;
						}
						if ("title".equals(name)) {
							String title = ParseUtils.readCDataText(parser);
							postItem.setTitulo(title);
						} else if ("link".equals(name)) {
							String link = ParseUtils.readCDataText(parser);

							postItem.setLink(link);

						} else if ("description".equals(name)) {
							String description = ParseUtils.readCDataText(parser);

							// For example, "Hola" becomes "<html><p>Hola</p></html>" before it is
							// split into cells or stored as text.
							description = String.format("<html><p>%s</p></html>", description);
							if (hashMapReglas != null && hashMapReglas.size() > 0) {
								List<Paragraph> html;
								try {
									html = Utils.getCells(description,hashMapReglas, ReglasParser.validacionesHtml,null, true);
								} catch (Exception e) {
									e.printStackTrace();
									html = new ArrayList<Paragraph>();
									Paragraph xqrP = new Paragraph("", 0, false);
									ArrayList<ParagraphElement> xqrEles = new ArrayList<ParagraphElement>();
									xqrEles.add(new ElementTexto(description));
									xqrP.setElements(xqrEles);
									html.add(xqrP);
								}
								postItem.setTexto(html);
							} else {
								List<Paragraph> html = new ArrayList<Paragraph>();
								Paragraph xqrP = new Paragraph("", 0, false);
								ArrayList<ParagraphElement> xqrEles = new ArrayList<ParagraphElement>();
								xqrEles.add(new ElementTexto(description));
								xqrP.setElements(xqrEles);
								html.add(xqrP);
								postItem.setTexto(html);
							}
						} else if ("pubDate".equals(name)) {
							String pubDate = ParseUtils.readCDataText(parser);
							SimpleDateFormat formatDate = new SimpleDateFormat("d MMM yyyy kk:mm:ss z",Locale.getDefault());
							SimpleDateFormat formatDay = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
							SimpleDateFormat formatTime = new SimpleDateFormat("kk:mm", Locale.getDefault());
							String strTime = "";
							if (pubDate != null) {
								try {
									// The text after the first comma is parsed; with no comma,
									// indexOf gives -1 and the whole string is used. Every "sep"
									// becomes "sept" before parsing in the device locale.
									String date = pubDate.substring(pubDate.indexOf(',') + 1);
									date = date.trim().replace("sep", "sept");
									Date pDate = formatDate.parse(date);
									pubDate = formatDay.format(pDate);
									strTime = formatTime.format(pDate);
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
							// On a parse failure the raw date text is kept
							postItem.setFirstPublishedAt(pubDate);
							// strTime stays empty when pubDate is null or parsing failed.
							postItem.setPublishedAt(strTime);
						} else if ("guid".equals(name)) {
							String guid = ParseUtils.readCDataText(parser);
							postItem.setGuid(guid);
						} else {
							parser.next();
							continue;
						}
					}
					// This steps past the closing "item" tag so the outer loop does not treat it
					// as a new item.
					parser.next();
					result.add(postItem);
				} else {
					parser.next();
				}
			}

		} catch (XmlPullParserException | IOException e1) {
			e1.printStackTrace();
		} finally {
			try {
				// The reader is closed in finally, whether parsing finished or failed.
				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public PostItem parseItem(String xml) {
		return null;
	}
}
