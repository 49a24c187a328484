/*
 * Holds the A/B test settings nested in UETaboolaConfig, parcelled through generated Parcelable
 * code.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UETaboolaTestAB (
        var activated: Boolean = false,
        var universo: Int,
        var control: Int
) : Parcelable
