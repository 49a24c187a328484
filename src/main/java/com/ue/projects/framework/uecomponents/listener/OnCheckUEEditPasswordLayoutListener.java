/*
 * Single-method callback that takes a UEEditPasswordLayout and returns a boolean result.
 */
package com.ue.projects.framework.uecomponents.listener;

import com.ue.projects.framework.uecomponents.view.UEEditPasswordLayout;

public interface OnCheckUEEditPasswordLayoutListener
{
    boolean onValidarContenido(UEEditPasswordLayout ueEditPasswordLayout);
}
