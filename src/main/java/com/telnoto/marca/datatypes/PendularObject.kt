package com.telnoto.marca.datatypes

/**
 * Body of a Pendular metrics request: the events sent together.
 */
data class PendularObject(val events: List<PendularParam>)
