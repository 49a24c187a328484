package com.telnoto.marca.holders.noticias

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage
import com.ue.projects.framework.uecoreeditorial.holders.noticias.ImagenViewHolder
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment

/**
 * Implementación de un holder para cosas que muestran una imagen
 * @see com.ue.projects.framework.uecoreeditorial.holders.noticias.ImagenViewHolder
 */
class ImageItemViewHolder : ImagenViewHolder {
    /**
     * Referencia a la vista de texto para los titulares
     */
    private val mTitleTextView: TextView?


    /**
     * Constructor para la vista holder de la imagen
     * @param itemView Vista del holder
     */
    constructor(itemView: View) : super(itemView) {
        mTitleTextView = itemView.findViewById(R.id.ue_image_title_tv)
    }

    /**
     * Binds the data
     * @param item data to paint
     * @param mListener Listener para los click events
     * *
     * @see UECMSItemDetailFragment.OnCMSHolderActionListener
     */
    override fun onBindViewHolderImagenCell(item: CMSCell?, mListener: UECMSItemDetailFragment.OnCMSHolderActionListener?) {
        // The parent binds the image and the click listener first, and this class only adds the
        // title.
        super.onBindViewHolderImagenCell(item, mListener)
        // Layouts without a title view skip this part entirely.
        if (mTitleTextView != null) {
            var mostrarDescripcion = false
            // Only MultimediaImage carries a description, so any other cell type leaves the title
            // hidden.
            if (item is MultimediaImage) {
                val mImage = item as MultimediaImage
                if (!TextUtils.isEmpty(mImage.description)){
                    mostrarDescripcion = true
                }
            }
            if(mostrarDescripcion){
                mTitleTextView.visibility = View.VISIBLE
                // This cast holds because mostrarDescripcion can only be true when item is a
                // MultimediaImage.
                mTitleTextView.text = (item as MultimediaImage).description
            }
            else{
                // GONE, rather than INVISIBLE, so that an image with no description leaves no
                // empty gap, including when the holder is recycled.
                mTitleTextView.visibility = View.GONE
            }
        }
    }



    //Standard static methods
    companion object {
        /**
         * Const Factory for the holder using a ViewGroup as input
         * @param viewGroup input viewGroup where the holder will be inflated
         * *
         * @return a ImageItemViewHolder instantiated
         */
        @JvmStatic
        fun onCreateViewHolderImagenCell(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            // Both factories build the same holder class and differ only in the inflated layout.
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.noticia_detail_imagen_cell, viewGroup, false)
            return ImageItemViewHolder(itemView)
        }

        /**
         * Const Factory for the holder using a ViewGroup as input
         * @param viewGroup input viewGroup where the holder will be inflated
         * *
         * @return a ImageItemViewHolder instantiated
         */
        @JvmStatic
        fun onCreateImagenVHFromDirectoEditorial(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            // This uses the layout variant for live editorial content, with the same bind logic.
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.noticia_detail_imagen_cell_directo_editorial, viewGroup, false)
            return ImageItemViewHolder(itemView)
        }
    }
}
