/*
 * Single callback that receives the View involved in a tooltip click.
 */
package com.telnoto.marca.interfaces

import android.view.View

interface RadioMarcaTooltipInteface {

    fun onClickTooltipRM(view: View)

}
