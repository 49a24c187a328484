package com.ue.projects.framework.uecoreeditorial.datatype.master

/**
 * One entry of the master's "replacements": text to replace in URLs and its replacement.
 * Universal ones apply to every request the app makes (Connections), the rest to content URLs.
 */
data class DomainReplacement(
    var domain: String?,
    var replacement: String?,
    var universal: Boolean = false
)
