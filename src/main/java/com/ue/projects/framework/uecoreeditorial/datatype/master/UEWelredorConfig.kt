/*
 * Holds three nullable strings: a project id, an API key and a namespace.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

data class UEWelredorConfig(
    var projectId: String?,
    var apiKey: String?,
    var namespace: String?
)
