/*
 * Fills a list header card with one author's profile: photo, name, position, location, intro,
 * hashtag links, description, languages, a news-list title, social icons and a mail icon. A view
 * whose value is null or empty is hidden. The companion factory inflates the layout, and
 * onBindViewHolderSection then fills the views from a UEAuthor. Image loading and link clicks go
 * through UECoreManager's interfaces, and text is rendered by Utils.customSetText. The description
 * container is shown and hidden by expand and collapse, which animate its layout height and switch
 * the show-more label between read-less and read-more.
 */
package com.ue.projects.framework.uecoreeditorial.holders.portadillas

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.ue.projects.framework.uecmsparser.datatypes.UEAuthor
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag
import com.ue.projects.framework.uecoreeditorial.R
import com.ue.projects.framework.uecoreeditorial.UECoreManager
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder
import com.ue.projects.framework.uecoreeditorial.interfaces.AsyncLoadInterface
import com.ue.projects.framework.uecoreeditorial.interfaces.OnTextLinkClicked
import com.ue.projects.framework.uecoreeditorial.utils.Utils

import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so holders can only be created through onCreateViewHolderSection,
 * which supplies the inflated author header layout.
 */
class AuthorHeaderViewHolder private constructor(itemView: View) : UEViewHolder(itemView) {

    /**
     * Every lookup here may come back null if the layout lacks that id, which is why each use goes
     * through a null check or a safe call.
     */
    private val mImageView = itemView.findViewById<ImageView>(R.id.author_header_image)
    private val mCardView =
        itemView.findViewById<CardView>(R.id.author_card_view)
    private val mNameText = itemView.findViewById<TextView>(R.id.author_header_name)
    private val mPosText = itemView.findViewById<TextView>(R.id.author_header_pos)
    private val mIntroText = itemView.findViewById<TextView>(R.id.author_header_intro)
    private val mLocationText = itemView.findViewById<TextView>(R.id.author_header_location)
    private val mTagsText = itemView.findViewById<TextView>(R.id.author_header_tags)
    private val mLangText = itemView.findViewById<TextView>(R.id.author_header_lang)
    private val mNewsTitleText = itemView.findViewById<TextView>(R.id.author_news_list_title)
    private val mLangDivider = itemView.findViewById<View>(R.id.author_lang_divider)

    //Expand collapse Part
    private val mTextContainer = itemView.findViewById<View>(R.id.ue_author_header_text_container)
    private val mExpandCollapse = itemView.findViewById<View>(R.id.author_header_expand_view)
    /**
     * This is the only view that expand and collapse change apart from the animated container
     * itself; they set its label.
     */
    internal val mShowMoreText = itemView.findViewById<TextView>(R.id.author_header_show_more_text)
    private val mDescText = itemView.findViewById<TextView>(R.id.author_header_text)

    //Social
    private val mTwitterIcon = itemView.findViewById<View>(R.id.ue_author_twitter)
    private val mInstaIcon = itemView.findViewById<View>(R.id.ue_author_insta)
    private val mLinkedInIcon = itemView.findViewById<View>(R.id.ue_author_linkedin)
    private val mMailIcon = itemView.findViewById<View>(R.id.ue_author_mail)

