/*
 * Shows one story as a page of a pager. onCreateView picks the story at the position given through
 * newInstance and draws its avatar, its name and one progress view per scene; onResume then starts
 * the current scene through loadScene. loadScene puts an image or an ExoPlayer view into
 * mediaContainer and starts a background thread that ticks every 100 ms, fills the scene's
 * progress bar and calls nextScene when the time or the video ends. nextScene and previousScene
 * step scenePosition, or hand off to the pager's next and previous. The threads and the UI thread
 * share isOnTouchDown, isPaused, scenePosition and fromDifferentScene; onPause sets isPaused, so
 * running threads return at their next check.
 */
package es.telvaro.uestories.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import es.telvaro.uestories.R
import es.telvaro.uestories.UEStoriesManager
import es.telvaro.uestories.datatype.UEStory
import es.telvaro.uestories.interfaces.UEStoryPageViewInterface
import es.telvaro.uestories.interfaces.ViewPagerInterface
import es.telvaro.uestories.utils.PreferenceUtils

private const val ARG_PARAM_POSITION = "position"
/**
 * Upper bound on the ids kept in the seen_stories preference. loadScene removes one id when the
 * set grows past it.
 */
private const val LIMIT_STORY_SAVED = 200

class UEStorySlidePageFragment : Fragment(), UEStoryPageViewInterface {

    // region variables
    private var paramPosition: Int = 0

    /**
     * True while a finger is on the story or the pager is being dragged. While it is set, both
     * progress threads stop counting and the video pauses.
     */
    private var isOnTouchDown: Boolean = false

