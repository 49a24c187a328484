/*
 * Shows a cycling classification of Ciclista rows as one section under a single coloured header,
 * with ad slots handled by ClassificationAdapter. The constructor stores the menu id, the theme
 * flag and the classification type after the base constructor has run. The type goes to both row
 * and header binds so they show the same classification. Rows are bound with a position converted
 * by the base adapter instead of the raw adapter position.
 */
package com.telnoto.marca.fragments.marcadores.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoto.marca.R
import com.telnoto.marca.utils.IStickyManager
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Ciclista
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationCyclingSectionViewHolder
import com.ue.projects.framework.ueeventosdeportivos.holders.classification.ClassificationCyclingViewHolder

class ClassificationCyclingAdapter : ClassificationAdapter<Ciclista> {
    private val context: Context
    private val mIdMenu: String
    private val isDarkTheme: Boolean
    /**
     * Used by both row and header binds, and fixed for the adapter's lifetime, since updateList
     * replaces only the data.
     */
    private val typeClassificationView: ClassificationCyclingSectionViewHolder.Companion.TypeClassification

    constructor(
        context: Context,
        stickyManager: IStickyManager?,
        mIdMenu: String,
        isDarkTheme: Boolean,
        objects: List<Ciclista>,
        typeClassificationView: ClassificationCyclingSectionViewHolder.Companion.TypeClassification,
        holes: List<UEAdItem>,
        positions: Array<Int>
    ) : super(
        context,
        stickyManager,
        objects,
        holes,
        Ciclista::class.java,
        UEAdItem::class.java,
        positions
    ) {
        this.context = context
        this.mIdMenu = mIdMenu
        this.isDarkTheme = isDarkTheme
        this.typeClassificationView = typeClassificationView
    }

    override fun updateList(data: List<Ciclista>, huecos: List<UEAdItem>, positions: Array<Int>) {
        this.init(
            context,
            data,
            huecos,
            Ciclista::class.java,
            UEAdItem::class.java,
            *positions
        )
    }

    override fun isTheSameSection(previous: Ciclista?, current: Ciclista?): Boolean {
        // False only for the first rider, who has no predecessor, so every later rider stays in
        // the same section.
        return previous != null
    }

    override fun onCreateViewHolderItem(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClassificationCyclingViewHolder.onCreate(viewGroup)
    }

    override fun onCreateViewHolderSection(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ClassificationCyclingSectionViewHolder.onCreate(viewGroup)
    }

    override fun onBindViewHolderItem(viewHolder: RecyclerView.ViewHolder, position: Int, item: Ciclista) {
        when (viewHolder) {
            is ClassificationCyclingViewHolder -> {
                // getOriginalItemPosition maps the adapter position back through the base adapter
                // before binding. The other adapters here pass the position unchanged.
                val originalPosition = getOriginalItemPosition(position)
                viewHolder.onBind(originalPosition, item, typeClassificationView)
            }
        }
    }

    override fun onBindViewHolderSection(viewHolder: RecyclerView.ViewHolder, position: Int, item: Ciclista) {
        when (viewHolder) {
            is ClassificationCyclingSectionViewHolder -> {
                // In dark theme the header uses the fixed marcadores_header_bg colour. Otherwise
                // Utils.getColorFromSection picks a colour resource from the menu id, and
                // ContextCompat resolves either resource to a colour value.
                val bgColor = ContextCompat.getColor(context, if (isDarkTheme) R.color.marcadores_header_bg else Utils.getColorFromSection(mIdMenu))
                viewHolder.onBind(bgColor, typeClassificationView)
            }
        }
    }
}
