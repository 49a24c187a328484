/*
 * Retux settings from the master's config. Only activateRetux has a default, false; every other
 * value may be null.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

data class UERetuxConfig(
    var activateRetux: Boolean = false,
    var channel: String?,
    var percentage: Int?,
    var channelPremium: String?,
    var key: String?,
    var tokenLambda: String?,
    var timeToken: Int?,
    var timeDelay: Int?,
    var timeDelayConnection: Int?,
    var timeUserDefaultHeavyUser: Int?,
    var segmentsHeavyUsers: List<String>?,
    var numberMessagesUserDefaultHeavyUser: Int?
)
