/*
 * Shows one football player's profile and match statistics, taken from a PlayerDetail parcel
 * passed in the launching intent under "arg_player". onCreate sets up the toolbar and orientation,
 * then runs bindViews and populate only when that parcel is present. bindViews looks up every view
 * and decides whether the player is a goalkeeper. It must run before populate, because populate
 * reads the isGoalKeeper flag it may set to choose between save and clearance counts or shot
 * counts. Missing profile values show "-", and missing counters show "0".
 */
package com.telnoto.marca.activities.directos

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.telnoto.marca.R
import com.telnoto.marca.activities.BaseActivity
import com.telnoto.marca.datatypes.directos.PlayerDetail
import com.telnoto.marca.utils.UEImageLoader
import com.telnoto.marca.views.UEEquipementView
import com.ue.projects.framework.uecoreeditorial.utils.DateUtils
import com.ue.projects.framework.uecoreeditorial.utils.LanguageHelper
import java.util.Locale

class PlayerDetailActivity : BaseActivity() {

    /**
     * Every view reference stays null until bindViews runs, which happens only when the intent
     * carries a player, hence the safe calls throughout populate.
     */
    private var textYellowCards: TextView? = null
    private var textRedCards: TextView? = null
    private var textSubstitution: TextView? = null
    private var textChangeInOut: TextView? = null
    private var imageChangeInOut: ImageView? = null
    private var textFoulReceived: TextView? = null
    private var textFoulOwn: TextView? = null
    private var textSuccessPasses: TextView? = null
    private var textFailPasses: TextView? = null
    private var textTotalShotsOnTarget: TextView? = null
    private var textTotalShots: TextView? = null
    private var textPlayerGoals: TextView? = null
    private var textPlayerOwnGoals: TextView? = null
    private var textTotalTime: TextView? = null
    private var textPlayerDate: TextView? = null
    private var textPlayerWeight: TextView? = null
    private var textPlayerHeight: TextView? = null
    private var textPlayerAge: TextView? = null
    private var textPlayerNationality: TextView? = null
    private var textTeamName: TextView? = null
    private var textPlayerPositionName: TextView? = null
    private var textPlayerNumber: TextView? = null
    private var textPlayerName: TextView? = null
    private var imageShield: ImageView? = null
    /**
     * Read once from the intent in onCreate and never replaced afterwards.
     */
    private var playerDetail: PlayerDetail? = null
    private var equipementView: UEEquipementView? =null

    private var labelShots: TextView? = null
    private var labelTotalShots: TextView? = null
    private var labelTotalOnTarget: TextView? = null
    /**
     * Set only by configureForGoalkeeper during bindViews, and read by populate to decide which
     * statistics fill the two shot fields.
     */
    private var isGoalKeeper = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mainLayout is the getter overridden at the bottom of this class, so the content view is
        // activity_player_detail.
        setContentView(mainLayout)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Cleared so the toolbar shows no activity title next to the back arrow.
        title = null

