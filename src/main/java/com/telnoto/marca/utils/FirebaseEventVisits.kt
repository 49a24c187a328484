/*
 * Records daily app use, section visits and visit counts in the local store through DataManager,
 * then checks them against goals over trailing day windows. Each goal reached is reported as a
 * Firebase Analytics event and also passed to StatsTracker. Most reg entry points start a chain of
 * DataManager callbacks: read the last stored date, insert one row per elapsed day (today marked
 * used, skipped days marked empty), trim the history to 365 rows, then read the summary record and
 * evaluate its unset goal flags. Goal flags are evaluated only while false, so a goal that is met
 * stays set and its event is not sent again for that record. The lateinit analytics field is
 * assigned inside the send methods before it is read.
 */
package com.telnoto.marca.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.telnoto.marca.data.database.DataManager
import com.telnoto.marca.data.database.localdatabase.entities.DaysData
import com.telnoto.marca.data.database.localdatabase.entities.RegDayData
import com.telnoto.marca.data.database.localdatabase.entities.RegVisitData
import com.telnoto.marca.data.database.localdatabase.entities.UsesData
import com.telnoto.marca.data.database.localdatabase.entities.VisitsData
import com.telnoto.marca.stats.StatsTracker
import com.ue.projects.framework.uecoreeditorial.utils.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Keeps no per-call state of its own; each chain passes its rows and dates along through callback
 * arguments.
 */
class FirebaseEventVisits(val context: Context) {

    /**
     * Assigned from FirebaseAnalytics.getInstance on every send call, so it is set before logEvent
     * reads it; reading it before any send would throw UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Every read and write goes through this instance with a callback, and each method below
     * continues its chain only inside those callbacks.
     */
    var dataManager = DataManager.getInstance(context)

    /**
     * Entry point for the daily-use goals: the stored last date for the USEAPP category decides
     * how many day rows regUseAppDaySuccess adds.
     */
    fun regUseAppDay() {
        dataManager.getLastUsesDate(USEAPP) { lastUsesDate -> regUseAppDaySuccess(USEAPP, lastUsesDate) }
    }

    fun regUseAppDaySuccess(category: String, lastUsesDate: Date?) {
        val dataListUse = mutableListOf<RegDayData>()
        val dataRegDay = RegDayData().apply { this.category = category }
        if (lastUsesDate != null) {
            val daysFromLastUpdated = daysFromLastUpdated(lastUsesDate)
            // Rows are added only once at least one whole day has passed. A same-day repeat (0) or
            // a gap of 365 days or more (-1 from daysFromLastUpdated) inserts nothing and skips
            // the goal check.
            if (daysFromLastUpdated >= 1) {
                // Fills the skipped days with false rows: a last use 3 days ago gives i = 1 and 2,
                // so two false rows, and today's true row makes three.
                for (i in 1 until daysFromLastUpdated) {
                    val dataRegToFill = RegDayData().apply {
                        this.day = false
                        this.category = category
                    }
                    dataListUse.add(dataRegToFill)
                }
                dataRegDay.day = true
                dataListUse.add(dataRegDay)
                // The goal check runs only after the insert completes, so it reads the new rows.
                dataManager.insertRegApp(dataListUse) {
                    getAllRegUsesApp(category)
                }
            }
        } else {
            // No earlier date means a first record, so a single true row is stored.
            dataRegDay.day = true
            dataListUse.add(dataRegDay)
            dataManager.insertRegApp(dataListUse) {
                getAllRegUsesApp(category)
            }
        }
    }

    fun getAllRegUsesApp(category: String) {
        dataManager.getAllRegAppByCategory(category) { dataListUse -> getUsesRegSuccess(category, dataListUse) }
    }

    fun getUsesRegSuccess(category: String, dataListUse: List<RegDayData>) {
        val regSize = dataListUse.size
        // The history is capped at 365 rows; 370 rows means 5 are removed, and the list is read
        // again before goals are evaluated.
        if (regSize > 365) {
            val numDaysToDelete = regSize - 365
            dataManager.removeRegAppByCategory(category, numDaysToDelete) {
                updateUsesData(category)
            }
        } else {
            updateUsesData(category)
        }
    }

