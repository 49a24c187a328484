/*
 * Turns crónica XML strings into Cronica objects using an XmlPullParser. parseCronica scans every
 * start tag. For each "cronica" or "previa" element it collects the CDATA of the titular,
 * entradilla and texto children into a map and passes that map to Cronica.completaCronica.
 * parsePrevia runs the same scan but matches only "cronica" elements and keeps only titular. Both
 * methods return null for empty input, and on a parse or read error they print the error and
 * return whatever Cronica was built before it.
 */
package tv.obs.ovp.android.AMXGEN.parser.directos.cronicas;

import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import tv.obs.ovp.android.AMXGEN.datatypes.directos.cronicas.Cronica;
import com.telnoto.marca.parser.ParseUtils;

public class XMLCronicaParser extends CronicaParser {

	@Override
	public Cronica parseCronica(String cronicaBody) {

		// A null or empty body returns before any reader or parser is created.
		if (TextUtils.isEmpty(cronicaBody))
			return null;

		StringReader in = new StringReader(cronicaBody);
		Cronica cronica = null;
		HashMap<String, Object> map;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in);
			// The loop runs until the input is exhausted.
			while (XmlPullParser.END_DOCUMENT != parser.next()) {
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					String tagName = parser.getName();
					String tag;
					if (TextUtils.equals(tagName, "cronica")) {
						parser.require(XmlPullParser.START_TAG, null, "cronica");
						parser.next();
						tag = parser.getName();
						map = new HashMap<String, Object>();
						// The inner loop stops when the current event's name is "cronica" again,
						// which is its closing tag; text events have a null name and are simply
						// advanced past.
						while (!TextUtils.equals(parser.getName(), "cronica")) {
							tag = parser.getName();
							if (null != tag && parser.getEventType() != XmlPullParser.END_TAG) {
								switch (tag) {
								case "titular":
								case "entradilla":
								case "texto":
									// Only these three children are stored, keyed by their tag
									// name; any other start tag is skipped one event at a time.
									map.put(tag, ParseUtils.readCDataText(parser));
									break;
								default:
									parser.next();
									break;
								}
							} else {
								parser.next();
							}

						}

						// Each matched element builds a fresh Cronica that replaces any earlier
						// one, so with two matching elements the last one is returned.
						cronica = new Cronica();
						cronica.completaCronica(map);
					} else if (TextUtils.equals(tagName, "previa")) {
						parser.require(XmlPullParser.START_TAG, null, "previa");
						parser.next();
						tag = parser.getName();
						map = new HashMap<String, Object>();
						while (!TextUtils.equals(parser.getName(), "previa")) {
							tag = parser.getName();
							if (null != tag && parser.getEventType() != XmlPullParser.END_TAG) {
								switch (tag) {
								case "titular":
								case "entradilla":
								case "texto":
									map.put(tag, ParseUtils.readCDataText(parser));
									break;
								default:
									parser.next();
									break;
								}
							} else
								parser.next();
						}

						cronica = new Cronica();
						cronica.completaCronica(map);

					}
				}

			}

		} catch (XmlPullParserException | IOException e) {
			// The error is only printed, so the method still returns any Cronica assigned before
			// the failure, or null.
			e.printStackTrace();
		} finally {
			try {
				// Closing the reader in finally covers both the success path and the error path.
				in.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return cronica;
	}

	@Override
	public Cronica parsePrevia(String previaBody) {

		if (TextUtils.isEmpty(previaBody))
			return null;

		StringReader in = new StringReader(previaBody);
		Cronica cronica = null;
		HashMap<String, Object> map;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in);
			String tag;
			while (XmlPullParser.END_DOCUMENT != parser.next()) {
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					String tagName = parser.getName();
					if (TextUtils.equals(tagName, "cronica")) {
						parser.require(XmlPullParser.START_TAG, null, "cronica");
						parser.next();
						tag = parser.getName();

						map = new HashMap<>();
						// This is the same scan as in parseCronica, but "previa" elements are
						// ignored here and only titular reaches completaCronica.
						while (!TextUtils.equals(parser.getName(), "cronica")) {
							tag = parser.getName();
							if (null != tag && parser.getEventType() != XmlPullParser.END_TAG) {
								switch (tag) {
								case "titular":
									map.put(tag, ParseUtils.readCDataText(parser));
									break;
								default:
									parser.next();
									break;
								}
							} else {
								parser.next();
							}

						}

						cronica = new Cronica();
						cronica.completaCronica(map);
					}
				}
			}
		} catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return cronica;
	}
}
