/*
 * Contract for a callback that receives a UEEditTextLayout and returns a boolean verdict.
 */
package com.ue.projects.framework.uecomponents.listener;

import com.ue.projects.framework.uecomponents.view.UEEditTextLayout;

public interface OnCheckUEEditTextLayoutListener
{
    boolean onValidarContenido(UEEditTextLayout UEEditTextLayout);
}