    /**
     * Re-reads the rows so the goal checks see the trimmed history rather than the list read
     * before removal.
     */
    fun updateUsesData(category: String) {
        dataManager.getAllRegAppByCategory(category) { dataListUse -> updateContent(category, dataListUse) }
    }

    fun updateContent(category: String, dataListUse: List<RegDayData>) {
        dataManager.getUsesInfo(category) { usesData ->
            getUsesDaysSuccess(usesData, dataListUse)
        }
    }

    /**
     * Each goal pairs a required count of used days with a window of trailing rows, for example 5
     * of 7. Only goals still false are checked, and typeQuery must be non-null or the !! throws.
     */
    fun getUsesDaysSuccess(usesData: UsesData?, dataListUse: List<RegDayData>) {
        usesData?.let {
            if (!it.days5of7) {
                val typeQuery = it.typeQuery
                it.days5of7 = updateDaysInfo(dataListUse, 5, 7, typeQuery!!)
            }
            if (!it.days10of14) {
                val typeQuery = it.typeQuery
                it.days10of14 = updateDaysInfo(dataListUse, 10, 14, typeQuery!!)
            }
            if (!it.days20of28) {
                val typeQuery = it.typeQuery
                it.days20of28 = updateDaysInfo(dataListUse, 20, 28, typeQuery!!)
            }
            if (!it.days40of60) {
                val typeQuery = it.typeQuery
                it.days40of60 = updateDaysInfo(dataListUse, 40, 60, typeQuery!!)
            }
            if (!it.days60of90) {
                val typeQuery = it.typeQuery
                it.days60of90 = updateDaysInfo(dataListUse, 60, 90, typeQuery!!)
            }
            if (!it.days120of180) {
                val typeQuery = it.typeQuery
                it.days120of180 = updateDaysInfo(dataListUse, 120, 180, typeQuery!!)
            }
            if (!it.days240of365) {
                val typeQuery = it.typeQuery
                it.days240of365 = updateDaysInfo(dataListUse, 240, 365, typeQuery!!)
            }
            // The summary is saved whether or not any goal changed, which refreshes its date.
            it.lastDate = getCurrentTime()
            dataManager.updateUsesInfo(it)
        } ?: let {
            val dataToAdd = UsesData().apply {
                this.lastDate = getCurrentTime()
                this.typeQuery = dataListUse[0].category
            }
            dataManager.insertUsesInfo(dataToAdd)
        }
    }

    /**
     * Only a true flag is recorded; passing false leaves the stored record untouched.
     */
    fun setIsMarcaPro(isMarcaProLocal: Boolean) {
        if (isMarcaProLocal) {
            dataManager.getDaysInfo(MARCAPRO) { daysData -> isMarcaProSuccess(daysData, isMarcaProLocal) }
        }
    }

    fun isMarcaProSuccess(daysData: DaysData?, isMarcaProLocal: Boolean) {
        if (daysData != null) {
            // An existing record fires the marcapro event only on its first switch to true. An
            // already-flagged record causes no write and no event.
            if (!daysData.isMarcaPro) {
                daysData.apply {
                    this.lastDate = getCurrentTime()
                    this.isMarcaPro = isMarcaProLocal
                }
                dataManager.updateDaysInfo(daysData)
                sendAnalyticEvent(MARCAPRO)
            }
        } else {
            // No record yet, so one is created already flagged and the event is sent.
            val daysToAdd = DaysData().apply {
                this.typeQuery = MARCAPRO
                this.lastDate = getCurrentTime()
                this.isMarcaPro = isMarcaProLocal
            }
            dataManager.insertDaysInfo(daysToAdd)
            sendAnalyticEvent(MARCAPRO)
        }
    }

