/*
 * Holds a single shared configuration for a stories bar, loads the bar's JSON from the network or
 * from a cached copy in preferences, parses it into avatars, stories and ad campaigns, and builds
 * a row of avatar views that open UEStoriesActivity when tapped. Callers set the fields and the
 * three delegates, through the long init or the short init plus the setters, before asking for a
 * bar. getBarView(Context) returns the inflated bar at once, and the request's callbacks fill it
 * later. Every parse replaces the shared avatars, stories and campaigns lists. The click handler
 * records the bar in viewLoaded so refreshBarView can re-style it later.
 */
package es.telvaro.uestories

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

import es.telvaro.uestories.activities.UEStoriesActivity
import es.telvaro.uestories.datatype.UEAvatar
import es.telvaro.uestories.datatype.UEScene
import es.telvaro.uestories.datatype.UEStory
import es.telvaro.uestories.interfaces.ConnectionDataInterface
import es.telvaro.uestories.interfaces.ConnectionsInterface
import es.telvaro.uestories.interfaces.ImageLoaderInterface
import es.telvaro.uestories.interfaces.UEStoriesInterface
import es.telvaro.uestories.utils.PreferenceUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * Only constructed by the companion object, so every caller of getInstance shares these fields.
 */
class UEStoriesManager private constructor() {

    var apiKey: String? = null
    var idAccount: String? = null
    var idBar: String? = null
    var timeScene: Int = 0
    var timeSceneAd: Int = 0
    var link: String? = null
    private var domain: String? = null
    private var endPointBar: String? = null
    private var endPointScene: String? = null

    /**
     * These lateinit delegates throw UninitializedPropertyAccessException if read before being
     * set, which is why isInitialized checks each of them.
     */
    lateinit var connectionsDataInterface: ConnectionDataInterface
    lateinit var imageLoaderInterface: ImageLoaderInterface
    lateinit var storiesInterface: UEStoriesInterface

    var nameBar: String? = null
    var modeBar: String? = null

    /**
     * Overwritten by each successful parse and by the public getBarView overload; the bar-building
     * code reads avatars, and refreshBarView reads it later.
     */
    var stories: ArrayList<UEStory>? = null
    var campaigns: ArrayList<UEStory>? = null
    var avatars: ArrayList<UEAvatar>? = null

    /**
     * Set only by an avatar click to the whole bar that was tapped; stays null until then, which
     * makes refreshBarView do nothing.
     */
    var viewLoaded: View? = null

    /**
     * Sets the delegates as well, so afterwards isInitialized depends only on domain being
     * non-empty.
     */
    fun init(apiKey: String?,
             idAccount: String?,
             idBar: String?,
             endPointBar: String?,
             endPointScene: String?,
             domain: String?,
             link: String?,
             timeScene: Int,
             timeSceneAd: Int,
             connectionsInterface: ConnectionDataInterface,
             imageInterface: ImageLoaderInterface,
             storiesInterface: UEStoriesInterface) {
        this.apiKey = apiKey
        this.idAccount = idAccount
        this.idBar = idBar
        this.endPointBar = endPointBar
        this.endPointScene = endPointScene
        this.domain = domain
        this.link = link
        this.timeScene = timeScene
        this.timeSceneAd = timeSceneAd
        this.connectionsDataInterface = connectionsInterface
        this.imageLoaderInterface = imageInterface
        this.storiesInterface = storiesInterface
    }

    /**
     * Leaves the delegates untouched, so the three setters below must also run or
     * getBarView(Context) returns an empty bar.
     */
    fun init(apiKey: String?,
             idAccount: String?,
             idBar: String?,
             endPointBar: String?,
             endPointScene: String?,
             domain: String?,
             link: String?,
             timeScene: Int,
             timeSceneAd: Int) {
        this.apiKey = apiKey
        this.idAccount = idAccount
        this.idBar = idBar
        this.endPointBar = endPointBar
        this.endPointScene = endPointScene
        this.domain = domain
        this.link = link
        this.timeScene = timeScene
        this.timeSceneAd = timeSceneAd
    }

