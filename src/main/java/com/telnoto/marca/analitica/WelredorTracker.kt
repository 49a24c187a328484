/*
 * Sends page-view events to the Welredor analytics SDK, each carrying three nested property
 * groups: content (section and subsection), article (id, tag keywords, optional IAB taxonomies)
 * and user (age, gender, hid, FREE or SIGNED type). The SDK client is created lazily. getWelredor
 * calls initWelredor, which builds a client only when both consent flags are granted, the build
 * provider is not excluded, and the master config holds a non-empty project id and API key. One
 * shared tracker, reached through instance, holds the client and the latest PageTracker.
 * closeTracker ends only that page, while close releases the SDK so a later page view can rebuild
 * it.
 */
package com.telnoto.marca.analitica

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.telnoto.marca.BuildConfig
import com.telnoto.marca.application.UEApplication
import com.telnoto.marca.utils.Utils
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import com.welredor.android.PageTracker
import com.welredor.android.Welredor
import com.welredor.android.aaid.AaidAliasProvider
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster
import com.ue.projects.framework.ueregistro.UERegistroManager
import java.util.UUID

/**
 * The constructor is private, so the only instance is the one built by HOLDER and exposed through
 * instance.
 */
class WelredorTracker private constructor() {
    /**
     * Set by init and cleared by close. While it is null, every getWelredor call tries to create
     * the client again.
     */
    var welredor: Welredor? = null
    /**
     * Each page view overwrites this with the tracker returned by trackPage, so closeTracker acts
     * only on the most recent page.
     */
    private var mPageTracker: PageTracker? = null
    fun trackWelredorPageView(
        context: Context?,
        cmsItem: CMSItem,
        subsections: Array<String>,
        iabTaxonomies: List<String>? = null
    ) {
        // With no context nothing is tracked.
        context ?: return

        val tags = mutableListOf<String>()
        // Only tags whose idTag is non-null and non-empty are kept. For example, ids "a", "" and
        // null give ["a"], so orEmpty never actually supplies a blank.
        cmsItem.tags
            ?.filter { it.idTag.takeUnless { it.isNullOrEmpty() } != null }
            ?.forEach { tag -> tags.add(tag.idTag.orEmpty()) }

        trackWelredorPageView(
            context = context,
            subsections = subsections,
            newsId = cmsItem.id,
            title = cmsItem.titulo,
            link = cmsItem.link,
            tags = tags,
            iabTaxonomies = iabTaxonomies
        )
    }

    fun trackWelredorPageView(
        context: Context?,
        subsections: Array<String>,
        newsId: String?,
        title: String?,
        link: String?,
        tags: List<String> = mutableListOf(),
        iabTaxonomies: List<String>? = null
    ) {
        // These defaults stay in place for logged-out users, and getUserProperties then reduces
        // them to a user group holding only an empty UEHID.
        var userAge = 0
        var userGender = ""
        var userHID = ""
        val usuarioLogado: Boolean = UERegistroManager.getInstance().isUsuarioLogado(context)
        if (usuarioLogado) {
            val edadLogin: String = UERegistroManager.getInstance().getEdadLogin(context)
            // For example, "34" becomes 34, while "" or "abc" becomes 0, which later leaves AGE
            // out of the user group.
            userAge = if (!TextUtils.isEmpty(edadLogin)) {
                try {
                    Integer.parseInt(edadLogin)
                } catch (nfe: NumberFormatException) {
                    0
                }
            } else {
                0
            }
            userGender = UERegistroManager.getInstance().getDatoPersonalUsuario(context, "sexo")
            userHID = UERegistroManager.getInstance().getDatoPersonalUsuario(context, "hid")
        }
        if (context == null) return
        // Returns without tracking when no client can be created, for example when consent or
        // config is missing.
        if (getWelredor(context) == null) return

        val userType =
            if (UERegistroManager.getInstance().isUsuarioLogado(context)) TYPE_SIGNED else TYPE_FREE

        // When link is null, the page URI falls back to the site root, which is also passed as the
        // second URI.
        val pageView: PageTracker? = getWelredor(context)?.trackPage(
            EventProperties.from(
                getContentProperties(subsections),
                getArticleProperties(newsId, tags, iabTaxonomies),
                getUserProperties(userAge, userGender, userHID, userType)
            ),
            title,
            Uri.parse(link ?: "https://www.marca.com/"),
            Uri.parse("https://www.marca.com/")
        )
        mPageTracker = pageView
    }

    private fun getArticleProperties(
        newsIdValue: String?,
        tags: List<String>,
        iabTaxonomies: List<String>?
    ): Pair<String, Any> {
        // A null news id is sent as an empty string.
        val newsId: String = newsIdValue ?: ""
        // IAB_TAX is added only when the list is non-null and non-empty. The article TYPE is
        // always FREE whatever the login state, unlike the user TYPE.
        return if (iabTaxonomies.isNullOrEmpty()) ARTICLE to EventProperties.from(
            NEWSID to newsId,
            KEYWORDS to tags,
            TYPE to TYPE_FREE
        ) else ARTICLE to EventProperties.from(
            NEWSID to newsId,
            KEYWORDS to tags,
            TYPE to TYPE_FREE,
            IAB_TAX to iabTaxonomies,
        )
    }

    /**
     * Leaves the SDK client open; only the last page tracker is closed.
     */
    fun closeTracker() {
        mPageTracker?.close()
    }

    /**
     * This differs from closeTracker because it releases the whole SDK. Clearing the field lets a
     * later getWelredor create a new instance if the conditions still hold.
     */
    fun close() {
        welredor?.close()
        welredor = null
    }

