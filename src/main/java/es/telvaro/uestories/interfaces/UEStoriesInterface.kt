/*
 * Callbacks from the story screens to the host app. The fragment reports each story start, scene
 * start and show-more tap through it, and the host supplies the pager's page transformer and hears
 * about avatar clicks and closing.
 */
package es.telvaro.uestories.interfaces

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2

interface UEStoriesInterface {

    val viewPagerTransformer: ViewPager2.PageTransformer

    fun onStoriesDetailClosed(fromUser: Boolean)

    fun onAvatarClicked(position: Int, id: Int, name: String, storyType: String)

    fun onStoryDetailStarted(id: Int, name: String, type: String)

    fun onSceneDetailStarted(id: Int, idStory: Int, nameStory: String, storyType: String)

    fun onShowMoreClicked(
        activity: Activity,
        idStory: Int,
        nameStory: String,
        storyType: String,
        idScene: Int,
        link: String
    )

}
