/*
 * Binds an Interpreter as a Function2 that turns a QJson parameter into a LiteralIdentifier
 * through its toLiteralIdentifier method, using the lookups it is given.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.LiteralIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

class LiteralIdentifierConverter(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        Interpreter::class.java,
        "toLiteralIdentifier",
        "toLiteralIdentifier-7umCuhc(Lcom/welredor/queryengine/interpreter/Interpreter\$Lookups;Lcom/welredor/queryengine/interpreter/QJson;)Ljava/lang/String;",
        0
    ),
    Function2<Interpreter.Lookups, QJson, LiteralIdentifier> {
    override fun invoke(lookups: Interpreter.Lookups, param: QJson): LiteralIdentifier {
        // A receiver that is not an Interpreter fails with ClassCastException here, on first use.
        return (receiver as Interpreter).toLiteralIdentifier(lookups, param)
    }
}
