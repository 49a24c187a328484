/*
 * Callbacks that the rows of a section list send to their host. Row clicks pass the adapter
 * position and the row view, and widget callbacks pass the tapped data. onCreateViewStoriesWidget
 * asks the host to build the view for a stories widget.
 */
package com.ue.projects.framework.uecoreeditorial.holders.portadillas;

import android.view.View;

import com.ue.projects.framework.uecoreeditorial.datatype.BlogItem;
import com.ue.projects.framework.uemenu.datatypes.SectionLink;
import com.ue.projects.framework.uemenu.datatypes.StoriesWidget;

/**
 * Acciones de las filas de una portadilla.
 */
public interface UECMSListInteractionListener {

    void onNoticiaClick(int position, View itemView);

    void onAlbumClick(int position, View itemView);

    void onOpinionClick(int position, View itemView);

    void onSectionLinkClick(SectionLink sectionLink);

    void onPremiumWidgetItemClick(View view);

    void onBlogWidgetItemClick(BlogItem blogItem);

    View onCreateViewStoriesWidget(StoriesWidget storiesWidget);

    void onFlexWidgetItemClick(String url);
}
