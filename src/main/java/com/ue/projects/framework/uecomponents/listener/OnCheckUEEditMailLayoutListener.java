/*
 * Contract for a callback that receives a UEEditMailLayout and returns a boolean verdict.
 */
package com.ue.projects.framework.uecomponents.listener;

import com.ue.projects.framework.uecomponents.view.UEEditMailLayout;

public interface OnCheckUEEditMailLayoutListener
{
    boolean onValidarContenido(UEEditMailLayout ueEditMailLayout);
}
