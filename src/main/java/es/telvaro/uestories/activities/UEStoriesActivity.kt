/*
 * Shows stories as full-screen swipeable pages in a ViewPager2. The page list is built once in
 * onCreate from the UEStoriesManager singleton, with ad placeholders swapped for campaign stories.
 * Each page is a UEStorySlidePageFragment created by position, and the activity keeps these
 * fragments in a map so scroll-state changes reach the current page. Through ViewPagerInterface
 * the pages read the story list and current position and ask to move on or back. The screen closes
 * on back press, on moving past the last page, or on a completed pull-down, and each of these
 * reports through storiesInterface.
 */
package es.telvaro.uestories.activities

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import es.telvaro.uestories.R
import es.telvaro.uestories.UEStoriesManager
import es.telvaro.uestories.datatype.UEStory
import es.telvaro.uestories.fragments.UEStorySlidePageFragment
import es.telvaro.uestories.interfaces.UEStoryPageViewInterface
import es.telvaro.uestories.interfaces.ViewPagerInterface
import es.telvaro.uestories.widget.SwipeDownLayout

class UEStoriesActivity : FragmentActivity(), ViewPagerInterface, SwipeDownLayout.Callback {

    private lateinit var viewPager: ViewPager2
    private var stories: ArrayList<UEStory> = ArrayList()
    /**
     * Filled by createFragment, keyed by page position; when the adapter recreates a page, the
     * newer fragment replaces the older entry.
     */
    private val fragmentHashMap = HashMap<Int, UEStoryPageViewInterface>()
    private lateinit var puller: SwipeDownLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ue_scenes)
        // The portrait lock is applied only on phones, and never on API level 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (!resources.getBoolean(R.bool.device_is_tablet)) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        viewPager = findViewById(R.id.pager)!!
        puller = findViewById(R.id.puller)!!
        puller.setCallback(this)

        var position = 0
        if (intent.extras != null) {
            val bundle: Bundle = intent.extras ?: Bundle()
            val storyId = bundle.getInt("storyId")
            val storyList = UEStoriesManager.getInstance().stories?: ArrayList()
            // Ad slots are filled from a copy of the campaign list
            val campaignList = ArrayList<UEStory>()
            campaignList.addAll(UEStoriesManager.getInstance().campaigns ?: ArrayList())
            // An ad story with id 0 is a slot: it takes the next campaign, or is dropped if none
            // remain. When the copy runs out, it is refilled with only the repeatable campaigns,
            // so campaigns A (repeatable) and B with three slots give A, B, A.
            for (story in storyList) {
                if (story.isAd && story.id == 0) {
                    if (campaignList.isNotEmpty()) {
                        stories.add(campaignList[0])
                        campaignList.removeAt(0)
                        if (campaignList.isEmpty()) {
                            UEStoriesManager.getInstance().campaigns?.forEach { campaign ->
                                run {
                                    if (campaign.isRepeteable == true) {
                                        campaignList.add(campaign)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    stories.add(story)
                }
            }
            // Keeps the last index whose id equals storyId; if nothing matches or there were no
            // extras, paging starts at 0.
            for (i in 0 until stories.size) {
                val story = stories[i]
                if (story.id == storyId) {
                    position = i
                }
            }
        }
        // The adapter's item count reads stories, so the list must be complete before the adapter
        // is attached here.
        val pagerAdapter = ScreenSlidePagerAdapter(this)
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(position, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Only the fragment at the current item hears about the scroll state; a position
                // with no map entry is ignored.
                fragmentHashMap[viewPager.currentItem]?.onPageScrollStateChanged(state)
            }
        })
        // A page transformer is applied only when the manager's storiesInterface supplies one.
        UEStoriesManager.getInstance().storiesInterface.viewPagerTransformer?.also { transformer ->
            viewPager.setPageTransformer(transformer)
        }
    }
    override fun onBackPressed() {
        // Back press reports closing with true and refreshes the bar view before the activity
        // finishes.
        UEStoriesManager.getInstance().storiesInterface.onStoriesDetailClosed(true)
        UEStoriesManager.getInstance().refreshBarView()
        super.onBackPressed()
    }

    override fun getCurrentPosition(): Int {
        return viewPager.currentItem
    }

    override fun values(): ArrayList<UEStory> {
        return stories
    }

    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = stories.size

        override fun createFragment(position: Int): Fragment {
            val slideFragment = UEStorySlidePageFragment.newInstance(position)
            fragmentHashMap[position] = (slideFragment)
            return slideFragment
        }
    }

    /**
     * Moving past the last page finishes the activity and reports closing with false, while back
     * press and pull-down pass true.
     */
    override fun next() {
        if(viewPager.currentItem < stories.size-1){
            viewPager.setCurrentItem((viewPager.currentItem + 1))
        } else {
            UEStoriesManager.getInstance().storiesInterface.onStoriesDetailClosed(false)
            finish()
        }

    }

    override fun previous() {
        // On the first page this does nothing.
        if(viewPager.currentItem > 0){
            viewPager.setCurrentItem((viewPager.currentItem - 1))
        }
    }

    /**
     * Pull start, progress and cancel need no handling; only a completed pull closes the screen.
     */
    override fun onPullStart() {
    }

    override fun onPull(progress: Float) {
    }

    override fun onPullCancel() {
    }

    override fun onPullComplete() {
        finishCustomized()
    }

    /**
     * Reports closing with true and finishes with any shared-element transition, but unlike
     * onBackPressed it does not refresh the bar view.
     */
    private fun finishCustomized(){
        UEStoriesManager.getInstance().storiesInterface.onStoriesDetailClosed(true)
        supportFinishAfterTransition()
    }
}
