/*
 * Binds an Interpreter as a Function2 that turns a QJson parameter into a PropertyIdentifier
 * through its toPropertyIdentifier method, using the lookups it is given.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.PropertyIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

class PropertyIdentifierConverter(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        Interpreter::class.java,
        "toPropertyIdentifier",
        "toPropertyIdentifier-3c-iC3g(Lcom/welredor/queryengine/interpreter/Interpreter\$Lookups;Lcom/welredor/queryengine/interpreter/QJson;)Ljava/util/List;",
        0
    ),
    Function2<Interpreter.Lookups, QJson, PropertyIdentifier> {
    override fun invoke(lookups: Interpreter.Lookups, param: QJson): PropertyIdentifier {
        // A receiver that is not an Interpreter fails with ClassCastException here, on first use.
        return (receiver as Interpreter).toPropertyIdentifier(lookups, param)
    }
}
