/*
 * Holds a list of Outbrain recommendations as a CMS cell so it can travel through the editorial
 * list like any other cell. It also declares the callback used when a recommendation or the
 * Outbrain logo is tapped. The list may stay null until items arrive.
 */
package tv.obs.ovp.android.AMXGEN.holders.outbrain;

import android.view.View;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;

import java.util.ArrayList;

public class OutbrainCMSItem extends CMSCell {
    public static final String OUTBRAIN_PRIVACY_POLICY_URL = "http://www.outbrain.com/what-is/default/en-mobile";

    private ArrayList<OBRecommendation> recommendationItems;

    public OutbrainCMSItem() {
        recommendationItems = null;
    }

    public OutbrainCMSItem(ArrayList<OBRecommendation> recommendationItems) {
        this.recommendationItems = recommendationItems;
    }

    public ArrayList<OBRecommendation> getCmsItems() {
        return recommendationItems;
    }

    public void setCmsItems(ArrayList<OBRecommendation> recommendationItems) {
        this.recommendationItems = recommendationItems;
    }

    /**
     * Inserts at index 0, so the new items go before any items already held.
     */
    public void addCmsItems(ArrayList<OBRecommendation> recommendationItems) {
        addCmsItems(0, recommendationItems);
    }

    /**
     * Empties the same list object in place, so anyone holding the reference sees it empty; a null
     * list is left null.
     */
    public void removeAllItems(){
        if(recommendationItems != null)
            recommendationItems.clear();
    }

    /**
     * Inserta un listado de elementos en {@link #recommendationItems}
     *
     * @param index el indice en el cual empezar a insertar los elementos
     * @param items los elementos a insertar
     */
    public void addCmsItems(int index, ArrayList<OBRecommendation> items) {
        if (items != null) {
            if (recommendationItems == null) {
                recommendationItems = new ArrayList<>(items.size());
                // A fresh list is empty, so any index other than 0 would make addAll throw
                // IndexOutOfBoundsException; inserting therefore starts at 0.
                index = 0;
            }
            recommendationItems.addAll(index, items);
        }
    }

    public interface OnOutbrainItemClickListener {

        void onOutbrainItemClickListener(View view, String content, String url);

        void onOutbrainTitleClickListener(View view, String url);
    }
}
