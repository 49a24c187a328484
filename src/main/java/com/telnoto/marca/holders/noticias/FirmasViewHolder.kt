package com.telnoto.marca.holders.noticias

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.telnoto.marca.R
import com.telnoto.marca.stats.StatsTracker
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.uecoreeditorial.celltype.ElementFirmas
import com.ue.projects.framework.uecoreeditorial.utils.Utils

/**
 * Implementación para las firmas
 */
class FirmasViewHolder : com.ue.projects.framework.uecoreeditorial.holders.FirmasViewHolder {

    /**
     * Referencia a la etiqueta de la hora
     */
    private val mLabelHour: TextView?
    /**
     * Referencia a la etiqueta con el número de comentarios
     */
    private val mLabelNComments: TextView?
    /**
     * Container del layout de comentarios
     */
    private val mContainerComments: ConstraintLayout?
    /**
     * Referencia a la etiqueta con firma
     */
    private val mLabelAuthor: TextView?
    /**
     * Referencia a la etiqueta con la ubicación
     */
    private val mLabelAuthorLocation: TextView?
    /**
     * se usa para guardar la url que obtiene el número de comentarios
     */
    private var urlNumComentarios = ""
    /**
     * Para guardar la url de los comentarios
     */
    private var urlComentarios = ""

    /**
     * Constructor para firmas
     * @param itemView el contenido del holder
     */
    private constructor(itemView: View) : super(itemView) {
        mLabelHour = itemView.findViewById(R.id.ue_cms_item_detail_hour)
        mLabelNComments = itemView.findViewById(R.id.btn_comment__label__number_comments)
        mContainerComments = itemView.findViewById(R.id.btn_comments__container)
        mLabelAuthor = itemView.findViewById(R.id.ue_cms_item_detail_author)
        mLabelAuthorLocation = itemView.findViewById(R.id.ue_cms_item_detail_location)

        // The hour size is kept in the companion, so every holder shares it. Each new holder
        // stores the layout's original size there, and resizing always adds textSizeMod to that
        // base. Repeated binds therefore never grow the text on top of a size that was already
        // changed.
        if (mLabelHour != null) {
            FirmasViewHolder.initialHourTextSizeFont = mLabelHour.textSize
        }
    }

    /**
     * Método para limpiar los textos de los labels
     */
    override fun recycleHolder() { //limpiamos los datos de las etiquetas
        // The base class cleanup runs first, and then this holder's own labels are emptied.
        super.recycleHolder()
        // The hour and comment count are emptied so a recycled holder never shows the previous
        // item's values before it is bound again.
        mLabelHour?.clearComposingText()
        mLabelHour?.text = null
        mLabelNComments?.clearComposingText()
        mLabelNComments?.text = null
    }

