package com.telnoto.marca.datatypes.directos

/**
 * A period (half, quarter...) of a live event's commentary.
 */
class Period(
        var id: String? = null,
        var name: String? = null
)