    fun setConnectionsInterface(connectionsInterface: ConnectionDataInterface) {
        this.connectionsDataInterface = connectionsInterface
    }

    fun setImageInterface(imageInterface: ImageLoaderInterface) {
        this.imageLoaderInterface = imageInterface
    }

    fun setUEStoriesInterface(ueStoriesInterface: UEStoriesInterface) {
        this.storiesInterface = ueStoriesInterface
    }

    /**
     * True only when domain is non-empty and all three lateinit delegates have been assigned.
     */
    fun isInitialized(): Boolean {
        return !domain.isNullOrEmpty() &&
                ::connectionsDataInterface.isInitialized &&
                ::imageLoaderInterface.isInitialized &&
                ::storiesInterface.isInitialized
    }

    /**
     * If the manager is not initialized, the bar comes back empty but still visible, because
     * visibility is only changed further down.
     */
    fun getBarView(context: Context): View {
        val view = View.inflate(context, R.layout.ue_cell_stories_bar, null) as ViewGroup
        if (!isInitialized()) {
            return view
        }
        // Read up front but only used when the URL cannot be built; the request callbacks re-read
        // the cache themselves.
        val defaultData = PreferenceUtils.get(context).getString(UEStoriesManager.STORIES_DATA)
        // For example, endPointBar "/bar/id_cuenta/id_barra" with idAccount "7" and idBar "3"
        // becomes "/bar/7/3" appended to domain; replace swaps every occurrence of each
        // placeholder.
        if (!domain.isNullOrEmpty() && !endPointBar.isNullOrEmpty() && !idAccount.isNullOrEmpty() && !idBar.isNullOrEmpty()) {
            // The bar endpoint carries the account and bar ids as placeholders
            val url = StringBuilder()
                    .append(domain)
                    .append(endPointBar?.replace(ID_ACCOUNT, idAccount!!)?.replace(ID_BAR, idBar!!))
                    .toString()
            connectionsDataInterface.getStringRequest(url, true, object : ConnectionsInterface {
                override fun onSuccess(responseString: String) {
                    // The raw response is cached before parsing, even if it later fails to parse,
                    // so a failed request or a call without endpoints can still show the last bar.
                    PreferenceUtils.get(context).putString(STORIES_DATA, responseString)
                    loadJSONData(responseString, context, view)
                }

                override fun onError(data: String) {
                    val storedData = PreferenceUtils.get(context).getString(STORIES_DATA)
                    if (storedData.isNotEmpty()) {
                        loadJSONData(storedData, context, view)
                    } else {
                        // No network data and no cache: the bar is hidden rather than left empty.
                        view.visibility = View.GONE
                    }
                }

            })
        } else if (defaultData.isNotEmpty()) {
            loadJSONData(defaultData, context, view)
        } else {
            view.visibility = View.GONE
        }
        return view
    }

