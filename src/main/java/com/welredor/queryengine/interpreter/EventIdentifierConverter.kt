/*
 * Binds an Interpreter as a Function2 that turns a QJson parameter into an EventIdentifier through
 * its toEventIdentifier method, using the lookups it is given.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.EventIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

class EventIdentifierConverter(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        Interpreter::class.java,
        "toEventIdentifier",
        "toEventIdentifier-HPlsBMM(Lcom/welredor/queryengine/interpreter/Interpreter\$Lookups;Lcom/welredor/queryengine/interpreter/QJson;)Ljava/lang/String;",
        0
    ),
    Function2<Interpreter.Lookups, QJson, EventIdentifier> {
    override fun invoke(lookups: Interpreter.Lookups, param: QJson): EventIdentifier {
        // A receiver that is not an Interpreter fails with ClassCastException here, on first use.
        return (receiver as Interpreter).toEventIdentifier(lookups, param)
    }
}
