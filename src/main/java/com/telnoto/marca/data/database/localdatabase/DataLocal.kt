/*
 * Declares the local-storage contract for usage statistics: day and use records keyed by a
 * typeQuery string, per-category day registers, visit registers, a single visit record and tooltip
 * dates. Reads hand their result to a funcSuccess callback instead of returning it, so any
 * follow-up logic must run inside that lambda. A nullable callback parameter means no stored value
 * to report. Single-record inserts and updates take no callback and give the caller no completion
 * signal, while register writes and removals do.
 */
package com.telnoto.marca.data.database.localdatabase

import com.telnoto.marca.data.database.localdatabase.entities.DaysData
import com.telnoto.marca.data.database.localdatabase.entities.RegDayData
import com.telnoto.marca.data.database.localdatabase.entities.RegVisitData
import com.telnoto.marca.data.database.localdatabase.entities.TooltipRMData
import com.telnoto.marca.data.database.localdatabase.entities.UsesData
import com.telnoto.marca.data.database.localdatabase.entities.VisitsData

import java.util.ArrayList
import java.util.Date

interface DataLocal {
    fun insertVisitApp(value: VisitsData)

    /**
     * A null Date passed to funcSuccess means no date is available for that typeQuery.
     */
    fun getLastDayDate(typeQuery: String, funcSuccess: (Date?) -> Unit)
    fun getLastUsesDate(typeQuery: String, funcSuccess: (Date?) -> Unit)

    fun getDaysInfo(typeQuery: String, funcSuccess: (DaysData?) -> Unit)
    fun getUsesInfo(typeQuery: String, funcSuccess: (UsesData?) -> Unit)

    fun insertDaysInfo(value: DaysData)
    fun insertUsesInfo(value: UsesData)
    fun insertInfoTooltip(tooltipRMData: TooltipRMData)

    fun updateDaysInfo(daysData: DaysData)
    fun updateUsesInfo(daysData: UsesData)
    fun updateInfoTooltip(tooltipRMData: TooltipRMData)

    fun updateVisitInfo(visitData: VisitsData)

    /**
     * The register writes take the whole list at once and signal completion through funcSuccess,
     * so reads that depend on the new rows should be started from that callback.
     */
    fun insertRegApp(value: List<RegDayData>, funcSuccess: () -> Unit)
    fun getAllRegApp(funcSuccess: (List<RegDayData>) -> Unit)
    fun getAllRegAppByCategory(category: String, funcSuccess: (List<RegDayData>) -> Unit)
    /**
     * The category and num pair is also what removeRegAppByCategory takes, so a caller can read
     * and then trim the same category with matching counts.
     */
    fun getRegAppByCategory(category: String, num: Int, funcSuccess: (List<Boolean>) -> Unit)
    fun removeRegAppByCategory(category: String, num: Int, funcSuccess: () -> Unit)

    fun insertRegVisitApp(value: ArrayList<RegVisitData>, funcSuccess: () -> Unit)
    fun getAllRegVisitsApp(funcSuccess: (List<RegVisitData>) -> Unit)
    fun getNumRegVisits(num: Int, funcSuccess: (List<RegVisitData>) -> Unit)
    fun updateRegVisitInfo(value: RegVisitData, funcSuccess: () -> Unit)
    fun removeRegVisitApp(num: Int, funcSuccess: () -> Unit)

    fun getAllDaysInfo(funcSuccess: (List<DaysData>) -> Unit)
    fun getAllUsesInfo(funcSuccess: (List<UsesData>) -> Unit)
    fun getInfoTooltip(funcSuccess: (TooltipRMData?) -> Unit)
    fun getEndDateTooltip(funcSuccess: (Date?) -> Unit)
    fun getLastVisitDate(funcSuccess: (Date?) -> Unit)
    fun getVisitsApp(funcSuccess: (VisitsData?) -> Unit)
    fun getStartDateTooltip(funcSuccess: (Date?) -> Unit)
}
