package com.telnoto.marca.datatypes

/**
 * Body of a stories analytics ("pendular") request: the events sent together.
 */
data class PendularObject(val events: List<PendularParam>)

/**
 * One stories analytics event: account, bar and user, what happened and where in the story.
 */
data class PendularParam(
    val idAccount: String?,
    val idBar: String?,
    val barId: String?,
    val platform: String?,
    val uuid: String?,
    val event: String?,
    val idStory: Int?,
    val idScene: Int?,
    val position: Int?,
    val lastTimeBar: Long?
)
