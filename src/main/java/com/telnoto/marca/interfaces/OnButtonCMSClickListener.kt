/*
 * Single-method click callback that receives an Int named buttonTextResource.
 */
package com.telnoto.marca.interfaces

interface OnButtonCMSClickListener {
    fun onButtonCMSClickListener(buttonTextResource:Int)
}
