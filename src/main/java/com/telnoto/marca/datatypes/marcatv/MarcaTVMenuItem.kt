/*
 * Holds the nullable list of channels for one menu entry.
 */
package com.telnoto.marca.datatypes.marcatv

class MarcaTVMenuItem {
    var canales: List<MarcaTVCanal>? = null
}
