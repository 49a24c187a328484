/*
 * Lets the pager forward its scroll state to a page, which maps it to holding or releasing
 * progress.
 */
package es.telvaro.uestories.interfaces

interface UEStoryPageViewInterface {

    fun onPageScrollStateChanged(state: Int)

}
