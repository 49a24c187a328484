package com.ue.projects.framework.uecoreeditorial.datatype.master

/**
 * Consent values the master imposes before and after the user answers the consent notice.
 */
data class UECMPConfig(
    var beforeCMP: String?,
    var afterCMP: String?
)
