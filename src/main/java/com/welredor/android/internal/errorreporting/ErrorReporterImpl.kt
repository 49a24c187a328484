/*
 * Builds an error record from a message and optional throwable, adds app, device, user and script
 * details, and hands it to the ErrorRecorder off the caller's thread. report first claims a single
 * in-flight slot through an atomic flag and stamps the time on the calling thread. It then
 * launches a coroutine on the given dispatcher that reads the script version, builds the entity,
 * records it and logs the outcome. The flag is released in a finally block, so calls made while a
 * report runs are dropped rather than queued.
 */
package com.welredor.android.internal.errorreporting

import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.context.PlatformProvider
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.internal.errorreporting.db.model.HostApp
import com.welredor.android.logging.Logger
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrElse
import kotlinx.coroutines.withTimeout

/**
 * currentTimeFunc must return epoch milliseconds, since its value is passed straight to Date.
 */
internal class ErrorReporterImpl(
    private val errorRecorder: ErrorRecorder,
    private val userIdProvider: UserIdProvider,
    private val scriptProvider: ScriptProvider,
    private val platformProvider: PlatformProvider,
    private val appId: String?,
    private val appVersion: String?,
    private val manufacturer: String?,
    private val osVersion: String?,
    private val logger: Logger,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val currentTimeFunc: () -> Long
) : ErrorReporter {

    // Guards against reporting again while a report is still in progress
    private val isReporting = AtomicBoolean(false)

    override fun report(message: String, throwable: Throwable?) {
        // Only the call that flips the flag from false to true continues; any call made while a
        // report is still running returns at once, and its error is lost.
        if (!isReporting.compareAndSet(false, true)) return

        // The timestamp is taken before the launch, so it reflects when report was called rather
        // than when the coroutine runs.
        val occurredOn = Date(currentTimeFunc())

        coroutineScope.launch(dispatcher) {
            try {
                // Falls back to the failure's class name when the script version can't be read in time
                val jsVersion = try {
                    // Past five seconds withTimeout throws, and the catch below turns that into an
                    // "Error: ..." string naming the timeout exception's class.
                    withTimeout(5_000L) {
                        val script = scriptProvider.script
                            .onErrorReturn { "Error: ${it::class.qualifiedName}" }
                            .awaitFirstOrElse { "Script unavailable" }

                        // If the whole script matches, the first capture group is kept; otherwise
                        // the raw text is kept, and either result is cut to 100 characters.
                        SCRIPT_HEADER_REGEX
                            .matchEntire(script)
                            .toOption()
                            .map { it.groupValues[1] }
                            .getOrElse { script }
                            .take(100)
                    }
                } catch (e: Throwable) {
                    "Error: ${e::class.qualifiedName}"
                }

                // Missing device fields get placeholders; for example, a null manufacturer with
                // osVersion "13" yields "Manufacturer unavailable (13)".
                errorRecorder.recordError(
                    error = ErrorEntity(
                        platform = platformProvider.platform,
                        sdkVersion = "v1.6.0 (38)",
                        engineVersion = null,
                        jsVersion = jsVersion,
                        occurredOn = occurredOn,
                        userId = userIdProvider.userId(),
                        message = message.take(10_240),
                        errorType = throwable?.stackTraceToString(),
                        additionalDetails = null,
                        application = HostApp(appId, appVersion),
                        environment = "${manufacturer ?: "Manufacturer unavailable"} " +
                            "(${osVersion ?: "OS version unavailable"})"
                    )
                ).fold(
                    { error ->
                        when (error) {
                            is ErrorRecorder.RecordErrorFailure.Other -> {
                                // The reported throwable, not the recorder's failure, is passed as
                                // the log cause.
                                logger.e(throwable) { "Could not add error to table: ${error.e}" }
                            }
                            ErrorRecorder.RecordErrorFailure.ErrorQuotaReached -> {
                                logger.e(throwable) { "Error quota reached" }
                            }
                        }
                    },
                    {
                        logger.d { "Error recorded" }
                    }
                )
            } catch (t: Throwable) {
                // Catches failures from building or recording the entity so they are logged
                // instead of escaping the coroutine.
                logger.e(throwable) { "Could not report error due to: $t" }
            } finally {
                // Clearing the flag here covers success, recorder failure and exceptions alike, so
                // later reports can proceed.
                isReporting.set(false)
            }
        }
    }
}