    /**
     * Stores the given client. initWelredor calls this only while the field is null.
     */
    fun init(perm: Welredor) {
        welredor = perm
    }

    /**
     * For example, ["a","b"] gives domain, section "a" and subsection1 "b"; ["a"] gives domain and
     * section; an empty array gives domain only. Elements after index 1 are ignored.
     */
    private fun getContentProperties(subsections: Array<String>): Pair<String, Any> {
        return when {
            subsections.isNotEmpty() && subsections[0] != null -> {
                if (subsections.size == 1 || subsections[1] == null) {
                    CONTENT to EventProperties.from(
                        DOMAIN to DOMAIN_URL,
                        SECTION to subsections[0],
                    )
                } else {
                    CONTENT to EventProperties.from(
                        DOMAIN to DOMAIN_URL,
                        SECTION to subsections[0],
                        SUBSECTION1 to subsections[1],
                    )
                }
            }
            else -> CONTENT to EventProperties.from(DOMAIN to DOMAIN_URL)
        }
    }

    /**
     * Age counts only when above 0 and gender only when non-empty. With age 0, gender "" and hid
     * "h", the result is {UEHID: "h"} and the type is dropped too.
     */
    private fun getUserProperties(
        age: Int,
        gender: String,
        hid: String,
        userType: String
    ): Pair<String, Any> {
        return when {
            age > 0 && gender.isNotEmpty() -> USER to EventProperties.from(
                AGE to age,
                GENDER to gender,
                UEHID to hid,
                TYPE to userType
            )
            gender.isNotEmpty() -> USER to EventProperties.from(
                GENDER to gender,
                UEHID to hid,
                TYPE to userType
            )
            age > 0 -> USER to EventProperties.from(
                AGE to age,
                UEHID to hid,
                TYPE to userType
            )
            else -> USER to EventProperties.from(UEHID to hid)

        }

    }

    fun createWelredor(
        context: Context,
        workspaceId: String?,
        apiKey: String?,
        identity: String
    ): Welredor {
        // The internal alias is always present. Logged-in users also get an MD5 of their email and
        // their nil login as extra aliases.
        val aliases = mutableListOf(Alias.create("internal", identity))
        if (UERegistroManager.getInstance().isUsuarioLogado(context)) {
            val email: String? =
                UERegistroManager.getInstance().getDatoPersonalUsuario(context, "email")
            val nil: String = UERegistroManager.getInstance().getNilLogin(context)
            val emailMD5 = Utils.md5(email)
            aliases.add(Alias.create("email_md5", emailMD5))
            aliases.add(Alias.create("nil", nil))
        }
        // UUID.fromString throws IllegalArgumentException when the project id or key is not in
        // UUID form. The non-empty check in initWelredor does not guard against that.
        return Welredor(
            context,
            UUID.fromString(workspaceId),
            UUID.fromString(apiKey),
            listOf(AaidAliasProvider(context)),
            identity,
            aliases
        )
    }

    /**
     * Uses the stored device id, or the MD5 of the app's unique UUID when that id is empty.
     */
    private fun getWelredorId(): String {
        var uuid: String = UEApplication.getInstance().deviceId_2
        if (TextUtils.isEmpty(uuid)) {
            uuid = Utils.md5(UEApplication.getInstance().uniqueUUID)
        }
        return uuid
    }

    fun initWelredor(context: Context) {
        // Si Welredor no está inicializado y se aceptan ambos consentimientos, lo creamos
        if (welredor == null &&
            UEApplication.getInstance().isConsent("361") &&
            UEApplication.getInstance().isConsent("360") &&
            BuildConfig.OT_PROVIDER != "google_claro"
        ) {
            // If the master is not initialized or has no config, the field stays null and the next
            // getWelredor call retries.
            if (UEMaster.isInitialized() && UEMaster.getMaster(context).getmConfig() != null) {
                val ueWelredorConfig = UEMaster.getMaster(context).getmConfig().ueWelredorConfig
                if (ueWelredorConfig != null) {
                    if (!TextUtils.isEmpty(ueWelredorConfig.apiKey) && !TextUtils.isEmpty(
                            ueWelredorConfig.projectId
                        )
                    ) {
                        init(
                            createWelredor(
                                context,
                                ueWelredorConfig.projectId,
                                ueWelredorConfig.apiKey,
                                getWelredorId(),
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Creates the client on first use when the conditions allow it, otherwise returns null.
     */
    fun getWelredor(context: Context): Welredor? {
        if (welredor == null) {
            initWelredor(context)
        }
        return welredor
    }

    /**
     * The holder object is initialized on first access, so the tracker is built only when instance
     * is first read.
     */
    private object HOLDER {
        val INSTANCE: WelredorTracker = WelredorTracker()
    }

    companion object {
        const val DOMAIN_URL = "www.marca.com"

        const val ARTICLE = "article"
        const val CONTENT = "content"
        const val USER = "user"
        const val NEWSID = "newsid"
        const val KEYWORDS = "keywords"
        const val IAB_TAX = "iab_taxonomy"
        const val DOMAIN = "domain"
        const val SECTION = "section"
        const val SUBSECTION1 = "subsection1"
        const val TYPE = "type"
        const val TYPE_FREE = "FREE"
        const val TYPE_SIGNED = "SIGNED"
        const val GENDER = "gender"
        const val AGE = "age"
        const val UEHID = "UEHID"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads all get the same
         * tracker.
         */
        val instance: WelredorTracker by lazy { HOLDER.INSTANCE }
    }
}
