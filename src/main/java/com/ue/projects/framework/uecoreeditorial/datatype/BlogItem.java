package com.ue.projects.framework.uecoreeditorial.datatype;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;

/**
 * An entry of a blogs widget: a blog, with its link and picture as a CMS item.
 */
public class BlogItem extends CMSItem {
}
