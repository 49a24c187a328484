/*
 * Decides at random whether the user joins a mandatory-login test and whether mandatory login
 * applies. It stores the shares and both outcomes in the default shared preferences and returns
 * the login flag. updateLoginPercentage draws again only when a passed share differs from its last
 * value, and the private helpers make each draw. A new membership also needs UEApplication to
 * report isFirstAppOpening.
 */
package com.telnoto.marca.utils

import android.content.Context
import androidx.preference.PreferenceManager
import com.telnoto.marca.application.UEApplication

class UEPercentageManager {

    fun updateLoginPercentage(
        c: Context,
        percentageTakePart: Int,
        percentageToUse: Int,
        lastPercentageTakePart: Int,
        lastPercentageToUse: Int,
        alreadyTakePart: Boolean,
        alreadyMandatoryLogin: Boolean
    ): Boolean {
        val preferenceManager = PreferenceManager.getDefaultSharedPreferences(c)
        val editorPreference = preferenceManager.edit()

        var useMandatoryLogin = alreadyMandatoryLogin
        val joinTestAbLogin: Boolean

        if (lastPercentageTakePart != percentageTakePart) {
            // A rise from a non-zero share keeps current members and draws only from the rest.
            // With 20 raised to 50, newPT is 100*30/80 = 37 (integer division). A fall, or a start
            // from 0, draws against the full share; a fall keeps a proportional part of current members.
            joinTestAbLogin = if (lastPercentageTakePart in 1..percentageTakePart) {
                // Only the newly added share of the universe gets a new draw
                val newPT = 100 * (percentageTakePart - lastPercentageTakePart) / (100 - lastPercentageTakePart)
                alreadyTakePart || haveToTakePartMandatoryLogin(newPT)
            } else if (alreadyTakePart && lastPercentageTakePart > percentageTakePart) {
                // A member stays with a chance of new share over old share: going from 50 to 20
                // gives 100*20/50 = 40, so 40 of 100 draws keep membership.
                haveToDoSomething(100 * percentageTakePart / lastPercentageTakePart, 0, 100)
            } else {
                // This branch is reached on a start from 0, and for a non-member when the share
                // falls.
                haveToTakePartMandatoryLogin(percentageTakePart)
            }

            editorPreference.putInt("percentage_login_universe", percentageTakePart)
            editorPreference.putInt("percentage_login_control", percentageToUse)

            if (joinTestAbLogin) {
                // Every membership outcome of this branch draws mandatory login afresh; without
                // membership it is switched off.
                useMandatoryLogin = haveToUseMandatoryLogin(percentageToUse)
                editorPreference.putBoolean("join_to_test_ab_login", true)
            } else {
                useMandatoryLogin = false
                editorPreference.putBoolean("join_to_test_ab_login", false)
            }

        } else if (lastPercentageToUse != percentageToUse) {
            // Only the control share changed: members draw again, while non-members keep the
            // passed alreadyMandatoryLogin and store only the flag.
            if (alreadyTakePart) {
                useMandatoryLogin = haveToUseMandatoryLogin(percentageToUse)
                editorPreference.putInt("percentage_login_control", percentageToUse)
            }
        }

        // The flag is written on every call, even when no share changed.
        editorPreference.putBoolean("use_mandatory_login_v2", useMandatoryLogin)
        editorPreference.apply()

        return useMandatoryLogin

    }

    private fun haveToTakePartMandatoryLogin(percentageTakePart: Int): Boolean {

        return UEApplication.getInstance().isFirstAppOpening && haveToDoSomething(percentageTakePart, 0, 100)
    }

    private fun haveToUseMandatoryLogin(percentageLogin: Int): Boolean {
        // With percentageLogin 30 the test passes for indexes 0 to 69, so 70 of 100 draws return
        // true.
        return haveToDoSomething(100 - percentageLogin, 0, 100)
    }

    private fun haveToDoSomething(percentage: Int, min: Int, max: Int): Boolean {
        // Math.random is in [0,1), so with 0 and 100 the index runs from 0 to 99. A percentage of
        // 0 or less never passes, and 100 or more always does.
        val randomIndex = (Math.random() * (max - min) + min).toInt()
        return randomIndex in 0 until percentage
    }

    companion object {

        @Volatile
        var instance: UEPercentageManager = UEPercentageManager()
            private set
    }
}
