package com.telnoto.marca.radiomarca

import android.content.Context
import com.telnoto.marca.data.database.DataManager
import com.telnoto.marca.data.database.localdatabase.entities.TooltipRMData
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 *
 * @property tooltipInfo TooltipRMData?
 * @property dateStartTooltip Date?
 * @property dateEndTooltip Date?
 * @property imageUrl String
 * @property title String
 * @property color String
 * @property schedule HashMap<String, String>
 * @property activated Boolean
 * @property daysConversion Map<Int, String>
 * @property df SimpleDateFormat
 * @constructor
 */
class TooltipRadioMarca(context: Context) {
    var tooltipInfo: TooltipRMData? = null
    lateinit var imageUrl: String
    lateinit var title: String
    lateinit var color: String
    var activated: Boolean = true
    var schedule: HashMap<String,String> = hashMapOf()
    var dataManager : DataManager = DataManager.getInstance(context)
    var daysConversion: Map<Int, String> = mapOf(1 to "domingo", 2 to "lunes", 3 to "martes", 4 to "miercoles", 5 to "jueves", 6 to "viernes", 7 to "sabado")
    private val df : SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())


    var dateStartTooltip: Date? = null
    var dateEndTooltip: Date? = null


    @Throws(JSONException::class)

    /**
     * Controla si el Tooltip tiene que ser visible o no
     * @param jsonObject JSONObject
     * @param funcSuccess FunctionStringStringString
     * @param funcNotShow FunctionVoid
     */
    fun controlShowTooltip(jsonObject: JSONObject, funcSuccess: (String, String, String)->Unit, funcNotShow: ()->Unit) {
        //Obtenemos todos los parámetros de la respuesta
        imageUrl = jsonObject.get("imagen_url") as String
        title = jsonObject.get("titulo") as String
        color = jsonObject.get("color") as String
        activated = jsonObject.get("activo") as Boolean
        // getString throws if any day is missing, so the schedule needs all seven day keys.
        convertSchedule(jsonObject.get("horario") as JSONObject)

        // The activo flag is checked before the database is read, so an inactive tooltip never
        // reaches the stored dates.
        isTooltipVisible(funcSuccess, funcNotShow)
    }

    /**
     * Controla si el Tooltip es visible o no
     * @param funcSuccess FunctionStringStringString
     * @param funcNotShow FunctionVoid
     */
    private fun isTooltipVisible(funcSuccess: (String, String, String)->Unit, funcNotShow: ()->Unit) {

        if (activated) {
            //Si el tooltip esta activado

            checkifIsVisible(funcSuccess,funcNotShow)

        }else{
            //Si el tooltip no está activado
            funcNotShow()
        }
    }

    /**
     * Controla si el tooltip esta en horario de emisión o no
     * @return Boolean
     */
    fun isTooltipInTime() : Boolean{
        val cal = Calendar.getInstance()
        // The day of week is read before the time zone is changed, so the schedule day follows the
        // device zone while the time string below follows the zone set here.
        val day = cal[Calendar.DAY_OF_WEEK]
        // Java maps an unknown zone ID to GMT, so this ID falls back to GMT if the runtime does
        // not know it.
        cal.setTimeZone(TimeZone.getTimeZone("CEST"))
        val df = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val formattedDate = df.format(cal.time)

        // Calendar numbers the days from Sunday = 1 to Saturday = 7, and daysConversion maps those
        // numbers to the same keys that convertSchedule stores.
        val scheduleDay = schedule[daysConversion[day]]

        if (scheduleDay != null) {

            // With limit 2, "22:00:00-02:00:00" gives the two parts "22:00:00" and "02:00:00". A
            // value with no dash gives one part, and then the tooltip is not shown.
            val schedCharge = scheduleDay.split("-", limit = 2)
            if(schedCharge.size < 2 ){
                return false
            }

            // When the start is later than the end the window spans midnight, so the time only has
            // to be after the start or before the end. The values are compared as strings, so they
            // need the same zero-padded "HH:mm:ss" form as formattedDate.
            return if (compareValues(schedCharge[0],schedCharge[1]) <= 0)
                // Both bounds are exclusive, so exactly the start or end second counts as outside
                // the window.
                formattedDate.compareTo(schedCharge[0]) > 0 && formattedDate.compareTo(schedCharge[1]) < 0
            else
                (formattedDate.compareTo(schedCharge[0]) > 0 || formattedDate.compareTo(schedCharge[1]) < 0)
        }
        return false
    }

    fun checkifIsVisible(funcSuccess: (String, String, String) -> Unit, funcNotShow: () -> Unit) {
        getTooltipRadioMarcaConfiguration(funcSuccess, funcNotShow)
    }

    /**
     * Convierte el JSONObject de configuración del horario en un HashMap
     * @param scheduleList JSONObject
     */
    @Throws(JSONException::class)
    fun convertSchedule(scheduleList: JSONObject){
        schedule[LUNES] = scheduleList.getString(LUNES)
        schedule[MARTES] = scheduleList.getString(MARTES)
        schedule[MIERCOLES] = scheduleList.getString(MIERCOLES)
        schedule[JUEVES] = scheduleList.getString(JUEVES)
        schedule[VIERNES] = scheduleList.getString(VIERNES)
        schedule[SABADO] = scheduleList.getString(SABADO)
        schedule[DOMINGO] = scheduleList.getString(DOMINGO)
    }

    /**
     * Se cierra el tooltip sin guardar nada en BBDD
     * @param funcNotShow FunctionVoid
     */

    fun setTooltipRadioMarcaClosed(funcNotShow: ()->Unit){
        funcNotShow()
    }
    /**
     * Se cierra el tooltip y se guarda en en la BBDD
     * @param clickClosed Boolean
     */
    fun setTooltipRadioMarcaClosed(clickClosed: Boolean){
        // The stored record is loaded first so that the update keeps its id and its start date.
        dataManager.getInfoTooltip { tooltip -> closeTooltipDB(clickClosed, tooltip) }

    }
    /**
     * Mostramos el ToolTip.
     * @param funcSuccess FunctionStringStringString
     */
    fun setTooltipRadioMarcaShowed(funcSuccess: (String, String, String)->Unit){
        //set the current date
        val date = Date()
        // Formatting and parsing again drops the milliseconds, so the stored date is rounded down
        // to the whole second.
        val stringDate = df.format(date)
        val currentDate = df.parse(stringDate)

        funcSuccess(imageUrl,title,color)
        // The callback runs before the start date is saved, so the display does not wait for the
        // database write.
        updateTooltipDate(currentDate,null)

    }

    fun closeTooltipDB(clickClosed : Boolean, data: TooltipRMData?) {
        // When no record is stored, the fields keep their earlier values, and the update below
        // inserts a new row.
        if (data != null) {
            // tooltip info found
            tooltipInfo = data;
            dateStartTooltip = data.startDate;
            dateEndTooltip = data.endDate;
        }

        if(clickClosed){   //If tooltip has been clicked then DateEndToolTip should be UPDATED

            //set the current date to save into database
            val date = Date()
            val stringDate = df.format(date)
            val currentDate = df.parse(stringDate)

           updateTooltipDate(null,currentDate)
        }
    }

    /**
     * Actualiza en la BBDD las fechas del tooltip
     * @param dateStart Date
     * @param dateEnd Date
     */
    fun updateTooltipDate(dateStart: Date?, dateEnd: Date?){
        // A record with no id is treated as missing, and a new one is inserted in its place.
        if (tooltipInfo != null && tooltipInfo!!.id != null) {
            // table not empty
            if (dateStart !=null){
                tooltipInfo!!.startDate=dateStart
            }

            if (dateEnd !=null){
                tooltipInfo!!.endDate=dateEnd
            }
            dataManager.updateInfoTooltip(tooltipInfo!!)
        } else {
            // table empty, just insert one
            tooltipInfo = TooltipRMData()
            if (dateStart !=null){
                tooltipInfo!!.startDate=dateStart
            }

            if (dateEnd !=null){
                tooltipInfo!!.endDate=dateEnd
            }

            dataManager.insertInfoTooltip(tooltipInfo!!)
        }

    }

    private fun isTooltipRadioMarcaClosedToday(): Boolean {
        val currdate = Date()
        var toolTipClosed = false
        if(dateEndTooltip != null){
            // A negative diff, with the end in the future, also gives fewer hours than
            // PROGRAM_DURATION and counts as closed.
            val diff = currdate.time - dateEndTooltip!!.time
            val dateDiffHour = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS).toInt()

            if (dateDiffHour<Companion.PROGRAM_DURATION) {
                toolTipClosed = true
            }
        }

        return toolTipClosed
    }
    /**
     * Controlamos las condiciones para saber si el tooltip tiene que ser visible o no
     * @param funcSuccess FunctionStringStringString
     * @param funcNotShow FunctionVoid
     */
    private fun isTooltipRadioMarcaVisible(funcSuccess: (String, String, String) -> Unit, funcNotShow: () -> Unit) {

        if (isTooltipInTime()) { //Si está en tiempo lo mostramos

            val currdate = Date()

            if(dateEndTooltip != null){

                val diff = currdate.time - dateEndTooltip!!.time
                val dateDiffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()

                // This assumes startDate was stored whenever endDate was. If endDate is set but
                // startDate is null, this line throws.
                val diffCurrdateDateStart = currdate.time -  dateStartTooltip!!.time
                val dateDiffHour = TimeUnit.HOURS.convert(diffCurrdateDateStart, TimeUnit.MILLISECONDS).toInt()

                // dateDiffDays is truncated, so with period 2 the tooltip is expired only once
                // three whole days have passed since it was closed.
                val tolTipExpired = dateDiffDays > Companion.period
                val diasMayorPeriodTooltip : Boolean = dateDiffHour<Companion.PROGRAM_DURATION
                val isTooltipClosedToday = isTooltipRadioMarcaClosedToday()

                //Si no se ha cruzado el período ni sigue dentro de la duración del programa, o ya se ha cerrado el tooltip hoy, no lo mostramos
                if(!tolTipExpired && !diasMayorPeriodTooltip || isTooltipClosedToday){
                    setTooltipRadioMarcaClosed(funcNotShow)
                }else{
                    //mostramos el tooltip
                    setTooltipRadioMarcaShowed(funcSuccess)
                }
            }else{
                //mostramos el tooltip
                setTooltipRadioMarcaShowed(funcSuccess)
            }
        } else {
            //No lo mostramos
            setTooltipRadioMarcaClosed(funcNotShow)
        }
    }

    /**
     * obtenemos los datos de configuracion del localDB//
     * @param funcSuccess FunctionStringStringString
     * @param funcNotShow FunctionVoid
     */
    private fun getTooltipRadioMarcaConfiguration(
        funcSuccess: (String, String, String) -> Unit,
        funcNotShow: () -> Unit
    ) {
        dataManager.getInfoTooltip { tooltip -> setTooltipInfo(funcSuccess, funcNotShow, tooltip) }

    }
    /**
     * Si hay configuración previa, la pasamos a local, si no salimos.
     * Luego verificamos si el tooltip tiene que mostrarse o no
     * @param funcSuccess FunctionStringStringString
     * @param funcNotShow FunctionVoid
     * @param data TooltipRMData?
     */

    private fun setTooltipInfo(funcSuccess: (String, String, String) -> Unit, funcNotShow: () -> Unit, data: TooltipRMData?){

        // With no stored record, dateEndTooltip stays as it was, and on a new instance that is
        // null, so the tooltip is shown.
        if (data != null){
            //tooltip info found
            tooltipInfo = data
            dateStartTooltip = data.startDate
            dateEndTooltip = data.endDate
        }
        isTooltipRadioMarcaVisible(funcSuccess, funcNotShow)

    }

    companion object {

        const val period = 2
        const val PROGRAM_DURATION = 6 // En formato horas
        const val LUNES = "lunes"
        const val MARTES = "martes"
        const val MIERCOLES = "miercoles"
        const val JUEVES = "jueves"
        const val VIERNES = "viernes"
        const val SABADO = "sabado"
        const val DOMINGO = "domingo"
    }

}
