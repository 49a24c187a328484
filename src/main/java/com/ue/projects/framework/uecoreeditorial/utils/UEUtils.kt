/*
 * Holds stateless helpers in a companion object: rewriting URL domains from the master
 * configuration, animating a view's height open or shut, writing a support email with device and
 * subscription details, trimming text and stripping its accents, sizing views from the screen
 * width, and restyling an HTML ordered list as coloured numbered lines. mailTo gets its body from
 * getMailBody, which calls getAppVersionName, and then passes everything to mailToWithBody.
 * setHeight gets its height from getHeightFromWidth, which in turn calls getScreenWidth. No state
 * is kept between calls apart from what UEMaster and UECoreManager return.
 */
package com.ue.projects.framework.uecoreeditorial.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowMetrics
import android.view.animation.Animation
import android.view.animation.Transformation
import com.ue.projects.framework.uecoreeditorial.R
import com.ue.projects.framework.uecoreeditorial.UECoreManager
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

class UEUtils {

    companion object {

        fun replaceUrlReplacements(context: Context?, noticiaUrl: String?): String? {

            context?.let {

                val master = UEMaster.getMaster(context)
                val replacements = master.replacementDomains

                replacements?.let {
                    noticiaUrl?.let {

                        if (it.isNotEmpty()) {

                            var newUrl = noticiaUrl
                            for ((k, v) in replacements) {
                                if (k != null && v != null)
                                    newUrl = newUrl?.replace(k, v)
                            }
                            return newUrl
                        }
                    }
                }
            }

            return noticiaUrl
        }

        /**
         * Measures the view to find its target height, sets it to 1px and makes it visible, then
         * grows the height linearly. On the last frame it switches to WRAP_CONTENT so that later
         * changes to the content can still resize the view.
         */
        fun expand(v: View) {
            v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            val targetHeight = v.measuredHeight;

            v.layoutParams.height = 1
            v.visibility = View.VISIBLE

            val animation: Animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    v.layoutParams.height = if (interpolatedTime == 1f)
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else
                        (targetHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }
            // The duration is one millisecond per density-independent pixel: a 300px target at
            // density 2 runs for 150 ms.
            animation.duration = (targetHeight / v.context.resources.displayMetrics.density).toInt().toLong()
            v.startAnimation(animation);
        }

        /**
         * Starts from the last measured height, so the view should already have been laid out. The
         * height shrinks linearly, and on the last frame the view is set to GONE instead of being
         * given a height of zero.
         */
        fun collapse(v: View) {

            val initialHeight = v.measuredHeight

            val animation: Animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    if (interpolatedTime == 1f) {
                        v.visibility = View.GONE
                    } else {
                        v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                        v.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }
            animation.duration = (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong()
            v.startAnimation(animation);
        }

        /**
         * Builds the diagnostic body from the optional subscription texts. cc is passed last
         * because mailToWithBody orders its parameters differently.
         */
        fun mailTo(
            context: Context?,
            to: String,
            cc: String? = null,
            subject: String? = null,
            appSubs: String? = null,
            webSubs: String? = null
        ) {
            mailToWithBody(context, to, subject, getMailBody(context, appSubs, webSubs), cc)
        }

        fun mailToWithBody(
            context: Context?,
            to: String,
            subject: String?,
            body: String,
            cc: String? = null
        ) {

            // A bare "mailto:" URI with ACTION_SENDTO limits the chooser to email apps, and the
            // recipient goes into EXTRA_EMAIL as a one-element array.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.setData(Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject ?: context?.getString(R.string.app_name) + " Android");
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // The CC extra is an empty string when cc is null or empty, and a one-element array
            // otherwise.
            intent.putExtra(Intent.EXTRA_CC, if (cc.isNullOrEmpty()) "" else arrayOf(cc));

            // No chooser is started when context is null.
            context?.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.ue_mail_app_chooser)
                )
            );
        }

        fun getMailBody(context: Context?, appSubs: String? = null, webSubs: String? = null): String {

            var body = "\n\nInformación técnica:" +
                    "\n------------------------------------------------------------------" +
                    "\nAplicación: " + context?.getString(R.string.app_name) +
                    " \nModelo dispositivo y Versión Android: ${Build.MODEL} / ${Build.BRAND} - ${Build.VERSION.SDK_INT}" +
                    " \nVersión App: " + getAppVersionName(context) + " \n";

            // An explicit appSubs, even an empty one, takes precedence over the purchase
            // interface; only null falls back to it. An empty final text leaves the line out.
            val subsApp = appSubs
                ?: UECoreManager.getInstance().getPurchaseInterface()?.getAppSubscriptionText()
                ?: ""
            if (subsApp.isNotEmpty())
                body += "Suscripción App: $subsApp \n"

            // Follows the same rule for the web subscription: only a null webSubs asks the
            // purchase interface, and an empty result adds nothing.
            val subsWeb = webSubs
                ?: UECoreManager.getInstance().getPurchaseInterface()?.getWebSubscriptionText()
                ?: ""
            if (subsWeb.isNotEmpty())
                body += "Subscription Web: $subsWeb"

            return body;
        }

        /**
         * A null context gives null, because let returns null. The "-" remains only when the
         * package lookup throws, since the exception is swallowed.
         */
        fun getAppVersionName(context: Context?): String? {
            var versionName: String? = "-"
            try {
                versionName = context?.let {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                }
            } catch (e: Exception) {
            }
            return versionName
        }

        fun cleanText(text: String): String {
            return cleanText(text, false)
        }

        //Elimina todos espacios al inicio y final del string, quita tildes y los espacios en el formato " - "
        fun cleanText(text: String, lower: Boolean): String {
            if (TextUtils.isEmpty(text)) {
                return "";
            }
            // Scans in two phases. First startIndex moves past characters up to ' ' (spaces and
            // control characters); once a visible character is found, endIndex walks backward
            // instead. If the string is all blank, startIndex reaches the end and the result is
            // empty.
            var startIndex = 0
            var endIndex = text.length - 1
            var startFound = false

            while (startIndex <= endIndex) {
                val index = if (startFound == false) startIndex else endIndex
                val match = text[index] <= ' '
                if (!startFound) {
                    if (!match) startFound = true else startIndex += 1
                } else {
                    if (!match) break
                    endIndex -= 1
                }
            }

            var result = text.subSequence(startIndex, endIndex + 1).toString()

            // Lowercasing uses the device's default locale.
            if (lower)
                result = result.lowercase(Locale.getDefault())

            // NFD splits accented letters into a base letter plus combining marks, and the
            // \P{ASCII} pattern then removes those marks along with any other non-ASCII character.
            // For example, "  Año - 1 " becomes "Ano-1".
            val normalized = Normalizer.normalize(result, Normalizer.Form.NFD)
            val pattern = Pattern.compile("\\P{ASCII}+")

            return pattern.matcher(normalized).replaceAll("").replace(" - ", "-")
        }


        fun getScreenWidth(activity: Activity): Int {

            // From API 30 onward, the width is the window bounds minus the left and right
            // system-bar insets, whether or not the bars are visible. Older versions return
            // widthPixels of the default display.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // API Level 30 and above
                val windowMetrics: WindowMetrics = activity.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars() //Manual to exclude status bar (barra notificaciones) y navigation bar
                )
                windowMetrics.bounds.width() - insets.left - insets.right
            } else {
                // API Level up to 29
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }
        }

        fun getHeightFromWidth(context: Context, ratioW: Int, ratioH: Int): Int {

            // Contexts that are not an Activity fall back to a width of 1080.
            val screenWidth = if (context is Activity) getScreenWidth(context) else 1080
            // Integer division runs before the multiplication, so 1080 at 16:9 gives 1080/16=67,
            // then 67*9=603 rather than 607. A ratioW of zero throws ArithmeticException.
            return screenWidth / ratioW * ratioH
        }


        fun setHeight(view: View, ratioW: Int, ratioH: Int) {

            val height = getHeightFromWidth(view.context, ratioW, ratioH)

            // Replaces the view's layout params with plain ViewGroup.LayoutParams, so any margins
            // or parent-specific settings are dropped.
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height
            )
            view.layoutParams = params
        }

        //Intento de parseo con el fin de aplicar estilo (números del order list en color)
        fun tryExtractOrderList(context: Context, text: String?, color: String, darkColor: String): String? {

            // "<ol " is preferred when both forms appear, so an opening tag with attributes is
            // split on.
            val delimiterDefault = "<ol "
            val delimiterAlt = "<ol>"

            var delimiter = ""

            if (text?.contains(delimiterDefault) == true) {
                delimiter = delimiterDefault
            } else if (text?.contains(delimiterAlt) == true) {
                delimiter = delimiterAlt
            }
            var sectionA = ""
            var sectionB = ""
            var sectionC = ""

            var itemsList = listOf<String>()
            var separateList = listOf<String>()

            // Only text that contains a list item is processed; anything else, including null, is
            // returned as it was.
            if (text?.contains("<li ") == true || text?.contains("<li>") == true) {

                try {
                    // sectionA is everything before the first list opening, followed by a line
                    // break when it is not empty.
                    itemsList = text.split(delimiter)
                    sectionA = itemsList.get(0).trim()

                    if (sectionA.isNotEmpty())
                        sectionA = "$sectionA<br/>"
                } catch (e: Exception) {
                    return text
                }

                try {
                    // separateList[0] holds the list body up to the first "</ol>". If nothing
                    // follows the delimiter, the index lookup throws and the original text is
                    // returned.
                    separateList = itemsList.get(1).split("</ol>")
                    // Everything after the first "</ol>" becomes sectionC, including any later
                    // lists.
                    sectionC = if (separateList.size > 1) text.substringAfter(delimiter).substringAfter("</ol>").trim() else ""
                } catch (e: Exception) {
                    return text
                }

                try {
                    val orderListStr = "<ol>" + separateList.get(0) + "</ol>"

                    // Neither pattern uses DOTALL, so "." does not match newlines. A list whose
                    // items span lines therefore yields no matches, and the text is returned
                    // unchanged.
                    val regExOl = "<ol.*?>(.*?)</ol>"
                    val regExLi = "<li.*?>(.*?)</li>"

                    val pOl = Pattern.compile(regExOl)
                    val mOL = pOl.matcher(orderListStr)

                    if (mOL.find()) {

                        val olText = mOL.group(1)

                        olText?.let {

                            // Each chunk is split on "</li>" and then has it appended again, so
                            // every item can be matched on its own. The trailing chunk after the
                            // last item has no "<li" and adds nothing.
                            val liList = it.split("</li>")

                            for (i in 0..liList.size - 1) {

                                val pLi = Pattern.compile(regExLi)
                                val mLi = pLi.matcher(liList.get(i) + "</li>")

                                if (mLi.find()) {
                                    val liItemText = mLi.group(1)
                                    val finalColor = if (Utils.isDarkTheme(context)) darkColor else color
                                    liItemText?.let {
                                        // The number comes from the chunk index plus one, so
                                        // "<li>Foo</li><li>Bar</li>" becomes a bold coloured "1."
                                        // before Foo and "2." before Bar, each ending in "<br/>".
                                        sectionB += "<b><font color='${finalColor}'>${i + 1}</font>.</b> ${liItemText}<br/>"
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                // The rebuilt text is returned only when at least one item was restyled; otherwise
                // the original text comes back.
                if (sectionB.isNotEmpty()) {
                    return sectionA + sectionB + sectionC
                }
            }

            return text
        }
    }
}