    /**
     * Results, news and comments visits share regInfoSuccess and differ only in the category key,
     * which also becomes the event name prefix, for example sportsdata3of7.
     */
    fun regVisitResultsDay() {
        dataManager.getLastDayDate(RESULTSPAGE) { lastInfoDate -> regInfoSuccess(RESULTSPAGE, lastInfoDate) }
    }

    fun regVisitNewsDay() {
        dataManager.getLastDayDate(NEWSPAGE) { lastInfoDate -> regInfoSuccess(NEWSPAGE, lastInfoDate) }
    }

    fun regComments() {
        dataManager.getLastDayDate(COMMENTS) { lastInfoDate -> regInfoSuccess(COMMENTS, lastInfoDate) }
    }

    /**
     * Inserts a new registered record and sends the event on every call, with no check for an
     * existing SIGNUP record.
     */
    fun regSignUp() {
        val daysInfo = DaysData().apply {
            this.lastDate = getCurrentTime()
            this.typeQuery = SIGNUP
            this.registered = true
        }
        dataManager.insertDaysInfo(daysInfo)
        sendAnalyticEvent(SIGNUP)
    }

    /**
     * Runs the same visit-count chain as regVisits; the theme event itself is sent only by
     * sendThemeEvent.
     */
    fun regAppTheme() {
        dataManager.getLastVisitDate { lastVisitDate -> regVisitsSuccess(lastVisitDate) }
    }

    fun sendThemeEvent() {
        val isDarkTheme = Utils.isDarkTheme(context)
        val appTheme = Utils.getAppTheme(context)
        // Mode 0 is split by isDarkTheme into two event names, while 1 and 2 map to one name each.
        val themeName = when (appTheme) {
            0 -> if (isDarkTheme) {
                "modoOscuroAuto"
            } else {
                "modoClaroAuto"
            }
            1 -> "modoOscuroManual"
            2 -> "modoClaroManual"
            else -> ""
        }
        sendAnalyticEvent(themeName)
        Log.i("Modo oscuro", themeName)
    }

    /**
     * The tag name travels under the id key of a clickOnTag event, not as the event name.
     */
    fun sendTagEvent(nameTag: String) {
        val bundle = Bundle().apply {
            putString("id", nameTag)
        }
        sendAnalyticEventWithBundle("clickOnTag", bundle)
        Log.i("clickOnTag", nameTag)
    }

    /**
     * Entry point for the visit-count goals, where each day row holds a number of visits rather
     * than a used flag.
     */
    fun regVisits() {
        dataManager.getLastVisitDate { lastVisitDate -> regVisitsSuccess(lastVisitDate) }
    }

    fun regVisitsSuccess(lastVisitDate: Date?) {
        val dataListUse = arrayListOf<RegVisitData>()
        val dataRegVisit = RegVisitData()
        if (lastVisitDate != null) {
            val daysFromLastUpdated = daysFromLastUpdated(lastVisitDate)
            // Unlike the day categories, a gap under one day or of 365 days or more (-1) falls to
            // the else branch, which may add to the latest row instead of inserting.
            if (daysFromLastUpdated >= 1) {
                // Gap days get count 0; two days since the last visit gives one 0 row plus today's
                // row of 1.
                for (i in 1 until daysFromLastUpdated) {
                    val dataRegToFill = RegVisitData().apply { this.day = 0 }
                    dataListUse.add(dataRegToFill)
                }
                dataRegVisit.day = 1
                dataListUse.add(dataRegVisit)
                dataManager.insertRegVisitApp(dataListUse) { getAllRegVisitsApp() }
            } else {
                // Same-day visits fetch rows through getNumRegVisits(1), and regVisitSuccess
                // updates the last one returned.
                dataManager.getNumRegVisits(1) { dataList -> regVisitSuccess(dataList, lastVisitDate) }
            }
        } else {
            dataRegVisit.day = 1
            dataListUse.add(dataRegVisit)
            dataManager.insertRegVisitApp(dataListUse) { getAllRegVisitsApp() }
        }
    }

