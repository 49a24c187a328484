/*
 * Builds one Retrofit instance on first use and hands out the three service interfaces created
 * from it. Its OkHttp client passes every outgoing request through UEMaster's domain replacement
 * before it is sent, and Retrofit posts callbacks to the main looper. Responses are parsed from
 * JSON with Gson, except the analytics call, which keeps the raw body.
 */
package com.telnoto.marca.data.services

import com.telnoto.marca.datatypes.ClassificationDTO
import com.telnoto.marca.datatypes.PendularObject
import com.telnoto.marca.datatypes.ResultsCompetitionEventDTO
import com.telnoto.marca.datatypes.ResultsTeamDTO
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The sports data API (standings, results) and the stories analytics endpoint. Every call takes
 * its full URL, rewritten with the master's domain replacements like the app's other requests.
 */
object ApiUtils {

    private const val BASE_URL = "http://localhost/"

    /**
     * by lazy builds the client and Retrofit once, on the first service request, and Kotlin's
     * default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val fixed = UEMaster.fixURLWithReplacementDomains(request.url.toString())
                // A null or empty result sends the request unchanged; otherwise only its URL is
                // replaced, keeping method, headers and body.
                chain.proceed(if (fixed.isNullOrEmpty()) request else request.newBuilder().url(fixed).build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            // The screens touch their views in the callbacks: they are delivered on the main thread
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }

    @JvmStatic
    fun getClassificationService(): ClassificationService? = retrofit.create(ClassificationService::class.java)

    @JvmStatic
    fun getResultService(): ResultService? = retrofit.create(ResultService::class.java)

    @JvmStatic
    fun getSslAnalyticsService(): SslAnalyticsService? = retrofit.create(SslAnalyticsService::class.java)
}

interface ClassificationService {
    @GET
    fun getClassification(@Url url: String?): Call<ClassificationDTO>
}

interface ResultService {
    @GET
    fun getResultsTeamMatches(@Url url: String): Call<ResultsTeamDTO>

    @GET
    fun getResultCompetitionEvents(@Url url: String): Call<ResultsCompetitionEventDTO>
}

interface SslAnalyticsService {
    /**
     * Headers come from the caller's map on each request, and the body is serialized with Gson.
     */
    @POST
    fun sendPendularEvent(@HeaderMap headers: Map<String, String>, @Url url: String, @Body body: PendularObject): Call<ResponseBody>
}
