/*
 * Binds an Interpreter as a Function2 that turns a QJson parameter into an FSMIdentifier through
 * its toFSMIdentifier method, using the lookups it is given.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.FSMIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

class FSMIdentifierConverter(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        Interpreter::class.java,
        "toFSMIdentifier",
        "toFSMIdentifier(Lcom/welredor/queryengine/interpreter/Interpreter\$Lookups;Lcom/welredor/queryengine/interpreter/QJson;)Lcom/welredor/queryengine/queries/FSMIdentifier;",
        0
    ),
    Function2<Interpreter.Lookups, QJson, FSMIdentifier> {
    override fun invoke(lookups: Interpreter.Lookups, param: QJson): FSMIdentifier {
        // A receiver that is not an Interpreter fails with ClassCastException here, on first use.
        return (receiver as Interpreter).`toFSMIdentifier`(lookups, param)
    }
}
