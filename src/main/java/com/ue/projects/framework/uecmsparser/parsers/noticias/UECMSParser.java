package com.ue.projects.framework.uecmsparser.parsers.noticias;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementBazar;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads CMS documents: lists of items (front pages, sections) and single items (articles,
 * galleries). forWeb drops items that redirect elsewhere; idSection carries the article HTML
 * rules and rules the atom rules (see ReglasParser). A document that can't be read gives null.
 */
public abstract class UECMSParser {

    /** The format the CMS serves. */
    public enum TypeService {
        JSON, XML
    }

    /** The parser for the format; useAtomos reads article bodies from their atoms. */
    public static UECMSParser getInstance(TypeService typeService, boolean useAtomos, boolean useAtomosForAds) {
        if (typeService == TypeService.XML) {
            return new XMLCMSParser(useAtomos, useAtomosForAds);
        }
        return new JSONCMSParser(useAtomos, useAtomosForAds);
    }

    public CMSList parseList(String result, boolean forWeb, String idSection) {
        return parseList(result, forWeb, -1, idSection, null);
    }

    public CMSList parseList(String result, String idSection, String rules) {
        return parseList(result, true, -1, idSection, rules);
    }

    public CMSList parseList(String result, boolean forWeb, String idSection, String rules) {
        return parseList(result, forWeb, -1, idSection, rules);
    }

    public CMSList parseList(String result, boolean forWeb, int max, String idSection, String rules) {
        return parseList(result, forWeb, max, idSection, rules, new ArrayList<String>());
    }

    /** Reads at most max items (-1: all); runs of items of the blocks in idBlocks become one UEBlock. */
    public abstract CMSList parseList(String result, boolean forWeb, int max, String idSection, String rules, ArrayList<String> idBlocks);

    /** Adds to items the items read that it doesn't hold yet, at most max of them. */
    public abstract CMSList parseList(String result, boolean forWeb, int max, String idSection, String rules, CMSList items);

    public CMSItem parseItem(String result, String idSection, String rules) {
        return parseItem(result, true, idSection, rules);
    }

    public CMSItem parseItem(String result, boolean forWeb, String idSection, String rules) {
        return parseItem(result, forWeb, false, idSection, rules);
    }

    public CMSItem parseItem(String result, boolean forWeb, boolean liteVersion, String idSection, String rules) {
        return parseItem(result, forWeb, liteVersion, false, idSection, rules);
    }

    public CMSItem parseItem(String result, boolean forWeb, boolean liteVersion, boolean forPreview, String idSection) {
        return parseItem(result, forWeb, liteVersion, forPreview, idSection, null);
    }

    /** liteVersion reads only what a list row shows; forPreview keeps the body as web HTML. */
    public abstract CMSItem parseItem(String result, boolean forWeb, boolean liteVersion, boolean forPreview, String idSection, String rules);

    /** Fills the shop elements with the prices of the bazaar service's answer, by ASIN. */
    public abstract List<ElementBazar> parseBazarElements(String json, List<ElementBazar> bazarList);
}
