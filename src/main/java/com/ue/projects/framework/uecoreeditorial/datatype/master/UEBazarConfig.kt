/*
 * Bazar settings of the master's config: a URL and its affiliate members, both optional.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

data class UEBazarConfig(
    var url: String? = null,
    var members: List<Member>? = null
)
