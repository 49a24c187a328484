/*
 * Implemented by the host of the story pages: it supplies the stories, moves between stories and
 * reports the shown position.
 */
package es.telvaro.uestories.interfaces

import es.telvaro.uestories.datatype.UEStory

interface ViewPagerInterface {

    fun values(): ArrayList<UEStory>

    fun next()

    fun previous()

    fun getCurrentPosition() : Int
}
