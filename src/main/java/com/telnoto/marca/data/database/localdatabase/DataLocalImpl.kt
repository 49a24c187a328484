/*
 * Provides the DataLocal operations by running each DAO call off the main thread in its own
 * AsyncTask. getInstance builds an object and calls getDatabase, which binds six DAO fields from
 * LocalDataBase, and every other method needs those fields set first. Writes on uses, days, visits
 * and tooltip data are fire-and-forget. Reads, and the batch, update and remove calls on registry
 * rows, hand their outcome to a callback from onPostExecute, which AsyncTask runs on the main
 * thread. Tasks started with execute() share AsyncTask's default serial executor, so they run one
 * at a time in the order they were started.
 */
package com.telnoto.marca.data.database.localdatabase

import android.content.Context
import android.os.AsyncTask

import com.telnoto.marca.data.database.localdatabase.dao.DaysDAO
import com.telnoto.marca.data.database.localdatabase.dao.RegDaysDAO
import com.telnoto.marca.data.database.localdatabase.dao.RegVisitDayDAO
import com.telnoto.marca.data.database.localdatabase.dao.TooltipRMDAO
import com.telnoto.marca.data.database.localdatabase.dao.UsesDAO
import com.telnoto.marca.data.database.localdatabase.dao.VisitsDAO
import com.telnoto.marca.data.database.localdatabase.entities.DaysData
import com.telnoto.marca.data.database.localdatabase.entities.RegDayData
import com.telnoto.marca.data.database.localdatabase.entities.RegVisitData
import com.telnoto.marca.data.database.localdatabase.entities.TooltipRMData
import com.telnoto.marca.data.database.localdatabase.entities.UsesData
import com.telnoto.marca.data.database.localdatabase.entities.VisitsData

import java.util.Date

/**
 * Holds no cached data: every call goes straight to a DAO, so two reads can see different rows if
 * writes ran between them.
 */
class DataLocalImpl: DataLocal {

    lateinit var context: Context
    /**
     * The six DAO fields are lateinit. Touching one before getDatabase has bound it, or after
     * getDatabase found no database, throws UninitializedPropertyAccessException inside the
     * background task.
     */
    lateinit var daysDAO: DaysDAO
    lateinit var usesDAO: UsesDAO
    lateinit var regDayDAO: RegDaysDAO
    lateinit var visitsDAO: VisitsDAO
    lateinit var regVisitsDAO: RegVisitDayDAO
    lateinit var tooltipRMDAO: TooltipRMDAO

    companion object {
        /**
         * Returns a new DataLocalImpl on every call rather than a shared one, and drops the
         * database reference that getDatabase returns, so callers cannot tell from the result
         * whether the DAOs were bound.
         */
        fun getInstance(context: Context): DataLocal {
            val dmi = DataLocalImpl()
            dmi.getDatabase(context)
            return dmi
        }
    }

    /**
     * Can be called again to rebind all six DAOs to whatever LocalDataBase.getInstance returns
     * then. A null result leaves any earlier bindings in place and is passed back to the caller.
     */
    fun getDatabase(context: Context): LocalDataBase?{
        this.context = context
        val database = LocalDataBase.getInstance(context)
        // DAOs are only bound when the database could be opened
        if (database != null) {
            usesDAO = database.usesDataDAO()
            daysDAO = database.daysDataDAO()
            regDayDAO = database.regUseAppDataDAO()
            visitsDAO = database.visitsDataDAO()
            regVisitsDAO = database.regVisitsDataDAO()
            tooltipRMDAO = database.toolTipRMDataDAO()
        }
        return database
    }

