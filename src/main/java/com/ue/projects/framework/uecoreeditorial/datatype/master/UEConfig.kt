package com.ue.projects.framework.uecoreeditorial.datatype.master

/**
 * The master's "config" object: the typed sections and, in configuration, its plain string keys.
 */
data class UEConfig(
    var taboolaConfig: UETaboolaConfig?,
    var premiumConfig: UEPremiumConfig?,
    var retuxConfig: UERetuxConfig?,
    var mandatoryLoginConfig: UELoginConfig?,
    var cmpConfig: UECMPConfig?,
    var bazarConfig: UEBazarConfig?,
    var analiticaConfig: UEAnaliticaConfig?,
    var usuarioContactoConfig: UEUsuarioContactoConfig?,
    var ueFacebookConfig: UEFacebookConfig?,
    var ueWelredorConfig: UEWelredorConfig?,
    var ueOpenInWebConfig: UEOpenInWebConfig?,
    var openAppList: List<UEOpenApp>?,
    var configuration: Map<String, String>?
)
