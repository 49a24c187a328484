/*
 * Wraps a Predicates instance as a Function4 bound to its anyPredicate method. The owner, name and
 * signature handed to FunctionReferenceImpl describe that target for reflection and for comparing
 * references.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

private class AnyPredicateReference(receiver: Any) :
    FunctionReferenceImpl(
        4,
        receiver,
        Predicates::class.java,
        "anyPredicate",
        "anyPredicate-fk7ApOA(Ljava/lang/String;Ljava/util/List;Ljava/util/List;Lkotlin/jvm/functions/Function2;)Lkotlin/jvm/functions/Function1;",
        0
    ),
    Function4<String, PropertyIdentifier, List<Any?>, Function2<Any?, Any?, Any?>, Function1<Any?, Any?>> {
    override fun invoke(
        functionRef: String,
        propertyIdentifier: PropertyIdentifier,
        functionParams: List<Any?>,
        predicateCreator: Function2<Any?, Any?, Any?>
    ): Function1<Any?, Any?> {
        // The receiver is cast only here, so a receiver that is not a Predicates fails with
        // ClassCastException on the first call, not at construction.
        return (receiver as Predicates).anyPredicate(functionRef, propertyIdentifier, functionParams, predicateCreator)
    }
}
