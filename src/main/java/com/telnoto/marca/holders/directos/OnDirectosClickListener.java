/*
 * Callback for a tap on a live event row, receiving its url, title and section id.
 */
package com.telnoto.marca.holders.directos;

public interface OnDirectosClickListener {
    void onDirectoClick(String url,String titleCell,int int_section_id);
}
