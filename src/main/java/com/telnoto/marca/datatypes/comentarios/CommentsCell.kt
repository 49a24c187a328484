/*
 * A CMSCell subtype whose only added state is the urlNews string.
 */
package com.telnoto.marca.datatypes.comentarios

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell

class CommentsCell(val urlNews: String): CMSCell()