    fun regVisitSuccess(dataList: List<RegVisitData>, lastVisitDate: Date?) {
        // The list must not be empty, since its last element is read directly.
        val lastRegVisitApp = dataList[dataList.size - 1]
        val actualDate = Date()
        if (lastVisitDate != null) {
            val difference = actualDate.time - lastVisitDate.time
            val differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(difference)
            // A visit counts only if at least 30 minutes have passed since lastVisitDate. After 45
            // minutes a count of 2 becomes 3; after 10 minutes nothing changes and the chain
            // stops.
            if (differenceMinutes >= 30) {
                lastRegVisitApp.day += 1
                dataManager.updateRegVisitInfo(lastRegVisitApp) {
                    getAllRegVisitsApp()
                }
            }
        } else {
            // regVisitsSuccess only calls this with a non-null date. This branch resets the count
            // to 1 and checks goals against the given list.
            lastRegVisitApp.day = 1
            dataManager.updateRegVisitInfo(lastRegVisitApp) {
                updateVisitsData(dataList)
            }
        }
    }

    fun getAllRegVisitsApp() {
        dataManager.getAllRegVisitsApp { dataList -> getRegVisitsSuccess(dataList) }
    }

    fun getRegVisitsSuccess(dataList: List<RegVisitData>) {
        val regSize = dataList.size
        // Caps visit rows at 365: with 400 rows, 35 are removed. The goal checks use the list as
        // read before removal.
        if (regSize > 365) {
            val numDaysToDelete = regSize - 365
            dataManager.removeRegVisitApp(numDaysToDelete) {
                updateVisitsData(dataList)
            }
        }
        updateVisitsData(dataList)
    }

    fun updateVisitsData(dataListUse: List<RegVisitData>) {
        dataManager.getVisitsApp { visitsData ->
            getVisitsSuccess(visitsData, dataListUse)
        }
    }

    /**
     * Visit goals pair a total visit count with a trailing window, for example 25 visits in 7
     * days, and are checked only while still false.
     */
    fun getVisitsSuccess(visitsData: VisitsData?, dataListUse: List<RegVisitData>) {
        visitsData?.let { visitsInfo ->
            if (!visitsInfo.days25of7) {
                visitsInfo.days25of7 = updateVisitInfo(dataListUse, 25, 7)
            }
            if (!visitsInfo.days50of14) {
                visitsInfo.days50of14 = updateVisitInfo(dataListUse, 50, 14)
            }
            if (!visitsInfo.days100of28) {
                visitsInfo.days100of28 = updateVisitInfo(dataListUse, 100, 28)
            }
            if (!visitsInfo.days200of60) {
                visitsInfo.days200of60 = updateVisitInfo(dataListUse, 200, 60)
            }
            if (!visitsInfo.days300of90) {
                visitsInfo.days300of90 = updateVisitInfo(dataListUse, 300, 90)
            }
            if (!visitsInfo.days600of180) {
                visitsInfo.days600of180 = updateVisitInfo(dataListUse, 600, 180)
            }
            if (!visitsInfo.days1200of365) {
                visitsInfo.days1200of365 = updateVisitInfo(dataListUse, 1200, 365)
            }
            // lastDate here is a plain Date(), unlike the day and use records, which take
            // getCurrentTime.
            visitsInfo.lastDate = Date()
            dataManager.updateVisitInfo(visitsInfo)
        } ?: let {
            // Generate empty data
            val dataToAdd = VisitsData().apply {
                this.lastDate = Date()
            }
            dataManager.insertVisitApp(dataToAdd)
        }
    }