    /**
     * Returns at once. The insert happens later on the background thread, and nothing reports
     * success or failure to the caller.
     */
    override fun insertUsesInfo(value: UsesData) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                usesDAO.insert(value)
                return null
            }
        }.execute()

    }

    /**
     * Like insertUsesInfo, this has no callback. Because execute() tasks run serially, an update
     * started after an insert of the same row is applied after it.
     */
    override fun updateUsesInfo(daysData: UsesData) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                usesDAO.updateDays(daysData)
                return null
            }
        }.execute()
    }

    /**
     * typeQuery is passed straight to the DAO. The possibly null row comes back through
     * funcSuccess on the main thread, so the callback may touch views directly.
     */
    override fun getUsesInfo(typeQuery: String, funcSuccess: (UsesData?) -> Unit) {
        object : AsyncTask<Void, Void, UsesData?>() {
            override fun doInBackground(vararg voids: Void): UsesData? {
                return usesDAO.getDays(typeQuery)
            }
            override fun onPostExecute(result: UsesData?) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * Same shape as getUsesInfo but asks the DAO for a single Date. A null Date reaches
     * funcSuccess unchanged, so callers must handle it.
     */
    override fun getLastUsesDate(typeQuery: String, funcSuccess: (Date?) -> Unit) {
        object : AsyncTask<Void, Void, Date?>() {
            override fun doInBackground(vararg voids: Void): Date? {
                return usesDAO.getLastDate(typeQuery)
            }
            override fun onPostExecute(result: Date?) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * funcSuccess receives the DAO's whole list in one call; nothing is paged or filtered here.
     */
    override fun getAllUsesInfo(funcSuccess: (List<UsesData>) -> Unit) {
        object : AsyncTask<Void, Void, List<UsesData>>() {
            override fun doInBackground(vararg voids: Void): List<UsesData> {
                return usesDAO.getAll()
            }
            override fun onPostExecute(result: List<UsesData>) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * The days methods mirror the uses methods: insert and update are fire-and-forget, and reads
     * answer through a main-thread callback.
     */
    override fun insertDaysInfo(value: DaysData) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                daysDAO.insert(value)
                return null
            }
        }.execute()
    }

    /**
     * The caller's object is captured by reference, so any change made to it after this call but
     * before the task runs is what the DAO receives.
     */
    override fun updateDaysInfo(daysData: DaysData) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                daysDAO.updateDays(daysData)
                return null
            }
        }.execute()
    }

    /**
     * If the DAO call throws, onPostExecute is never reached and funcSuccess is never invoked, so
     * a caller waiting on it gets no signal.
     */
    override fun getDaysInfo(typeQuery: String, funcSuccess: (DaysData?) -> Unit) {
        object : AsyncTask<Void, Void, DaysData?>() {
            override fun doInBackground(vararg voids: Void): DaysData? {
                return daysDAO.getDays(typeQuery)
            }
            override fun onPostExecute(result: DaysData?) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    override fun getAllDaysInfo(funcSuccess: (List<DaysData>) -> Unit) {
        object : AsyncTask<Void, Void, List<DaysData>>() {
            override fun doInBackground(vararg voids: Void): List<DaysData> {
                return daysDAO.getAll()
            }
            override fun onPostExecute(result: List<DaysData>) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * Delivers the DAO's Date for typeQuery on the main thread, null included.
     */
    override fun getLastDayDate(typeQuery: String, funcSuccess: (Date?) -> Unit) {
        object : AsyncTask<Void, Void, Date?>() {
            override fun doInBackground(vararg voids: Void): Date? {
                return daysDAO.getLastDate(typeQuery)
            }
            override fun onPostExecute(result: Date?) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * Inserts rows one DAO call at a time and calls funcSuccess once, after the last one. For a
     * list of three rows that is three inserts and then one callback; for an empty list there are
     * no inserts, but the callback still fires.
     */
    override fun insertRegApp(value: List<RegDayData>, funcSuccess: () -> Unit) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                // A throw part way through stops the loop: rows inserted before it are not undone
                // here, and the callback does not run.
                for(i in value.indices) {
                    regDayDAO.insert(value[i])
                }
                return null
            }
            /**
             * Runs on the main thread only after every insert has returned, so a read started from
             * here sees all the new rows.
             */
            override fun onPostExecute(result: Void?) {
                funcSuccess.invoke()
            }
        }.execute()
    }

    /**
     * category and num go to the DAO unchanged, and the callback gets Boolean values rather than
     * RegDayData rows.
     */
    override fun getRegAppByCategory(category: String, num: Int, funcSuccess: (List<Boolean>) -> Unit) {
        object : AsyncTask<Void, Void, List<Boolean>>() {
            override fun doInBackground(vararg voids: Void): List<Boolean> {
                return regDayDAO.getLastDays(category, num)
            }
            override fun onPostExecute(result: List<Boolean>) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * Returns whole RegDayData rows for one category, where getRegAppByCategory returns only
     * Booleans.
     */
    override fun getAllRegAppByCategory(category: String, funcSuccess: (List<RegDayData>) -> Unit) {
        object : AsyncTask<Void, Void, List<RegDayData>>() {
            override fun doInBackground(vararg voids: Void): List<RegDayData> {
                return regDayDAO.getAllDaysByCategory(category)
            }
            override fun onPostExecute(result: List<RegDayData>) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * Same as getAllRegAppByCategory without the category filter.
     */
    override fun getAllRegApp(funcSuccess: (List<RegDayData>) -> Unit) {
        object : AsyncTask<Void, Void, List<RegDayData>>() {
            override fun doInBackground(vararg voids: Void): List<RegDayData> {
                return regDayDAO.getAllDays()
            }
            override fun onPostExecute(result: List<RegDayData>) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * funcSuccess runs after the removal has completed, so a read started from inside it sees the
     * table without those rows.
     */
    override fun removeRegAppByCategory(category: String, num: Int, funcSuccess: () -> Unit) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                regDayDAO.removeFirstDays(category, num)
                return null
            }
            override fun onPostExecute(result: Void?) {
                funcSuccess.invoke()
            }
        }.execute()
    }

    override fun insertVisitApp(value: VisitsData) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                visitsDAO.insert(value)
                return null
            }
        }.execute()
    }

    /**
     * No key is passed: which VisitsData the DAO returns, or null, is decided entirely by its
     * query.
     */
    override fun getVisitsApp(funcSuccess: (VisitsData?) -> Unit) {
        object : AsyncTask<Void, Void, VisitsData?>() {
            override fun doInBackground(vararg voids: Void): VisitsData? {
                return visitsDAO.getVisits()
            }
            override fun onPostExecute(result: VisitsData?) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * Fire-and-forget like the other plain updates; order against earlier visit tasks comes only
     * from the serial executor.
     */
    override fun updateVisitInfo(visitData: VisitsData) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                visitsDAO.updateVisits(visitData)
                return null
            }
        }.execute()
    }

    /**
     * Takes only the callback; unlike the uses and days variants, there is no query string to
     * choose rows.
     */
    override fun getLastVisitDate( funcSuccess: (Date?) -> Unit) {
        object : AsyncTask<Void, Void, Date?>() {
            override fun doInBackground(vararg voids: Void): Date? {
                return visitsDAO.getLastDate()
            }
            override fun onPostExecute(result: Date?) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * Takes an ArrayList rather than a List, unlike insertRegApp, but otherwise works the same:
     * one insert per item, then a single callback on the main thread, which still fires for an
     * empty list.
     */
    override fun insertRegVisitApp(value: ArrayList<RegVisitData>, funcSuccess: () -> Unit){
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                for(i in value.indices) {
                    regVisitsDAO.insert(value[i])
                }
                return null
            }
            override fun onPostExecute(result: Void?) {
                funcSuccess.invoke()
            }
        }.execute()
    }

    /**
     * Unlike the other single-row updates, this one reports completion through funcSuccess, so
     * callers can order later work after it.
     */
    override fun updateRegVisitInfo(value: RegVisitData, funcSuccess: () -> Unit){
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                regVisitsDAO.updateRegVisitInfo(value)
                return null
            }
            override fun onPostExecute(result: Void?) {
                funcSuccess.invoke()
            }
        }.execute()
    }

    /**
     * num goes to the DAO as it is; this class does not check it against zero or negative values.
     */
    override fun getNumRegVisits(num: Int, funcSuccess: (List<RegVisitData>) -> Unit){
        object : AsyncTask<Void, Void, List<RegVisitData>>() {
            override fun doInBackground(vararg voids: Void): List<RegVisitData> {
                return regVisitsDAO.getLastDays(num)
            }
            override fun onPostExecute(result: List<RegVisitData>) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * Delivers every registry visit row the DAO returns, in the DAO's order.
     */
    override fun getAllRegVisitsApp(funcSuccess: (List<RegVisitData>) -> Unit){
        object : AsyncTask<Void, Void, List<RegVisitData>>() {
            override fun doInBackground(vararg voids: Void): List<RegVisitData> {
                return regVisitsDAO.getAllVisits()
            }
            override fun onPostExecute(result: List<RegVisitData>) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * Same pattern as removeRegAppByCategory but without a category, so num is the only argument
     * the DAO receives.
     */
    override fun removeRegVisitApp(num: Int, funcSuccess: () -> Unit){
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                regVisitsDAO.removeFirstDays(num)
                return null
            }
            override fun onPostExecute(result: Void?) {
                funcSuccess.invoke()
            }
        }.execute()
    }

    /**
     * Tooltip writes, like the uses and days writes, report nothing back to the caller.
     */
    override fun insertInfoTooltip(tooltipRMData: TooltipRMData) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                tooltipRMDAO.insert(tooltipRMData)
                return null
            }
        }.execute()
    }

    /**
     * Fire-and-forget. A getInfoTooltip started after this call reads the updated row, because the
     * tasks run in start order.
     */
    override fun updateInfoTooltip(tooltipRMData: TooltipRMData) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                tooltipRMDAO.updateInfoTooltip(tooltipRMData)
                return null
            }
        }.execute()
    }

    /**
     * The DAO picks the row with no argument from here, and a null result is passed through as it
     * is.
     */
    override fun getInfoTooltip(funcSuccess: (TooltipRMData?) -> Unit) {
        object : AsyncTask<Void, Void, TooltipRMData?>() {
            override fun doInBackground(vararg voids: Void): TooltipRMData? {
                return tooltipRMDAO.getInfoTooltip()
            }
            override fun onPostExecute(result: TooltipRMData?) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * Each of the two date getters starts its own task, so a caller needing both dates gets two
     * separate callbacks.
     */
    override fun getStartDateTooltip(funcSuccess: (Date?) -> Unit) {
        object : AsyncTask<Void, Void, Date?>() {
            override fun doInBackground(vararg voids: Void): Date? {
                return tooltipRMDAO.getStartDateTooltip()
            }
            override fun onPostExecute(result: Date?) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

    /**
     * Callbacks arrive in the order the tasks were started, so the start date from an earlier
     * getStartDateTooltip call arrives before this end date.
     */
    override fun getEndDateTooltip(funcSuccess: (Date?) -> Unit) {
        object : AsyncTask<Void, Void, Date?>() {
            override fun doInBackground(vararg voids: Void): Date? {
                return tooltipRMDAO.getEndDateTooltip()
            }
            override fun onPostExecute(result: Date?) {
                funcSuccess.invoke(result)
            }
        }.execute()
    }

}