        // Phones are locked to portrait, while tablets keep whatever orientation the device
        // allows.
        if (!resources.getBoolean(R.bool.device_is_tablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow2_back_white))
        }

        // getParcelableExtra returns null when the extra is absent, in which case no view is bound
        // or filled and the layout shows its default contents.
        playerDetail = intent.getParcelableExtra("arg_player")
        if (playerDetail != null) {
            bindViews()
            populate()
        }
    }

    private fun bindViews() {
        equipementView = findViewById(R.id.equipementView)
        imageShield = findViewById(R.id.image_shield)
        textPlayerName = findViewById(R.id.text_player_name)
        textPlayerNumber = findViewById(R.id.text_player_number)
        textPlayerPositionName = findViewById(R.id.text_player_position_name)
        textTeamName = findViewById(R.id.text_player_team_name)
        textPlayerNationality = findViewById(R.id.player_nationality)
        textPlayerAge = findViewById(R.id.player_age)
        textPlayerHeight = findViewById(R.id.player_height)
        textPlayerWeight = findViewById(R.id.player_weight)
        textPlayerDate = findViewById(R.id.player_date)
        textTotalTime = findViewById(R.id.text_total_time)
        textPlayerGoals = findViewById(R.id.text_goals)
        textPlayerOwnGoals = findViewById(R.id.text_own_goals)
        textSubstitution = findViewById(R.id.text_substitution)
        textChangeInOut = findViewById(R.id.text_substitution_in_out)
        labelShots = findViewById(R.id.label_shots)
        labelTotalShots = findViewById(R.id.label_total_shots)
        labelTotalOnTarget = findViewById(R.id.label_total_on_target)
        textTotalShots = findViewById(R.id.text_total_shots)
        textTotalShotsOnTarget = findViewById(R.id.text_total_on_target)
        textSuccessPasses = findViewById(R.id.text_success_passes)
        textFailPasses = findViewById(R.id.text_fail_passes)
        textFoulReceived = findViewById(R.id.text_fouls_received)
        textFoulOwn = findViewById(R.id.text_fouls_own)
        textYellowCards = findViewById(R.id.text_yellow_cards)
        textRedCards = findViewById(R.id.text_red_cards)
        imageChangeInOut = findViewById(R.id.image_change_in_out)
        // A player counts as goalkeeper when formationPlace is "1" or position equals "portero"
        // ignoring case. For example, formationPlace "5" with position "Portero" is a goalkeeper,
        // while formationPlace "5" with a null position returns early and keeps the outfield
        // labels.
        if (playerDetail?.formationPlace != "1" && (playerDetail?.position.isNullOrEmpty() || !playerDetail?.position.equals(
                "portero",
                ignoreCase = true
            ))
        ) {
            return
        }
        configureForGoalkeeper()
    }

    private fun populate() {
        // Both shirt colours default to white when missing or empty. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, and nothing here catches it.
        var mainColorCode = "#FFFFFF"
        if(!playerDetail?.mainColor.isNullOrEmpty())
            mainColorCode = playerDetail?.mainColor ?: mainColorCode
        var secondColorCode = "#FFFFFF"
        if(!playerDetail?.secondColor.isNullOrEmpty())
            secondColorCode = playerDetail?.secondColor ?: secondColorCode

        equipementView?.setColorCode(Color.parseColor(mainColorCode))
        equipementView?.setSecondColorCode(Color.parseColor(secondColorCode))
        // The default shield is set first, so it stays in place whenever the player has no shield
        // URL.
        imageShield?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_esc_default))
        if (!playerDetail?.shieldUrl.isNullOrEmpty()) {
            UEImageLoader.loadImage(this, playerDetail?.shieldUrl, imageShield)
        }
        textPlayerNumber?.text = playerDetail?.shirtNumber ?: ""
        textPlayerName?.text = playerDetail?.name ?: ""
        textPlayerPositionName?.text = playerDetail?.position ?: ""
        textTeamName?.text = playerDetail?.teamName ?: ""
        textPlayerNationality?.text = if (playerDetail?.nationality.isNullOrEmpty()) "-" else playerDetail?.nationality
        // A null, zero or negative age shows "-". An age of 23 shows "23 años".
        var age = playerDetail?.age ?: 0
        if (age > 0) {
            textPlayerAge?.text = playerDetail?.age.toString() + " años"
        } else {
            textPlayerAge?.text = "-"
        }

        // When dateOfBirth is empty, textPlayerDate keeps whatever text the layout gives it.
        if (!playerDetail?.dateOfBirth.isNullOrEmpty()) {
            // Converts the stored yyyy-MM-dd date to dd/MM/yyyy using the app language's locale,
            // so "1995-03-07" becomes "07/03/1995".
            textPlayerDate?.text = DateUtils.updateFormatStrDate(playerDetail?.dateOfBirth ?: "", "yyyy-MM-dd", "dd/MM/yyyy", Locale.forLanguageTag(LanguageHelper.getLanguage(this)))
        }
        if (playerDetail?.height.isNullOrEmpty()) {
            textPlayerHeight?.text = "-"
        } else {
            val height = playerDetail?.height
            // Height is taken as centimetres and shown in metres, so "183" gives "1.83 m" (or
            // "1,83 m" in locales that use a comma). A non-numeric string makes toFloat throw
            // NumberFormatException.
            textPlayerHeight?.text = String.format(Locale.getDefault(), "%.2f m", (height?.toFloat() ?: 0f) / 100)
        }

        if (playerDetail?.weight.isNullOrEmpty()) {
            textPlayerWeight?.text = "-"
        } else {
            // Weight is appended as stored, with no parsing, so "78" gives "78 kg".
            textPlayerWeight?.text = playerDetail?.weight + " kg"
        }
        textPlayerGoals?.text = if (playerDetail?.goals.isNullOrEmpty()) "0" else playerDetail?.goals
        textPlayerOwnGoals?.text = if (playerDetail?.ownGoals.isNullOrEmpty()) "0" else playerDetail?.ownGoals
        if (!playerDetail?.playedTime.isNullOrEmpty()) {
            textTotalTime?.text = playerDetail?.playedTime + " min"
        } else {
            // With no played time the field shows a bare "0" without the "min" unit.
            textTotalTime?.text = "0"
        }
        // A non-empty substitutionName means the player took part in a substitution. isLeave true
        // means the player went off, shown with the out text in red and the out icon. Otherwise
        // the in text and in icon are used with the text's layout colour.
        if(!playerDetail?.substitutionName.isNullOrEmpty()){
            if(playerDetail?.isLeave == true){
                textChangeInOut?.text = getString(R.string.statistics_time_sus_out)
                textChangeInOut?.setTextColor(ContextCompat.getColor(this, R.color.marca_red))
                imageChangeInOut?.isVisible = true
                imageChangeInOut?.setImageResource(R.drawable.align_change_out)
            }else {
                textChangeInOut?.text = getString(R.string.statistics_time_sus_in)
                imageChangeInOut?.isVisible = true
                imageChangeInOut?.setImageResource(R.drawable.align_change_in)
            }
            textSubstitution?.text = playerDetail?.substitutionName
        } else {
            // isInvisible keeps the label's space in the layout, so the row does not collapse.
            // imageChangeInOut is left in its layout state.
            textChangeInOut?.isInvisible = true
            textSubstitution?.text = "-"
        }
        // For goalkeepers the two shot fields show saves and clearances instead. This matches the
        // labels configureForGoalkeeper switched earlier.
        if (isGoalKeeper) {
            textTotalShots?.text = if (playerDetail?.saves.isNullOrEmpty()) "0" else playerDetail?.saves
            textTotalShotsOnTarget?.text = if (playerDetail?.clearances.isNullOrEmpty()) "0" else playerDetail?.clearances
        } else {
            textTotalShots?.text = if (playerDetail?.totalShots.isNullOrEmpty()) "0" else playerDetail?.totalShots
            textTotalShotsOnTarget?.text = if (playerDetail?.onTargetShots.isNullOrEmpty()) "0" else playerDetail?.onTargetShots
        }
        textSuccessPasses?.text = if (playerDetail?.passes.isNullOrEmpty()) "0" else playerDetail?.passes
        textFailPasses?.text = if (playerDetail?.failPasses.isNullOrEmpty()) "0" else playerDetail?.failPasses
        textFoulReceived?.text = if (playerDetail?.totalFouls.isNullOrEmpty()) "0" else playerDetail?.totalFouls
        textFoulOwn?.text = if (playerDetail?.ownFouls.isNullOrEmpty()) "0" else playerDetail?.ownFouls
        textYellowCards?.text = if (playerDetail?.yellowCards.isNullOrEmpty()) "0" else playerDetail?.yellowCards
        textRedCards?.text = if (playerDetail?.redCards.isNullOrEmpty()) "0" else playerDetail?.redCards
    }

    /**
     * Relabels the shots section for goalkeeper statistics and sets the flag populate depends on,
     * so it has effect only when called before populate.
     */
    private fun configureForGoalkeeper() {
        labelShots?.text = getString(R.string.statistics_porteria)
        labelTotalShots?.text = getString(R.string.statistics_porteria_saves)
        labelTotalOnTarget?.text = getString(R.string.statistics_porteria_clearances)
        isGoalKeeper = true
    }

    override fun getMainLayout(): Int {
        return R.layout.activity_player_detail
    }

    override fun refreshData() {

    }
}