    /**
     * Sums visit counts over the last size days and fires the goal when the running sum reaches
     * occurrence. Example: counts 10, 10, 5 over 7 days reach 25 and fire "visits25of7".
     */
    fun updateVisitInfo(dataListUse: List<RegVisitData>, occurrence: Int, size: Int): Boolean {
        // Get only the data that we need in this window.
        val visitsList = dataListUse.takeLast(size)
        // A list shorter than size is used whole; an empty list sums to 0 and returns false.
        var regCounter = 0
        for (day in visitsList) {
            // Rows with count 0, the filler for skipped days, add nothing.
            if (day.day > 0) {
                regCounter += day.day
            }
            // Summing stops once the threshold is reached or passed; counts 20 then 10 jump from
            // 20 to 30 and the goal is met.
            if (regCounter >= occurrence) break
        }
        return if (regCounter >= occurrence) {
            sendAnalyticEvent("visits$occurrence" + "of" + "$size")
            true
        } else {
            false
        }
    }

    /**
     * Counts whole days elapsed, truncated, so 47 hours gives 1. Gaps of 365 days or more return
     * -1, which fails every caller's >= 1 check.
     */
    private fun daysFromLastUpdated(date: Date): Int {
        val actualDate = Date()
        val difference = actualDate.time - date.time
        val daysBetween = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS).toInt()
        return if (daysBetween >= 365) -1 else daysBetween
    }

    /**
     * Uses the same row-filling rule as regUseAppDaySuccess, but the chain ends in the category's
     * DaysData goals instead of UsesData.
     */
    fun regInfoSuccess(category: String, lastInfoDate: Date?) {
        val dataRegDay = RegDayData()
        val dataListUse = mutableListOf<RegDayData>()
        dataRegDay.category = category
        if (lastInfoDate != null) {
            val daysFromLastUpdated = daysFromLastUpdated(lastInfoDate)
            if (daysFromLastUpdated >= 1) {
                for (i in 1 until daysFromLastUpdated) {
                    val dataRegToFill = RegDayData()
                    dataRegToFill.category = category
                    dataRegToFill.day = false
                    dataListUse.add(dataRegToFill)
                }
                dataRegDay.day = true
                dataListUse.add(dataRegDay)
                dataManager.insertRegApp(dataListUse) { getAllRegApp(category) }
            }
        } else {
            dataRegDay.day = true
            dataListUse.add(dataRegDay)
            dataManager.insertRegApp(dataListUse) { getAllRegApp(category) }
        }
    }

    fun getAllRegApp(category: String) {
        dataManager.getAllRegAppByCategory(category) { dataListUse -> getDaysRegSuccess(category, dataListUse) }
    }

    fun getDaysRegSuccess(category: String, dataListUse: List<RegDayData>) {
        val regSize = dataListUse.size
        // Trims to 365 rows; updateDaysData receives the list as read before the removal.
        if (regSize > 365) {
            val numDaysToDelete = regSize - 365
            dataManager.removeRegAppByCategory(category, numDaysToDelete) {
                updateDaysData(dataListUse)
            }
        } else {
            updateDaysData(dataListUse)
        }
    }

    fun updateDaysData(dataListUse: List<RegDayData>) {
        // Looks up the summary by the first row's category, so the list must not be empty.
        dataManager.getDaysInfo(dataListUse[0].category.toString()) { daysData ->
            getDaysSuccess(daysData, dataListUse)
        }
    }

    /**
     * Goals here are days with a visit out of a trailing window, from 3 of 7 up to 144 of 365.
     * They follow the same once-only rule as the use goals, and typeQuery must be set.
     */
    fun getDaysSuccess(daysData: DaysData?, dataListUse: List<RegDayData>) {
        daysData?.let {
            if (!it.days3of7) {
                val typeQuery = it.typeQuery
                it.days3of7 = updateDaysInfo(dataListUse, 3, 7, typeQuery!!)
            }
            if (!it.days6of14) {
                val typeQuery = it.typeQuery
                it.days6of14 = updateDaysInfo(dataListUse, 6, 14, typeQuery!!)
            }
            if (!it.days12of28) {
                val typeQuery = it.typeQuery
                it.days12of28 = updateDaysInfo(dataListUse, 12, 28, typeQuery!!)
            }
            if (!it.days24of60) {
                val typeQuery = it.typeQuery
                it.days24of60 = updateDaysInfo(dataListUse, 24, 60, typeQuery!!)
            }
            if (!it.days36of90) {
                val typeQuery = it.typeQuery
                it.days36of90 = updateDaysInfo(dataListUse, 36, 90, typeQuery!!)
            }
            if (!it.days72of180) {
                val typeQuery = it.typeQuery
                it.days72of180 = updateDaysInfo(dataListUse, 72, 180, typeQuery!!)
            }
            if (!it.days144of365) {
                val typeQuery = it.typeQuery
                it.days144of365 = updateDaysInfo(dataListUse, 144, 365, typeQuery!!)
            }
            it.lastDate = getCurrentTime()
            dataManager.updateDaysInfo(it)
        } ?: let {
            // Generate empty data
            val dataToAdd = DaysData().apply {
                this.lastDate = getCurrentTime()
                this.typeQuery = dataListUse[0].category ?: ""
            }
            dataManager.insertDaysInfo(dataToAdd)
        }
    }

    /**
     * Counts true rows within the last size rows and fires typeData plus occurrence of size, for
     * example days5of7, once the count reaches occurrence.
     */
    fun updateDaysInfo(dataListUse: List<RegDayData>, occurrence: Int, size: Int, typeData: String): Boolean {
        // A history shorter than occurrence cannot reach the goal, so it returns false without
        // scanning.
        if (dataListUse.size >= occurrence) {
            // Get only the data that we need in this window.
            val pairList = dataListUse.takeLast(size)
            var regCounter = 0
            var totalCounter = 0
            for (index in pairList.indices) {
                // Null day rows are skipped and count neither as used nor as unused.
                if (pairList[index].day != null) {
                    if (pairList[index].day!!) {
                        regCounter += 1
                    }
                    // Counting stops at occurrence, so regCounter never exceeds it and the
                    // equality test below matches exactly when the goal is met. For example, 7
                    // rows with 5 true give 5 and fire days5of7.
                    if (regCounter >= occurrence) break
                }
                // Holds the index of the last row scanned before any break and is used only in the
                // log line.
                totalCounter = index
            }
            return if (regCounter == occurrence) {
                Log.i("TEST", "Es Exito $occurrence de $size -> Día total: $totalCounter")
                sendAnalyticEvent("$typeData$occurrence" + "of" + "$size")
                true
            } else {
                false
            }
        } else {
            return false
        }
    }

    /**
     * Passes the current date through DateUtils.updateFormatDate with the same day/month/year
     * pattern as input and output; the result is stored as lastDate on day and use records.
     */
    private fun getCurrentTime() = DateUtils.updateFormatDate(Date(), "dd/MM/yyyy", "dd/MM/yyyy")

    /**
     * Logs the event with an empty bundle to Firebase and sends the same name to StatsTracker.
     */
    fun sendAnalyticEvent(name: String) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        firebaseAnalytics.logEvent(name, bundle)
        StatsTracker.callToUrlAnalytic(context, name, bundle)
    }

    /**
     * Reports to both Firebase and StatsTracker like sendAnalyticEvent, but with caller-supplied
     * parameters and an extra debug log.
     */
    fun sendAnalyticEventWithBundle(name: String, bundle: Bundle) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(name, bundle)
        StatsTracker.callToUrlAnalytic(context, name, bundle)
        LogUtils.debug("FirebaseEvent", "sendAnalyticEvent: $name")
    }

    /**
     * Category keys used both to look up stored records and as the prefix of goal event names;
     * USEAPP's days yields days5of7, while SIGNUP and MARCAPRO are sent as event names themselves.
     */
    companion object {
        const val USEAPP: String = "days"
        const val RESULTSPAGE: String = "sportsdata"
        const val NEWSPAGE: String = "newsorvideo"
        const val COMMENTS: String = "comments"
        const val SIGNUP: String = "registered"
        const val MARCAPRO: String = "marcapro"
        const val VISITS: String = "visits"
    }

}
