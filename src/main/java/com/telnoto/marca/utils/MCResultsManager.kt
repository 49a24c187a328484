/*
 * Holds a process-wide list of per-competition name substitutions, fetched from a remote JSON
 * file. loadDateNames fills the list from the request's success callback, and getImprovedName
 * reads it. Until a successful response has been parsed, every name comes back unchanged. The list
 * lives in the eagerly created singleton returned by getInstance.
 */
package com.telnoto.marca.utils

import com.ue.projects.framework.uecoreeditorial.UECoreManager
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionsInterface
import org.json.JSONException
import org.json.JSONObject

class MCResultsManager {
    val names: MutableList<DateName> = mutableListOf()

    /**
     * One substitution: within competition idCompetition, the name original is replaced by
     * modified.
     */
    open class DateName(val idCompetition: String, val original: String, val modified: String)

    companion object {
        const val COMPETITIONS = "competiciones" // array
        const val SUBSTITUTIONS = "sustituciones" // array
        const val ID_COMPETITION = "id-competicion"
        const val ORIGINAL = "original"
        const val MODIFIED = "modificado"
        @Volatile
        private var INSTANCE: MCResultsManager = MCResultsManager()

        fun getInstance() : MCResultsManager {
            return INSTANCE
        }
    }

    fun loadDateNames() {
        // The guard only skips once the list holds entries, so after an error or a response
        // without substitutions, a later call requests the file again.
        if (names.size > 0)
            return
        UECoreManager.getInstance().connectionsDataInterface.getStringRequest("https://cdn.example/apps/nombres-jornadas.json", true,
            object : ConnectionsInterface {
                override fun onSuccess(json: String) {
                    try {
                        val jobj = JSONObject(json)
                        // Expected shape: {"competiciones":[{"id-competicion":...,
                        // "sustituciones":[{"original":..., "modificado":...}]}]}; missing arrays
                        // are skipped and missing strings become empty via optString.
                        jobj.optJSONArray(COMPETITIONS)?.let {
                            for (i in 0 until it.length()) {
                                val comp = it.optJSONObject(i)
                                val idComp = comp.optString(ID_COMPETITION)
                                comp.optJSONArray(SUBSTITUTIONS)?.let { subs ->
                                    for (j in 0 until subs.length()) {
                                        val s = subs.optJSONObject(j)
                                        val original = s.optString(ORIGINAL)
                                        val modified = s.optString(MODIFIED)
                                        val name = DateName(idComp, original, modified)
                                        names.add(name)
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Errors are ignored and leave the list as it was.
                override fun onError(message: String) {}
            }
        )
    }

    /**
     * A linear scan in which the first entry matching both id and name wins. For example, with
     * ("c1","A","B") loaded, ("c1","A") gives "B", while ("c2","A") or a null id gives "A".
     */
    fun getImprovedName(competitionId: String?, originalName: String): String {
        if (names.size > 0 && competitionId != null) {
            for (name in names) {
                if (name.idCompetition == competitionId && name.original == originalName)
                    return name.modified
            }
        }
        return originalName
    }
}
