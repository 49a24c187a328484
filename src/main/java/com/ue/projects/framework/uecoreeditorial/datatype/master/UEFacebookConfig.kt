/*
 * Facebook app id and client token from the master's config, each possibly null.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

data class UEFacebookConfig(
    var appId: String?,
    var clientToken: String?
)
