/*
 * Callback invoked with a UEListCheckBoxLayout, one of its CheckBox views and an int index,
 * returning nothing.
 */
package com.ue.projects.framework.uecomponents.listener;

import android.widget.CheckBox;

import com.ue.projects.framework.uecomponents.component.UEListCheckBoxLayout;

public interface OnCheckUEListCheckBoxListener
{
    void setOnItemCheckedChangeListener(UEListCheckBoxLayout ueListCheckBoxLayout, CheckBox ueCheckBox, int indice);
}
