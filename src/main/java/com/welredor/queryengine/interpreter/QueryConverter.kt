/*
 * Binds an Interpreter as a Function2 that converts a QJson query through its toQuery method. The
 * result is typed Any.
 */
package com.welredor.queryengine.interpreter

import kotlin.jvm.internal.FunctionReferenceImpl

class QueryConverter(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        Interpreter::class.java,
        "toQuery",
        "toQuery(Lcom/welredor/queryengine/interpreter/Interpreter\$Lookups;Lcom/welredor/queryengine/interpreter/QJson;)Ljava/lang/Object;",
        0
    ),
    Function2<Interpreter.Lookups, QJson, Any> {
    override fun invoke(lookups: Interpreter.Lookups, query: QJson): Any {
        // The receiver is cast on each call, so a wrong receiver type shows up only here.
        return (receiver as Interpreter).`toQuery`(lookups, query)
    }
}
