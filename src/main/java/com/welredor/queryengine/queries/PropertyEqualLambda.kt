/*
 * Checks whether the property at propertyPath equals a JSON primitive literal, converting the
 * property through predicates into the literal's kind before comparing.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.interpreter.QJson

@Suppress("UNCHECKED_CAST")
internal class PropertyEqualLambda<P>(
    private val propertyPath: List<String>,
    private val n: QJson.QJsonPrimitive,
    private val predicates: Predicates<P>,
) : (PropertyObject) -> Boolean {
    override fun invoke(e: PropertyObject): Boolean {
        val property = e.getProperty_(propertyPath)
        // A QLong is widened to Double, so QLong 2 matches a property read as 2.0; QNull checks
        // the raw property for null with no conversion, and any other primitive kind throws
        // IllegalArgumentException.
        return when (n) {
            is QJson.QJsonPrimitive.QString -> predicates.asString(property as P) == n.value
            is QJson.QJsonPrimitive.QDouble -> predicates.asNumber(property as P) == n.value
            is QJson.QJsonPrimitive.QLong -> predicates.asNumber(property as P) == n.value.toDouble()
            is QJson.QJsonPrimitive.QBoolean -> predicates.asBoolean(property as P) == n.value
            is QJson.QJsonPrimitive.QNull -> property == null
            else -> throw IllegalArgumentException("invalid property type when comparing properties [$n]")
        }
    }
}
