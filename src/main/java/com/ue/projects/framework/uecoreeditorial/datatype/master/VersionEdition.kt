package com.ue.projects.framework.uecoreeditorial.datatype.master

/**
 * What UEMasterParser reads from a master: the editions of the chosen version, the domain
 * replacements and the configuration.
 */
class VersionEdition {
    /**
     * All three stay null until the parser sets them, so readers must check for null.
     */
    var editions: List<Edition>? = null
    var replacementList: List<DomainReplacement>? = null
    var ueConfig: UEConfig? = null
}
