/*
 * Supplies the fixed header followed by a colon, so "net" gives "net:".
 */
package com.welredor.android.common

internal class LogHeaderLambda(private val header: String) : () -> String {
    override fun invoke(): String {
        return "$header:"
    }
}
