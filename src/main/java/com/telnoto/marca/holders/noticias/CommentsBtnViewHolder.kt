/*
 * Shows a comments button in the news detail. Each bind starts a GET request through the Volley
 * wrapper for a comments-count URL derived from the news URL. The response arrives later in
 * callbacks: success shows the container with a label chosen from the body, and an error makes it
 * invisible and reports the HTTP status to StatsTracker when one exists. The click handler is set
 * immediately and forwards to the listener with a null argument.
 */
package com.telnoto.marca.holders.noticias

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.telnoto.marca.R
import com.telnoto.marca.datatypes.comentarios.CommentsCell
import com.telnoto.marca.stats.StatsTracker
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder

class CommentsBtnViewHolder private constructor(itemView: View) : UEViewHolder(itemView) {
    private val mContainer: View?
    private val mBtnComments: View?
    private val lbComments: TextView?

    init {
        mContainer = itemView.findViewById(R.id.comments_cell__container)
        mBtnComments = itemView.findViewById(R.id.comments_cell__container_btn)
        lbComments = itemView.findViewById(R.id.comments_cell__label)
    }

    fun onBindViewHolderBtnComments(item: CMSCell?, listener: FirmasViewHolder.OnCommentsItemListener?) {
        // The cast throws for any cell that is not a CommentsCell.
        val commentsData = item as CommentsCell
        // When getInstance yields null, no request is sent and the container keeps whatever
        // visibility it already had.
        val vc = VolleyConnection.getInstance(context)
        val urlNComments = Utils.replacementUrlComments(commentsData.urlNews, "", false, null)
        vc?.createGetRequest(urlNComments, true, object : VolleyConnectionListener {
            override fun onSuccess(json: String) {
                mContainer?.visibility = View.VISIBLE
                // The emptiness check comes first because TextUtils.isDigitsOnly returns true for
                // an empty string. A body of "42" formats ver_comments_text with "42", while "" or
                // "abc" gives the generic label.
                lbComments?.text = if (!TextUtils.isEmpty(json) && TextUtils.isDigitsOnly(json)) {
                    context.getString(R.string.ver_comments_text, json)
                } else {
                    context.getString(R.string.comentar_ver_comentarios_text)
                }
            }

            override fun onError(error: VolleyError) {
                // INVISIBLE hides the container but keeps its space in the layout, unlike GONE.
                mContainer?.visibility = View.INVISIBLE
                // Failures without an HTTP response, such as a timeout or no connection, carry no
                // networkResponse and are not tracked.
                if (error.networkResponse != null) {
                    StatsTracker.trackFallaFichero(context, "detalle noticia", urlNComments, error.networkResponse.statusCode)
                }
            }
        })
        // Set on every bind and outside the callbacks, so the button responds before the request
        // finishes. A null listener makes the tap do nothing.
        mBtnComments?.setOnClickListener { listener?.onCommentsItemClickListener(null) }
    }

    override fun hasToPreload(): Boolean {
        return true
    }

    override fun recycleHolder() {

    }

    companion object {

        @JvmStatic
        fun onCreateViewHolderBtnComments(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            // attachToRoot is false; RecyclerView attaches the view.
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.noticia_detail_comentarios_cell, viewGroup, false)
            return CommentsBtnViewHolder(view)
        }
    }
}