    /**
     * Set in onAttach only when the host implements ViewPagerInterface. When it is null,
     * isCurrentStory compares against 0 and requests for the next or previous story are dropped.
     */
    private var viewPagerInterface: ViewPagerInterface? = null
    /**
     * Starts true so that the first onResume loads the scene. onPause sets it again, and running
     * threads return at their next isPaused check.
     */
    private var isPaused = true
    /**
     * Assigned in onCreateView. onResume indexes it with paramPosition.
     */
    private lateinit var stories: ArrayList<UEStory>
    /**
     * Set once a video reaches STATE_READY. The video progress thread returns after a sleep if it
     * is false.
     */
    private var running: Boolean = false
    /**
     * Progress thread of the scene on screen. It is interrupted before a new scene loads, when the
     * scene changes and in onDestroy.
     */
    private var threadScene: Thread? = null
    /**
     * Index into story.scenes of the scene on screen. It is also the index of that scene's
     * progress view in scenes_bar, because onCreateView adds one view per scene in order.
     */
    private var scenePosition = 0
    /**
     * Copied into threadId in loadScene. Each progress thread loops only while this value stays at
     * or below its copy.
     */
    private var currentThreadId = 0
    private var videoPlayer: ExoPlayer? = null
    /**
     * Shared by the threads. It is true when the story was not current on the previous tick, so
     * the next tick restarts the image timer at 0 or seeks the video to 0.
     */
    private var fromDifferentScene: Boolean = false
    // endregion

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The position comes from the arguments set in newInstance; without arguments it stays 0.
        if (arguments != null) {
            paramPosition = requireArguments().getInt(ARG_POSITION)
        }
    }

    /*
    *   Close the screen through the back action
    * */
    private fun finishActivity() {
        // Delegates to the activity's back handling and does nothing when the fragment is
        // detached.
        activity?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_story, container, false)
        // Without a context nothing is bound, and the bare layout is returned.
        context?.let { ctx ->
            val storiesList : ArrayList<UEStory> = viewPagerInterface?.values() ?: UEStoriesManager.getInstance().stories ?: arrayListOf()
            // Stories are taken from the pager host first, then from the manager's list, then from
            // an empty list, which closes the screen.
            stories = storiesList
            if (storiesList.isEmpty()){
                this.finishActivity()
                return rootView
            }
            // paramPosition must be a valid index into the list; an out-of-range value throws
            // here.
            val story: UEStory = storiesList[paramPosition]

            if (!story.avatar.isNullOrEmpty()) {
                val imageLoader = UEStoriesManager.getInstance().imageLoaderInterface
                imageLoader.loadImage(
                    ctx,
                    story.avatar,
                    rootView.findViewById<ImageView>(R.id.storie_avatar)!!
                )
            }

            val textView: TextView = rootView.findViewById(R.id.storie_text)!!
            textView.text = story.name
            val scenesBar: ViewGroup = rootView.findViewById(R.id.scenes_bar)!!
            // Adds one progress view per scene, in scene order, so child i of scenes_bar tracks
            // scene i for nextScene, previousScene and loadScene.
            story.scenes?.let {
                if (it.isNotEmpty()) {
                    for (j in it.indices) {
                        val v: View = inflater.inflate(R.layout.ue_progress_view, scenesBar, false)
                        scenesBar.addView(v)
                    }
                }
            }
            // The close icon leaves through the same back action as an empty story list.
            rootView.findViewById<View>(R.id.close_icon)!!.setOnClickListener { this.finishActivity() }
        }
        return rootView
    }

    /*
    *   Get next scene or next story
    * */
    internal fun nextScene(story: UEStory) {
        // Moves within the story while a later scene exists, and otherwise ends the story. Example
        // with 3 scenes: at scenePosition 1 the test 1 < 2 holds and scene 2 loads; at 2 it fails
        // and the pager moves to the next story. The old thread and player are stopped first, so
        // neither keeps driving the scene being left.
        if (story.scenes != null && scenePosition < story.scenes!!.size - 1) {
            val scenesBar: ViewGroup? = view?.findViewById(R.id.scenes_bar)
            threadScene?.interrupt()
            videoPlayer?.stop()
            videoPlayer?.release()
            // The scene being left shows a full bar before the index moves on.
            val currentScene = scenesBar?.getChildAt(scenePosition)
            if (currentScene is ProgressBar) {
                currentScene.progress = 100
            }
            scenePosition++
            loadScene(story)
        } else {
            threadScene?.interrupt()
            videoPlayer?.stop()
            videoPlayer?.release()
            viewPagerInterface?.next()
        }
    }

    /*
    *   Get previous scene or previous story
    * */
    private fun previousScene(story: UEStory) {
        // Steps back only while an earlier scene exists and next_view is in the view. From the
        // first scene, the pager moves to the previous story.
        val showMore = view?.findViewById<View>(R.id.next_view)
        val scenesBar: ViewGroup? = view?.findViewById(R.id.scenes_bar)
        if (showMore != null && scenePosition > 0) {
            threadScene?.interrupt()
            videoPlayer?.stop()
            videoPlayer?.release()
            // The bar of the scene being left is emptied, so it reads as unseen when the user
            // steps forward again.
            val currentScene = scenesBar?.getChildAt(scenePosition)
            if (currentScene is ProgressBar) {
                currentScene.progress = 0
            }
            scenePosition--
            loadScene(story)
        } else {
            threadScene?.interrupt()
            videoPlayer?.stop()
            videoPlayer?.release()
            viewPagerInterface?.previous()
        }
    }

    /*
    *   Load all the scene data
    * */
    private fun loadScene(story: UEStory) {
        // Stops the previous progress thread before a new one is created for this scene.
        threadScene?.interrupt()
        val scenesBar: LinearLayout? = view?.findViewById(R.id.scenes_bar)
        story.scenes?.let {
            if (it.isNotEmpty()) {
                // scenePosition must be within scenes. nextScene and previousScene check the
                // bounds before stepping.
                val scene = it[scenePosition]
                // set seen story
                if (it.size - 1 == scenePosition) {
                    // Reaching the last scene marks the story as seen in the seen_stories
                    // preference. getStringSet returns a copy, so the edited set is written back
                    // with putStringSet.
                    activity?.let { ctx ->
                        val seenStories = PreferenceUtils.get(ctx).getStringSet("seen_stories")
                        if (!seenStories.contains(story.id.toString())) {
                            seenStories.add(story.id.toString())
                            // Once the set holds more than 200 ids, the id the set iterates first
                            // is dropped.
                            if (seenStories.size > LIMIT_STORY_SAVED){
                                seenStories.remove(seenStories.first())
                            }
                            PreferenceUtils.get(ctx)
                                .putStringSet(
                                    "seen_stories",
                                    seenStories
                                )
                        }
                    }
                }

                // Reports every scene load, including reloads triggered from onResume.
                UEStoriesManager.getInstance().storiesInterface.onSceneDetailStarted(
                    scene.id, story.id, story.name, story.type
                )

                val providerLink = view?.findViewById<TextView>(R.id.provider_text_link)
                // The provider link shows only when the manager has a link. Tapping it opens that
                // link with an ACTION_VIEW intent.
                if (UEStoriesManager.getInstance().link.isNullOrEmpty()) {
                    providerLink?.visibility = View.GONE
                } else {
                    providerLink?.visibility = View.VISIBLE
                    // Html.fromHtml with a mode flag exists from API 24; older versions use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        providerLink?.text =
                            Html.fromHtml(
                                getString(R.string.provider_text),
                                Html.FROM_HTML_MODE_LEGACY
                            )
                    } else {
                        providerLink?.text = Html.fromHtml(getString(R.string.provider_text))
                    }
                    providerLink?.setOnClickListener {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(UEStoriesManager.getInstance().link)
                        startActivity(i)
                    }
                }

                val showMore = view?.findViewById<View>(R.id.show_more_container)
                // Press time and y position are recorded on ACTION_DOWN and read on ACTION_UP.
                // They are shared by every view that gets this listener.
                var startClickTime: Long = 0
                var yPoint = 0f
                val touchListener: View.OnTouchListener =
                    View.OnTouchListener { it, motionEvent ->
                        when {
                            // on release
                            MotionEvent.ACTION_UP == motionEvent.action -> {
                                isOnTouchDown = false
                                // An upward move of more than 50 px counts as a swipe to show
                                // more. Example: down at y=800 and up at y=700 gives 700 < 750, so
                                // the link opens if the scene has one.
                                if (motionEvent.y < yPoint && motionEvent.y < yPoint - 50) {
                                    if (!scene.link.isNullOrEmpty()) {
                                        onShowMore(story, scene.id, scene.link)
                                    }
                                } else if (System.currentTimeMillis() - startClickTime < ViewConfiguration.getTapTimeout() + 500) {
                                    when (it.id) {
                                        R.id.show_more_container -> {
                                            if (!scene.link.isNullOrEmpty()) {
                                                onShowMore(story, scene.id, scene.link)
                                            }
                                        }
                                        R.id.next_view -> {
                                            // Skip to next scene or story
                                            nextScene(story)
                                        }
                                        R.id.previous_view -> {
                                            // Return to previous scene or story
                                            previousScene(story)
                                        }
                                    }
                                }
                            }
                            // on press
                            motionEvent.action == MotionEvent.ACTION_DOWN -> {
                                startClickTime = System.currentTimeMillis()
                                yPoint = motionEvent.y
                                isOnTouchDown = true
                            }
                        }
                        // Returning true consumes every event these views receive.
                        true
                    }
                // The touch listener reaches mediaContainer, next_view and previous_view only when
                // show_more_container exists in the layout.
                showMore?.run {
                    if (!scene.link.isNullOrEmpty()) {
                        showMore.visibility = View.VISIBLE
                        showMore.setOnTouchListener(touchListener)
                        showMore.setOnClickListener {
                            onShowMore(story, scene.id, scene.link)
                        }
                    } else {
                        showMore.visibility = View.GONE
                    }
                    view?.findViewById<View>(R.id.mediaContainer)
                        ?.setOnTouchListener(touchListener)
                    view?.findViewById<View>(R.id.next_view)?.setOnTouchListener(touchListener)
                    view?.findViewById<View>(R.id.previous_view)?.setOnTouchListener(touchListener)
                }
                val volumeIcon = view?.findViewById<ImageView>(R.id.volume_icon)

                // This scene's bar restarts at 0 on every load.
                val progressBar = scenesBar?.getChildAt(scenePosition)
                if (progressBar is ProgressBar) {
                    progressBar.progress = 0
                }

                // Scene length in seconds, with a separate length for ads; it is turned into
                // milliseconds below.
                val timeScene =
                    if (story.isAd) UEStoriesManager.getInstance().timeSceneAd else UEStoriesManager.getInstance().timeScene
                // Threads started below keep running only while currentThreadId stays at or below
                // this copy.
                val threadId = currentThreadId

                // Fits a 16:9 box inside the usable window. In landscape, a wide window keeps the
                // height and sets the width to 16/9 of it (2400x1080 gives 1920x1080); otherwise
                // the height shrinks. In portrait, a tall window keeps the width and sets the
                // height to 16/9 of it (1080x2400 gives 1080x1920); otherwise the width shrinks
                // (1200x1920 gives 1080x1920). Without an activity, both stay 0.
                var screenWidth = 0f
                var screenHeight = 0f
                activity?.let {
                    var widthPixels = getScreenWidth(it).toFloat()
                    var heightPixels = getScreenHeight(it).toFloat()

                    if (widthPixels > heightPixels) {
                        screenWidth = widthPixels
                        screenHeight = heightPixels
                        if (screenWidth / screenHeight >= VIEW_POR_16_9) {
                            screenWidth = screenHeight * VIEW_POR_16_9
                        } else {
                            screenHeight = screenWidth / VIEW_POR_16_9
                        }
                    } else {
                        if (heightPixels / widthPixels >= VIEW_POR_16_9) {
                            screenWidth = widthPixels
                            screenHeight = screenWidth * VIEW_POR_16_9
                        } else {
                            screenHeight = heightPixels
                            screenWidth = screenHeight / VIEW_POR_16_9
                        }
                    }
                }

                if (scene.isImage) {
                    volumeIcon?.visibility = View.GONE
                    val imageView =
                        view?.context?.let { ctx -> ImageView(ctx) }
                    imageView?.let { image ->
                        image.scaleType = ImageView.ScaleType.FIT_CENTER
                        val params =
                            ViewGroup.LayoutParams(
                                screenWidth.toInt(),
                                screenHeight.toInt()
                            )
                        // Replaces whatever the previous scene put into mediaContainer.
                        view?.findViewById<ViewGroup>(R.id.mediaContainer)?.apply {
                            removeAllViews()
                            addView(imageView, params)
                        }
                        image.adjustViewBounds = true
                        if (!scene.media.isNullOrEmpty()) {
                            context?.let { ctx ->
                                UEStoriesManager.getInstance().imageLoaderInterface.loadImage(
                                    ctx,
                                    scene.media,
                                    image
                                )
                            }
                        }


                        // timeCount grows by PROGRESS_TIMER (100 ms) each tick while the story is
                        // current and not held, and progress is timeCount*100/timeMilis. Example:
                        // timeScene 5 gives 5000 ms; after 20 counted ticks timeCount is 2000 and
                        // the bar shows 40.
                        val timeMilis = timeScene * 1000
                        var timeCount = 0
                        // The scene index at the start. Once scenePosition differs, the thread
                        // stops updating the bar and returns.
                        val prevScene = scenePosition
                        threadScene = Thread {
                            while (currentThreadId <= threadId) {
                                if (fromDifferentScene) {
                                    timeCount = 0
                                }
                                // Records whether this tick found the story off screen, for the
                                // reset on the next tick.
                                fromDifferentScene = !isCurrentStory()
                                if (isCurrentStory() && !isOnTouchDown) {
                                    timeCount = (timeCount + PROGRESS_TIMER).toInt()
                                }
                                val progress = (timeCount * 100) / timeMilis
                                // Views are only touched on the UI thread, through post.
                                progressBar?.post {
                                    if (prevScene == scenePosition && !isOnTouchDown && progressBar is ProgressBar) {
                                        progressBar.progress = progress
                                    }
                                }
                                // An interrupt only cuts the sleep short. The thread then leaves
                                // through the scene and pause check below.
                                try {
                                    Thread.sleep(PROGRESS_TIMER)
                                } catch (e: InterruptedException) {
                                }
                                if (prevScene != scenePosition || isPaused) {
                                    return@Thread
                                }

                                // When the full time has been counted for the current story,
                                // nextScene runs on the UI thread through next_view.post.
                                if (isCurrentStory() && timeCount >= timeMilis) {
                                    view?.findViewById<View>(R.id.next_view)?.post {
                                        nextScene(story)
                                    }

                                }

                                // The loop ends as soon as the full time has been counted.
                                if (timeCount >= timeMilis) {
                                    break
                                }
                            }
                        }
                        threadScene?.start()
                    }
                } else {
                    volumeIcon?.visibility = View.VISIBLE
                    // Mute defaults to true when no preference has been saved.
                    var mutePreference = true
                    activity?.let {
                        mutePreference = PreferenceUtils.get(requireActivity()).getBoolean("mute", true)
                    }
                    volumeIcon?.setImageResource(if (mutePreference) R.drawable.ic_uestories_volume_off else R.drawable.ic_uestories_volume_on)
                    val playerView = context?.let { ctx -> PlayerView(ctx) }
                    val params =
                        ViewGroup.LayoutParams(screenWidth.toInt(), screenHeight.toInt())
                    // Clears the previous scene's media before adding the player view.
                    view?.findViewById<ViewGroup>(R.id.mediaContainer)?.apply {
                        removeAllViews()
                        addView(playerView, params)
                    }

                    // The previous player is released before a new one replaces it.
                    videoPlayer?.release()
                    // The player is null when the fragment has no context; every later player call
                    // then goes through the safe call and is skipped.
                    videoPlayer = context?.let { ctx ->
                        val bandwidthMeter = DefaultBandwidthMeter.Builder(ctx).build()
                        ExoPlayer.Builder(ctx, DefaultRenderersFactory(ctx))
                            .setBandwidthMeter(bandwidthMeter)
                            .build()
                    }

                    playerView?.useController = false

                    playerView?.player = videoPlayer

                    // Local flag toggled by the volume icon and saved back to the mute preference.
                    var mute: Boolean = mutePreference

                    context?.let { ctx ->
                        val userAgent = Util.getUserAgent(ctx, getString(R.string.app_name))

                        val dataSourceFactory = DefaultDataSourceFactory(
                            ctx,
                            userAgent
                        )

                        // Without a media URI the player is never prepared and no listener is
                        // added. No progress thread then runs, so the scene does not advance by
                        // itself.
                        if (scene.media != null) {
                            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(scene.media))
                            videoPlayer?.setMediaSource(mediaSource)
                            // Repeat is off, so playback stops at the end of the clip.
                            videoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
                            videoPlayer?.prepare()
                            videoPlayer?.playWhenReady = true
                            videoPlayer?.addListener(object : Player.Listener {
                                override fun onPlaybackStateChanged(playbackState: Int) {
                                    super.onPlaybackStateChanged(playbackState)

                                    // All timing starts on STATE_READY. The volume click handler
                                    // is set here too, so it responds only after the video is
                                    // ready.
                                    if (Player.STATE_READY == playbackState) {

                                        if (mute) videoPlayer?.volume = VOLUME_MUTE

                                        volumeIcon?.setOnClickListener { view ->
                                            videoPlayer?.volume = if (mute) VOLUME_MAX else VOLUME_MUTE
                                            mute = !mute
                                            volumeIcon.setImageResource(if (mute) R.drawable.ic_uestories_volume_off else R.drawable.ic_uestories_volume_on)
                                            PreferenceUtils.get(view.context).putBoolean("mute", mute)
                                        }
                                        running = true

                                        // Length used for progress: the player's duration when it
                                        // is known and positive, otherwise the scene time in
                                        // milliseconds.
                                        val duration: Number = if (videoPlayer != null && videoPlayer!!.duration > 0) videoPlayer!!.duration else timeScene * 1000
                                        val prevScene = scenePosition

                                        // Last playback position, read on the UI thread; the loop
                                        // ends when it reaches the duration.
                                        var currPos = 0
                                        // Started only once playback reaches STATE_READY, so
                                        // progress is measured against a known duration; each
                                        // later READY event replaces the previous thread.
                                        threadScene?.interrupt()
                                        threadScene = Thread {
                                            while (currentThreadId <= threadId) {
                                                // Coming back to the story after it was not current
                                                // restarts the video from 0.
                                                if (fromDifferentScene && playerView != null) {
                                                    playerView.post { videoPlayer?.seekTo(0) }
                                                }

                                                fromDifferentScene = !isCurrentStory()


                                                // Pauses the video while it is held and resumes it
                                                // on release. An IllegalStateException from the
                                                // player is caught and logged.
                                                playerView?.run {
                                                    playerView.post {
                                                        try {
                                                            if (isOnTouchDown && videoPlayer?.isPlaying == true) {
                                                                videoPlayer?.pause()
                                                            } else if (!isOnTouchDown && videoPlayer?.isPlaying == true) {
                                                                videoPlayer?.play()
                                                            }
                                                        } catch (e: IllegalStateException) {
                                                            e.printStackTrace()
                                                        }
                                                    }
                                                }

                                                progressBar?.let {
                                                    progressBar.post {
                                                    // Percent played. Example: a duration of 8000 ms at
                                                    // position 2000 gives 25. A null player shows 100.
                                                    var progress = if (duration == 0 || videoPlayer == null) 100 else (videoPlayer!!.currentPosition * 100).toInt() / duration.toInt()

                                                    if (videoPlayer != null && videoPlayer!!.currentPosition > 0) {
                                                        // story is no longer shown: rewind and pause
                                                        if (!isCurrentStory()){
                                                            isOnTouchDown = false
                                                            videoPlayer?.seekTo(0)
                                                            videoPlayer?.pause()
                                                            progress = 0
                                                        }

                                                        if (videoPlayer?.isPlaying == false) {
                                                            if (isCurrentStory() && !isOnTouchDown) {
                                                                videoPlayer?.play()
                                                            }
                                                        }
                                                    } else {
                                                        // Until playback has moved past 0, the player is
                                                        // told to play on every tick.
                                                        videoPlayer?.play()
                                                    }

                                                    // The bar moves only while the video is playing, and
                                                    // only for the scene the thread started with.
                                                    if (prevScene == scenePosition && progressBar is ProgressBar) {
                                                            if (videoPlayer?.isPlaying == true) {
                                                            progressBar.progress = progress
                                                            }
                                                    }
                                                    }                                                }
                                                // Unlike the image thread, this thread ends at once
                                                // when interrupted.
                                                try {
                                                    Thread.sleep(PROGRESS_TIMER)
                                                } catch (e: InterruptedException) {
                                                    return@Thread
                                                }

                                                // Returns when running is false, the scene has
                                                // changed or the fragment is paused.
                                                if (!running || prevScene != scenePosition || isPaused) return@Thread

                                                playerView?.let {
                                                    playerView.post {
                                                        if(videoPlayer != null) {
                                                            // Advances on the UI thread when the next tick would
                                                            // pass the end: with a duration of 8000, any
                                                            // position of 7900 or more triggers nextScene.
                                                            if (isCurrentStory() && (videoPlayer!!.currentPosition + PROGRESS_TIMER >= duration.toInt())) nextScene(
                                                                story
                                                            )
                                                            currPos =
                                                                videoPlayer!!.currentPosition.toInt()
                                                        }
                                                    }
                                                }

                                                // currPos is written by the posted block, so this
                                                // check can lag by a tick.
                                                if (currPos >= duration.toInt()) break

                                            }
                                        }
                                        threadScene?.start()
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /*
    *   Show more or link
    * */
    private fun onShowMore(story: UEStory, idScene: Int, link: String) {
        // Hands the story, the scene and the link to storiesInterface with the host activity;
        // nothing happens when the fragment is detached.
        activity?.run {
            UEStoriesManager.getInstance().storiesInterface.onShowMoreClicked(
                this, story.id, story.name, story.type,
                idScene, link
            )
        }
    }

    /*
    *   Whether this page is the story currently shown
    * */
    internal fun isCurrentStory(): Boolean {
        // Without a pager host the current position counts as 0, so only page 0 is treated as
        // current.
        return (viewPagerInterface?.getCurrentPosition() ?: 0) == paramPosition
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The pager link comes only from a host context that implements ViewPagerInterface.
        if (context is ViewPagerInterface) {
            viewPagerInterface = context
        }
    }

    override fun onResume() {
        super.onResume()
        // Acts only on a paused-to-resumed transition. For the current story with a view, it
        // reports the story start and reloads the scene at scenePosition; for an image, this
        // starts a fresh timer from 0.
        if (isPaused) {
            isPaused = false
            if (isCurrentStory() && view != null) {
                val story = stories[paramPosition]
                UEStoriesManager.getInstance().storiesInterface.onStoryDetailStarted(
                    story.id, story.name, story.type
                )
                loadScene(story)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears a held touch so progress is not left frozen. Setting isPaused makes running
        // threads return after their next sleep.
        isOnTouchDown = false
        isPaused = true
        videoPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player and stops the progress thread when the fragment is destroyed.
        videoPlayer?.stop()
        videoPlayer?.release()
        threadScene?.interrupt()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Values follow the pager scroll states. Dragging holds progress like a press, settling
        // releases it, and idle leaves it unchanged.
        when (state) {
            // dragging
            1 -> {
                isOnTouchDown = true
            }
            // settling
            2 -> {
                isOnTouchDown = false
            }
        }
    }
    // endregion

    // region private functions
    private fun getScreenWidth(activity: Activity): Int {
        // On API 30 and above, the result is the window bounds minus the system bar insets, which
        // are subtracted even when the bars are hidden. Older versions use the display metrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
    }

    private fun getScreenHeight(activity: Activity): Int {
        // Same approach as getScreenWidth, applied to height with the top and bottom insets.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }
    // endregion

    companion object {

        @JvmStatic
        fun newInstance(position: Int): UEStorySlidePageFragment {
            // Stores the position in the arguments, which onCreate reads back, so it survives
            // fragment recreation.
            return UEStorySlidePageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                }
            }
        }

        private const val ARG_POSITION = "position"
        /**
         * 16/9 as a float, used to fit the media box.
         */
        private const val VIEW_POR_16_9 = 1.7777778F
        /**
         * Tick length in milliseconds for both progress threads.
         */
        private const val PROGRESS_TIMER: Long = 100
        private const val VOLUME_MUTE = 0f
        private const val VOLUME_MAX = 1f
    }
}
