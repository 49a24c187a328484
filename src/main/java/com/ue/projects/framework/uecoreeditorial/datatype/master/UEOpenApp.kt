package com.ue.projects.framework.uecoreeditorial.datatype.master

/**
 * Another app of the publisher that articles can open, with the store URL and the parameters
 * handed to it.
 */
data class UEOpenApp(
    var idApp: String?,
    var urlApp: String?,
    var urlStoreApp: String?,
    var idPremium: String?,
    var idNavParent: String?,
    var idNavChild: String?
)