    /**
     * Click listeners are set again on every bind, so a reused holder always acts on the author it
     * was last bound to.
     */
    fun onBindViewHolderSection(author: UEAuthor?) {
        if (author == null) {
            // A null author hides the whole item and returns before any child view is touched.
            itemView.visibility = View.GONE
            return
        }

        //Header top section
        if (mImageView != null && author.image != null) {
            // The card is shown before loading starts, so its space is kept while the image
            // arrives. onError sets a placeholder drawable and then hides the card.
            mCardView?.visibility = View.VISIBLE
            UECoreManager.instance.getImageLoaderInterface()
                .loadImage(context, author.image!!, mImageView, object : AsyncLoadInterface {
                    override fun onSuccess() {
                        mCardView?.visibility = View.VISIBLE
                    }

                    override fun onError() {
                        mImageView.setImageResource(android.R.drawable.gallery_thumb)
                        mCardView?.visibility = View.GONE
                    }
                })
        } else if (mImageView != null) {
            mCardView?.visibility = View.GONE
        }
        setText(mNameText, author.name)
        setText(mPosText, author.position)
        setText(mLocationText, author.localization)
        setText(mIntroText, author.intro)
        // getTagsText returns null when there are no tags, which sends control to the run block
        // that hides the tags view.
        getTagsText(author.tags)?.let {
            mTagsText?.visibility = View.VISIBLE
            Utils.customSetText(context, it, mTagsText, object : OnTextLinkClicked {
                override fun onClicked(url: String) {
                    val tags = author.tags
                    // Last tag whose url matches the clicked link, if any
                    val clickedTag = if (!tags.isNullOrEmpty()) {
                        // The match is case-sensitive. If several tags share the clicked url, the
                        // last one wins. When none match, null is still passed to onUrlClicked
                        // along with the raw url.
                        tags.findLast { tag -> tag.autocoverUrl.equals(url, false) }
                    } else {
                        null
                    }
                    UECoreManager.instance.connectionsDataInterface.onUrlClicked(
                        itemView,
                        url,
                        clickedTag
                    )
                }
            })
        } ?: kotlin.run { mTagsText?.visibility = View.GONE }
        setText(mDescText, author.text)

        if (!author.lang.isNullOrEmpty()) {
            mLangDivider?.visibility = View.VISIBLE
            // The language value is formatted into a string resource. setText shows the view
            // again, which undoes any hiding from an earlier bind.
            setText(mLangText, context.getString(R.string.ue_author_languages, author.lang))
        } else {
            mLangDivider?.visibility = View.GONE
            mLangText?.visibility = View.GONE
        }

        mExpandCollapse?.setOnClickListener {
            // The toggle reads the container's current visibility. A container that is INVISIBLE
            // matches neither branch, so the click does nothing.
            if (mTextContainer != null && mTextContainer.visibility == View.GONE) {
                expand(mTextContainer)
            } else if (mTextContainer != null && mTextContainer.visibility == View.VISIBLE) {
                collapse(mTextContainer)
            }
        }
        setText(mNewsTitleText, context.getString(R.string.ue_author_news_list_title, author.name))

        //Social Icons
        setSocialNetwork(author.twitter, mTwitterIcon)
        setSocialNetwork(author.linkedIn, mLinkedInIcon)
        setSocialNetwork(author.instagram, mInstaIcon)
        //Mail
        if (!author.mail.isNullOrEmpty() && context is Activity) {
            mMailIcon?.visibility = View.VISIBLE
            mMailIcon?.setOnClickListener {
                //Open Mail
                val emailIntent = Intent(
                    Intent.ACTION_SENDTO, Uri
                        .fromParts("mailto", author.mail, null)
                )
                context?.run {
                    startActivity(Intent.createChooser(emailIntent, "Mail"))
                }
            }
        } else {
            mMailIcon?.visibility = View.GONE
        }

    }

    /**
     * This follows the same rule as the mail icon: a non-empty url and an Activity context make
     * the icon visible and clickable, and anything else hides it.
     */
    private fun setSocialNetwork(url: String?, mView: View?) {
        if (!url.isNullOrEmpty() && context is Activity) {
            mView?.visibility = View.VISIBLE
            mView?.setOnClickListener {
                val activity = context as Activity
                Utils.openExternally(activity, url, null)
            }
        } else {
            mView?.visibility = View.GONE
        }
    }

    /**
     * Builds one HTML anchor per tag, each followed by a space. For example, tags A at u1 and B at
     * u2 give "<a href='u1'>#A</a> <a href='u2'>#B</a> ". A null or empty list returns null, not
     * an empty string.
     */
    private fun getTagsText(tags: List<Tag>?): String? {
        var text: String? = null
        if (tags != null && !tags.isEmpty()) {
            text = ""
            for (tag in tags) {
                text += "<a href='${tag.autocoverUrl}'>#${tag.nameTag}</a> "
            }
        }
        return text
    }

    /**
     * Visibility is decided before rendering, but the text is passed to customSetText even when it
     * is null or empty.
     */
    private fun setText(tv: TextView?, text: String?) {
        if (text.isNullOrEmpty()) {
            tv?.visibility = View.GONE
        } else {
            tv?.visibility = View.VISIBLE
        }
        Utils.customSetText(context, text, tv)

    }

    override fun recycleHolder() {
        //No special tasks
    }

    override fun hasToPreload(): Boolean {
        return true
    }

    /**
     * The container starts at a height of 1 and is made visible, so it grows from almost nothing
     * up to its measured height.
     */
    fun expand(v: View) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val targetHeight = v.measuredHeight
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        mShowMoreText?.setText(R.string.ue_author_read_less)
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the height becomes WRAP_CONTENT instead of the fixed pixel
                // value, so later changes to the content still fit.
                v.layoutParams.height = if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // Dividing pixels by density gives the height in dp, which makes the speed about 1 ms per
        // dp. For example, 600 px at density 3 gives 200 ms.
        animation.duration = (targetHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        v.startAnimation(animation)
    }

    /**
     * The start height comes from the last measurement, so it reflects the container's size at its
     * most recent layout.
     */
    fun collapse(v: View) {
        val initialHeight = v.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the height is not set; the view simply becomes GONE. The
                // height left behind is reset by the next expand, which starts from 1.
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                    mShowMoreText?.setText(R.string.ue_author_read_more)
                } else {
                    // The height shrinks in a straight line. For example, 300 px at
                    // interpolatedTime 0.5 gives 300 − 150 = 150 px.
                    v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        v.startAnimation(animation)
    }

    companion object {
        @JvmStatic
        fun onCreateViewHolderSection(
            viewGroup: ViewGroup,

        ): AuthorHeaderViewHolder {
            // attachToRoot is false, so the inflated view takes its layout params from viewGroup
            // but is not added to it; the list adds it when the holder is shown.
            return AuthorHeaderViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.portadilla_author_header_item, viewGroup, false)
            )
        }
    }
}
