/*
 * Records error reports in a local database, subject to a rolling quota. Each report call gathers
 * the user id, the SDK configuration and a short header taken from the current script. It then
 * counts recent stored errors, writes a new entry if the count is under the quota limit, and drops
 * entries older than the quota window. The work runs as a fire-and-forget Rx chain whose failures
 * are only logged.
 */
package com.welredor.android.errorreporting

import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.UserAgentProvider
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.errorreporting.db.ErrorDao
import com.welredor.android.errorreporting.db.model.ErrorEntity
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.logging.Logger
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.text.RegexOption.DOT_MATCHES_ALL
import retrofit2.HttpException

internal class ErrorReporterImpl(
    private val configProvider: ConfigProvider,
    private val scriptProvider: ScriptProvider,
    private val dao: ErrorDao,
    private val userIdProvider: UserIdProvider,
    private val userAgentProvider: UserAgentProvider,
    private val manufacturer: String,
    private val osVersion: String,
    private val appId: String,
    private val appVersion: String,
    private val logger: Logger,
    private val currentTimeFunc: () -> Long
) : ErrorReporter {

    /**
     * True only while a report call is running synchronously, so a nested report on the same
     * thread, which the reentrant lock lets through, can be detected.
     */
    private val reportingError = AtomicBoolean()

    @Synchronized
    override fun report(message: String, throwable: Throwable?) {
        // HTTP errors are not reported
        if (throwable is HttpException) {
            return
        }
        // A call made while the flag is set, for example one triggered from inside this method, is
        // dropped with a log line instead of recursing.
        if (reportingError.get()) {
            logger.e(IllegalStateException("Loop detected"), { "Error reporting loop detected" })
            return
        }
        try {
            reportingError.set(true)
            // Each source contributes only its first value. A failing user id or configuration
            // source fails the whole chain, but a failing script source yields an empty header.
            Singles.zip(
                userIdProvider.userIdObservable().firstOrError(),
                configProvider.configuration.firstOrError(),
                scriptProvider.script.firstOrError().map(::scriptHeader).onErrorReturn(::emptyScript)
            ).flatMapCompletable { (userId, sdkConfig, script) ->
                val beforeTime = Date(currentTimeFunc() - (sdkConfig.errorQuotaPeriodInSeconds * 1000L))
                // Example: a period of 3600 seconds at current time T gives a cutoff of T minus
                // 3,600,000 ms. With a limit of 50, the new error is stored only when the count
                // for that cutoff is below 50.
                dao.countErrors(beforeTime).firstOrError().doOnSuccess { count ->
                    if (count < sdkConfig.errorQuotaLimit) {
                        dao.reportError(
                            ErrorEntity(
                                timestamp = Date(currentTimeFunc()),
                                exported = false,
                                message = message.take(MAX_SIZE),
                                stackTrace = throwable?.stackTraceToString(),
                                sdkVersion = "Android SDK v1.6.0 (38)",
                                userId = userId,
                                userAgent = userAgentProvider.getUserAgent(),
                                app = "$appId ($appVersion)",
                                device = "$manufacturer ($osVersion)",
                                script = script
                            )
                        )
                    }

                    // Delete old errors
                    dao.dropErrors(beforeTime)
                }.ignoreElement()
            }.subscribeBy(
                onError = {
                    logger.e(it) { "Error reporting error" }
                },
                onComplete = {
                }
            )
        } catch (t: Throwable) {
            logger.e(t) { "Error reporting error" }
        } finally {
            // Cleared once the chain has been subscribed, or once setup has thrown, so later
            // reports are not blocked.
            reportingError.set(false)
        }
    }

    /**
     * Prints the full trace, including causes, into an in-memory buffer and returns it as text.
     */
    private fun Throwable.stackTraceToString(): String {
        val outputStream = ByteArrayOutputStream()
        printStackTrace(PrintStream(outputStream))
        return outputStream.toString("UTF-8")
    }

    companion object {

        private const val MAX_SIZE = 10 * 1024 // 10k character limit

        const val MAX_EXTRACTED_HEADER_SIZE = 100

        /**
         * Matches a script that begins with a header comment and captures its text;
         * DOT_MATCHES_ALL lets the rest of the script span newlines.
         */
        private val SCRIPT_HEADER_REGEX = Regex("""/\*\! (.*) \*/.*""", DOT_MATCHES_ALL)

        private fun scriptHeader(script: String): String {
            return SCRIPT_HEADER_REGEX.matchEntire(script).toOption().map { matchResult ->
                matchResult.groupValues[1].take(MAX_EXTRACTED_HEADER_SIZE)
            }.getOrElse { "" }
        }

        /**
         * Passed to onErrorReturn so that a failure to load the script still lets the report be
         * written.
         */
        private fun emptyScript(it: Throwable) = ""
    }
}