    /**
     * Parse errors are only printed, and the bar is shown only when avatars is non-empty
     * afterwards. If the JSON cannot be read or lacks the frieze object, avatars keeps its earlier
     * value, so the avatars from an earlier load are drawn.
     */
    private fun loadJSONData(jsonData: String, context: Context, view: ViewGroup) {
        try {
            parseStoriesAndAvatars(jsonData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (!avatars.isNullOrEmpty()) {
            view.visibility = View.VISIBLE
            // Appends the avatar items into the same view that getBarView(Context) already
            // returned.
            getBarView(context, view)
        }
    }

    /**
     * Skips the network, the cache and the isInitialized check, but building an item still calls
     * imageLoaderInterface, so that delegate must be set first.
     */
    fun getBarView(context: Context, avatarsArray: ArrayList<UEAvatar>, storiesArray: ArrayList<UEStory>, campaignsArray: ArrayList<UEStory>? = null): View {
        avatars = avatarsArray
        stories = storiesArray
        campaigns = campaignsArray
        val view = View.inflate(context, R.layout.ue_cell_stories_bar, null) as ViewGroup
        return getBarView(context, view)
    }

    /**
     * Adds one child per avatar whose image string is non-empty; avatars with no image get no view
     * at all.
     */
    private fun getBarView(context: Context, view: ViewGroup? = null): View {
        val avatarContainer = view ?: View.inflate(context, R.layout.ue_cell_stories_bar, null) as ViewGroup
        if (avatars == null) {
            return avatarContainer
        }
        val barContainer = avatarContainer.findViewById<ViewGroup>(R.id.stories_bar_container)!!
        // Seen stories are stored as strings of avatar ids, hence the id.toString() comparison.
        val seenStories = PreferenceUtils.get(context).getStringSet(UEStoriesManager.SEEN_STORIES)
        avatars?.let {
            for ((index, avatar) in it.withIndex()) {
                if (!avatar.avatar.isNullOrEmpty()) {
                    val storyAvatar = View.inflate(context, R.layout.ue_cell_storie_item, null) as ViewGroup
                    if (seenStories.contains(avatar.id.toString())) {
                        markAsSeen(storyAvatar)
                    }
                    imageLoaderInterface.loadImage(context, avatar.avatar, storyAvatar.findViewById<ImageView>(R.id.storie_avatar)!!)
                    storyAvatar.findViewById<TextView>(R.id.storie_text)!!.text = avatar.name
                    if (avatar.isAd) {
                        storyAvatar.findViewById<View>(R.id.storie_text_ad)!!.visibility = View.VISIBLE
                    }
                    storyAvatar.setOnClickListener {
                        viewLoaded = avatarContainer
                        // index is the avatar's position in avatars, counting the skipped entries
                        // without an image.
                        storiesInterface.onAvatarClicked(index, avatar.id, avatar.name, avatar.storyType)
                        val intent = Intent(context, UEStoriesActivity::class.java)
                        intent.putExtra(UEStoriesManager.STORY_ID, avatar.id)
                        // Inside the click listener, it is the tapped item view and shadows the
                        // avatars list from the let above.
                        val options = ActivityOptionsCompat.makeScaleUpAnimation(avatarContainer, it.x.toInt(), it.y.toInt(), it.width, it.height)
                        // Casting context to Activity throws if the bar was built with a
                        // non-Activity context; the result comes back to that activity with
                        // request code 510.
                        ActivityCompat.startActivityForResult(context as Activity, intent, UE_STORIES_ACTIVITY_REQUEST_CODE, options.toBundle())
                    }
                    barContainer.addView(storyAvatar)
                }
            }
        }
        return avatarContainer
    }

    /**
     * Shrinks the inner card by the seen-border size so a thinner ring shows, then recolours the
     * ring. With a 60 px avatar and a 4 px border, the inner card gets a minimum size of 56 px and
     * its radius drops by 2; an odd border of 3 drops it by only 1 because of integer division.
     */
    private fun markAsSeen(avatarView: ViewGroup) {
        val avatarRoundedImageBorder = avatarView.findViewById<CardView>(R.id.story_avatar_border)!!
        val avatarImageBorder = avatarView.findViewById<View>(R.id.story_avatar_border_bg)
        val avatarImageInside = avatarView.findViewById<CardView>(R.id.ue_stories_avatar_cardview_inside)!!
        val borderSeen = avatarView.context.resources.getDimensionPixelSize(R.dimen.ue_stories_avatar_seen_border)
        val avatarSize = avatarView.context.resources.getDimensionPixelSize(R.dimen.ue_stories_avatar)
        avatarImageInside.radius = avatarRoundedImageBorder.radius - borderSeen / 2
        avatarImageInside.minimumWidth = avatarSize - borderSeen
        avatarImageInside.minimumHeight = avatarSize - borderSeen
        avatarImageBorder?.setBackgroundResource(R.color.avatar_stroke_seen_border)
    }

    /**
     * Re-reads the seen set and re-styles children in place, pairing child i with avatars[i] and
     * skipping children past the end of avatars.
     */
    fun refreshBarView() {
        val view = viewLoaded ?: return
        val barContainer = view.findViewById<LinearLayout>(R.id.stories_bar_container) ?: return
        val context = barContainer.context
        val seenStories = PreferenceUtils.get(context).getStringSet(UEStoriesManager.SEEN_STORIES)
        val count = barContainer.childCount
        for (i in 0 until count) {
            if (avatars != null && avatars!!.size > i) {
                val avatar = avatars!![i]
                if (seenStories.contains(avatar.id.toString())) {
                    val storyAvatar = barContainer.getChildAt(i) as ViewGroup
                    markAsSeen(storyAvatar)
                }
            }
        }
    }

    /**
     * Does nothing if the frieze object is missing; when it is present, avatars, campaigns and
     * stories are each replaced wholesale, becoming empty lists if their arrays are absent.
     */
    @Throws(JSONException::class)
    private fun parseStoriesAndAvatars(jsonData: String) {
        val jsonObject = JSONObject(jsonData)
        val friezeJson = jsonObject.optJSONObject(FRIEZE)
        friezeJson?.let {
            // optString yields an empty string when the key is missing.
            nameBar = it.optString(NAME)
            modeBar = it.optString(MODE)

            val avatars = ArrayList<UEAvatar>()
            val avatarsArray = it.optJSONArray(AVATARS)
            avatarsArray?.let {
                for (i in 0 until it.length()) {
                    val avatarObj = it.optJSONObject(i)
                    val id = avatarObj.optInt(ID)
                    val name = avatarObj.optString(NAME)
                    val isAd = avatarObj.optBoolean(IS_AD)
                    val storyType = avatarObj.optString(STORY_TYPE)
                    // Uses the local helper, so a JSON null becomes an empty string rather than
                    // the text "null". That lets the bar builder skip avatars with no image.
                    val avatar = optString(avatarObj, AVATAR)
                    val preroll = avatarObj.optString(PREROLL)
                    avatars.add(UEAvatar(id,name, isAd, storyType, avatar, preroll))
                }
            }
            this.avatars = avatars

            val campaignsArray = ArrayList<UEStory>()
            val campaignsJSONArray = it.optJSONArray(CAMPAIGNS)
            campaignsJSONArray?.let {
                for (i in 0 until it.length()) {
                    val campaignObj = it.optJSONObject(i)
                    val scenesArray = campaignObj.optJSONArray(STORIES)
                    val isActive = campaignObj.optBoolean(IS_ACTIVE)
                    val isRepeteable = campaignObj.optBoolean(IS_REPETEABLE)
                    // Keeps a campaign only if it is active and has at least one story, and only
                    // its first story is used. That story is added only if it is itself marked
                    // is_ad, so an active campaign whose first story is not an ad is dropped.
                    if (isActive && scenesArray != null && scenesArray.length() > 0) {
                        val firstCampaignsObj = scenesArray.optJSONObject(0)
                        val story = parseStoryObj(firstCampaignsObj)
                        story.isRepeteable = isRepeteable
                        if (story.isAd) {
                            campaignsArray.add(story)
                        }
                    }
                }
            }
            campaigns = campaignsArray

            val storiesArray = it.optJSONArray(STORIES)
            // Reset before reading, so a frieze with no stories array leaves an empty list rather
            // than the previous stories.
            stories = ArrayList()
            storiesArray?.let {
                for (i in 0 until it.length()) {
                    val storyObj = it.optJSONObject(i)
                    stories?.add(parseStoryObj(storyObj))

                }
            }
        }
    }

    /**
     * Missing numeric fields become 0 through optInt. A story with no scenes array gets null
     * scenes, while an empty array gives an empty list.
     */
    private fun parseStoryObj(storyObj: JSONObject) : UEStory {
        val position = storyObj.optInt(POSITION)
        val id = storyObj.optInt(ID)
        val name = storyObj.optString(NAME)
        val isAd = storyObj.optBoolean(IS_AD)
        val storyType = storyObj.optString(STORY_TYPE)
        val avatar = storyObj.optString(AVATAR)
        val scenesJSONArray = storyObj.optJSONArray(SCENES)
        scenesJSONArray?.let {
            val scenesArray = ArrayList<UEScene>()
            for (j in 0 until scenesJSONArray.length()) {
                val sceneObj = scenesJSONArray.optJSONObject(j)
                val media = optString(sceneObj, MEDIA)
                val link = optString(sceneObj, LINK)
                // These position and id shadow the story's own values only inside the loop; the
                // UEStory built below uses the story-level ones.
                val position = sceneObj.optInt(POSITION)
                val id = sceneObj.optInt(ID)
                val next = sceneObj.optInt(NEXT)
                val previous = sceneObj.optInt(PREVIOUS)
                val isImage = sceneObj.optBoolean(IS_IMAGE)
                val hasAvatar = sceneObj.optBoolean(HAS_AVATAR)
                val hasName = sceneObj.optBoolean(HAS_NAME)
                scenesArray.add(UEScene(position, id, media, link, next, previous, isImage, hasAvatar, hasName))
            }
            return UEStory(position, id, name, storyType, avatar, isAd, scenesArray)
        }
        return UEStory(position, id, name, storyType, avatar, isAd, null)
    }

    /**
     * Returns an empty string both for a missing key and for an explicit JSON null.
     */
    private fun optString(obj: JSONObject, field: String): String {
        return if (obj.isNull(field)) "" else obj.optString(field)
    }

    companion object {
        /**
         * Placeholders replaced in endPointBar by getBarView(Context).
         */
        const val ID_ACCOUNT = "id_cuenta"
        const val ID_BAR = "id_barra"

        /**
         * Request code used when starting UEStoriesActivity, so the host activity can recognise
         * its result.
         */
        const val UE_STORIES_ACTIVITY_REQUEST_CODE = 510
        const val STORY_ID = "storyId"

        /**
         * Preference keys: the cached raw bar JSON and the set of seen avatar ids.
         */
        const val STORIES_DATA = "stories_data"
        const val SEEN_STORIES = "seen_stories"

        const val UE_STORIES_EDITORIAL = "Editorial"
        const val UE_STORIES_BRANDED = "Branded"
        const val UE_STORIES_PUBLICIDAD = "Publicidad"

        const val FRIEZE = "frieze"
        const val NAME = "name"
        const val MODE = "mode"
        const val AVATARS = "avatars"

        const val IS_AD = "is_ad"
        const val STORY_TYPE = "story_type"
        const val AVATAR = "avatar"

        const val POSITION = "position"
        const val STORIES = "stories"
        const val ID = "id"

        const val CAMPAIGNS = "campaigns"
        const val IS_ACTIVE = "is_active"
        const val IS_REPETEABLE = "is_repeteable"
        const val SCENES = "scenes"
        const val MEDIA = "media"
        const val LINK = "link"
        const val MUTE = "mute"
        const val NEXT = "next"
        const val PREVIOUS = "previous"
        const val IS_IMAGE = "is_image"
        const val HAS_AVATAR = "has_avatar"
        const val HAS_NAME = "has_name"

        const val PREROLL = "preroll"

        /**
         * Created eagerly when the companion loads and never reassigned in the code shown, so
         * getInstance returns the same object on every call.
         */
        @Volatile
        private var instance = UEStoriesManager()

        @Synchronized
        fun getInstance(): UEStoriesManager {
            return instance
        }
    }

}
