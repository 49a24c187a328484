package com.ue.projects.framework.uecoreeditorial.datatype.master

/**
 * Contact addresses shown to the user (customer service, its copy address, the apps team, FAQ).
 */
data class UEUsuarioContactoConfig(
    var atencionCliente: String?,
    var atencionClienteCC: String?,
    var equipoMoviles: String?,
    var faqUrl: String?
)
