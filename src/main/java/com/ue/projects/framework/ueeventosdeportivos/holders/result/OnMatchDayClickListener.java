/*
 * Callback that receives a tapped football match's url, date, API id and direct flag.
 */
package com.ue.projects.framework.ueeventosdeportivos.holders.result;

public interface OnMatchDayClickListener {
    void onItemFootballClick(String url, String date, String sportEventApiId, boolean isDirect);
}
