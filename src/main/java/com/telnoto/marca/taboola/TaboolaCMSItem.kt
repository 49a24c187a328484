/*
 * Holds per-page recommendation settings as a CMS cell; every field is nullable and defaults to
 * null until set.
 */
package com.telnoto.marca.taboola

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell

class TaboolaCMSItem (
        var isEnable:Boolean? = null,
        var publisherID: String? = null,
        var publisherIdEnglish: String? = null,
        var pageType: String? = null,
        var mode:String? = null,
        var modeSubscriber:String? = null,
        var placement:String? = null,
        var placementSubscriber:String? = null,
        var pageUrl: String? = null) : CMSCell()