    /**
     * Binds the data
     * @param item data to paint
     * @param date text date to paint
     * @param hour hour text to paint
     * @param isSignWallLocked flag to know if the signwall is active
     * @param urlNews the url of the news to generate the url comments
     * @param tipo the news type
     * @param isBlogType the flag to know if the news comes from a blog resource (used to build the comments urls)
     */
    fun onBindViewHolderFirmas(item: CMSCell, date: String?, hour: String?,
                               isSignWallLocked: Boolean, urlNews: String?,
                               tipo: String?, isBlogType: Boolean,
                               blogGUID: String?, listener: OnCommentsItemListener?) {
        // The cast throws ClassCastException for any other cell type, so callers must pass only
        // signature cells.
        val firmas = item as ElementFirmas

        //pintando de firmas
        if (mSignaturesContainer != null && firmas.firmas != null && !firmas.firmas.isEmpty()) {
            //se establecen las firmas por pantalla
            if (firmas.firmas.size == 1) {//en caso de que sea 1 se pintan más datos de esa firma
                // With a single signature, the name and the location go in separate labels.
                if (mLabelAuthor != null) {
                    mLabelAuthor.text = firmas.firmas[0].name
                }
                if (mLabelAuthorLocation != null) {
                    mLabelAuthorLocation.text = firmas.firmas[0].location
                }
            } else {//en caso de ser más de una se muestran los nombres en un párrafo largo
                if (mLabelAuthor != null) {
                    // With several signatures, only the names are shown, joined by commas, e.g.
                    // "A, B, C". A null name becomes an empty entry, giving "A, , C".
                    mLabelAuthor.text = firmas.firmas.joinToString(", ") { it.name ?: "" }
                }
                if (mLabelAuthorLocation != null) {
                    mLabelAuthorLocation.visibility = View.GONE
                }
            }

            // The size is recomputed from initialAuthorTextFontSize plus the sp offset converted
            // to px. If the offset is 2sp on a 3x density screen, 6px are added. The result is the
            // same no matter how many times the holder is bound.
            if (hasToResizeTextSize()) {
                //cambiarmos el tamaño de letra
                if (mLabelAuthor != null) {
                    mLabelAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            initialAuthorTextFontSize + Utils.spToPx(context, textSizeMod))
                }

                if (mLabelAuthorLocation != null) {
                    mLabelAuthorLocation.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            initialAuthorTextFontSize + Utils.spToPx(context, textSizeMod))
                }
            }
        } else if (mSignaturesContainer != null) {
            mSignaturesContainer?.visibility = View.GONE
        }

        mDateText?.text = date
        if (mLabelHour != null) {
            mLabelHour.text = hour
        }

        // The hour label uses its own stored base size, not the author label's.
        if (hasToResizeTextSize()) {
            if (mLabelHour != null) {
                mLabelHour.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        initialHourTextSizeFont + Utils.spToPx(mLabelHour.context, textSizeMod))
            }
        }

        if ( !TextUtils.equals(tipo, "album") && mContainerComments != null && !TextUtils.isEmpty(urlNews) && "google_claro" != "google_claro") {
            //el contenedor de comentarios se ha pintado y tiene una url válida y la app no es google claro
            urlNumComentarios = com.telnoto.marca.utils.Utils.replacementUrlComments( if ( (!TextUtils.isEmpty(tipo)
                                            && tipo!!.contains("directo", ignoreCase = true))) urlNews!!.replace(".json" , ".html") else urlNews , "", isBlogType, blogGUID)
            urlComentarios = com.telnoto.marca.utils.Utils.replacementUrlComments( urlNews, "", isBlogType, blogGUID)

            //se obtienen los comentarios de esta noticia
            val request = VolleyConnection.getInstance(context)

            if (context != null && request != null) {
                request.createGetRequest(urlNumComentarios, true, object : VolleyConnectionListener {
                    override fun onSuccess(json: String) {
                        mContainerComments?.visibility = View.VISIBLE
                        // isDigitsOnly also returns true for an empty string, so the empty check
                        // turns an empty response into "0". Any response with non-digit characters
                        // shows "-".
                        if (TextUtils.isDigitsOnly(json)) {
                            mLabelNComments?.text = if (TextUtils.isEmpty(json)) "0" else json
                        } else {
                            mLabelNComments?.text = "-"
                        }
                    }

                    override fun onError(error: VolleyError) {
                        // INVISIBLE keeps the container's space in the layout, unlike GONE.
                        mContainerComments?.visibility = View.INVISIBLE
                        if (error.networkResponse != null) {
                            // Only failures that carry an HTTP response are tracked, because a
                            // status code is needed. Timeouts and connection errors produce no
                            // tracking call.
                            StatsTracker.trackFallaFichero(context, "detalle noticia",
                                    urlNumComentarios, error.networkResponse.statusCode)
                        }
                    }
                })

                // A click handler is attached only when a comments URL was built.
                if (!TextUtils.isEmpty(urlComentarios))
                    mContainerComments?.setOnClickListener{ view ->
                        com.telnoto.marca.utils.Utils.preventMultiClick(view)
                        if (listener != null) {
                            listener.onCommentsItemClickListener(urlComentarios)
                        }
                    }
            }
        } else {
            // GONE removes the comments area completely, so it takes no space in the cell.
            mContainerComments?.visibility = View.GONE
        }
    }

    /**
     * Interfaz para comunicar la vista con el fragment
     */
    interface OnCommentsItemListener {
        /**
         * Abre el fragmento de comentarios
         * @param url
         */
        fun onCommentsItemClickListener(url: String?)
    }

    //Standard static methods
    companion object {
        //Store the initial font size for the label hour
        private var initialHourTextSizeFont: Float = 0.toFloat()

        /**
         * Const Factory for the holder using a ViewGroup as input
         * @param viewGroup input viewGroup where the holder will be inflated
         * @return a FirmasViewHolder instantiated
         */
        @JvmStatic
        fun onCreateViewHolderFirmas(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.noticia_detail_firmas_cell, viewGroup, false)
            return FirmasViewHolder(itemView)
        }
    }

}
