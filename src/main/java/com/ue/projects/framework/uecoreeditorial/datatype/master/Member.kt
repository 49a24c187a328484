package com.ue.projects.framework.uecoreeditorial.datatype.master

/**
 * An affiliate of the bazar configuration.
 */
data class Member(
    var name: String?,
    var key: String?
)
