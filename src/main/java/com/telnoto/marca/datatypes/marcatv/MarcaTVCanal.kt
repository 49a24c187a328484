/*
 * Plain holder of nullable string fields for one channel entry, with no parceling or logic.
 */
package com.telnoto.marca.datatypes.marcatv

class MarcaTVCanal {
    var id: String? = null
    var nombreCanal: String? = null
    var idAnalitica: String? = null
    var idSectionAdunit: String? = null
    var uRLJson: String? = null
    var tipoContenido: String? = null
    var parentName: String? = null
    var idParent: String? = null
}
