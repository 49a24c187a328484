package com.ue.projects.framework.uecoreeditorial.datatype.cmslist;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;

/**
 * An empty row at the end of a CMS list, which leaves room below the last item.
 */
public class BlankElement extends CMSItem {
}
