package com.welredor.queryengine.interpreter

/**
 * Returns the QJson argument unchanged and ignores the lookups.
 */
internal object QJsonPassThrough : Function2<Interpreter.Lookups, QJson, Any> {
    override fun invoke(lookups: Interpreter.Lookups, param: QJson): Any = param
}
