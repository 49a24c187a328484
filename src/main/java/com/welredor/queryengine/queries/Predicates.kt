/*
 * Builds predicate and aggregation closures over values of a generic property type P, using the
 * PropertyType given to the constructor to turn values into numbers, strings, booleans, times,
 * property objects or arrays. Each factory method takes query operands such as QJson primitives,
 * literals, property paths or numbers and returns a lambda that the caller later applies to each
 * value or event. Path-based variants first look up a nested property with getProperty or
 * getProperty_, and most of them yield false when the object, the property or the converted value
 * is absent. andList, orList and not compose these closures, and the array helpers walk elements
 * lazily through getArrayElement. The only instance state is prop and the fixed time path.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.QJson

/**
 * Every returned closure captures this instance, so all of its type conversions go through prop.
 */
class Predicates<P>(internal val prop: PropertyType<P>) {
    /**
     * The default path that the time predicates without an explicit path read the event time from.
     */
    private val timePath = listOf("time")

    /**
     * Negation of the identity on booleans, so it maps true to false and false to true.
     */
    val notBooleanId: (Boolean) -> Boolean = not(id<Boolean>())

    /**
     * A value that is already a Kotlin Number is widened to Double directly and skips prop.
     * Anything else is converted by prop.asNumber, and null stays null. For example, an Int 3
     * becomes 3.0.
     */
    internal fun asNumber(value: P?) = when (value) {
        is Number -> value.toDouble()
        else -> value?.let { prop.asNumber(it) }
    }

    internal fun asString(value: P?) = value?.let { prop.asString(it) }

    private fun asTime(value: P?) = value?.let { prop.asTime(it) }

    internal fun asBoolean(value: P?) = value?.let { prop.asBoolean(it) }

    /**
     * Event and PropertyObject instances are cast without calling prop. Only other values go to
     * prop.asPropertyObject, which may return null for values that are not objects.
     */
    internal fun asPropertyObject(value: P): PropertyObject<P>? = when (value) {
        is Event<*> -> @Suppress("UNCHECKED_CAST") (value as PropertyObject<P>)
        is PropertyObject<*> -> @Suppress("UNCHECKED_CAST") (value as PropertyObject<P>)
        else -> prop.asPropertyObject(value)
    }

    /**
     * A lazy view of an array property. Each iterator() call starts its own index at 0, so the
     * view can be walked more than once, and each next() fetches one element by index through
     * prop.
     */
    private fun iterable(property: P, length: Int) = object : Iterable<P> {
        override fun iterator() = object : Iterator<P> {
            private var index = 0

            override fun hasNext() = index < length

            override fun next() = prop.getArrayElement(property, index++)
        }
    }

    /**
     * Returns null for a null value or when arrayLength gives null. Callers turn that null into
     * "no match", a count of 0 or the initial value of a fold.
     */
    internal fun asIterable(value: P?): Iterable<P>? =
        if (value == null) null else prop.run { arrayLength(value) }?.let { i ->
            iterable(value, i)
        }


    fun <T> id(): (T) -> T = { it }

    /**
     * Used as the default element filter of the array helpers, so by default every element is
     * included.
     */
    fun <T> always(): (T) -> Boolean = { true }

    /**
     * A single loop serves both orList (shortCircuit true) and andList (shortCircuit false).
     * Predicates run in list order, and the ones after the deciding predicate are never called.
     * For an empty list, orList yields false and andList yields true.
     */
    private fun <T> boolLoop(fs: List<(T) -> Boolean>, shortCircuit: Boolean): (T) -> Boolean {
        // Returns shortCircuit as soon as one predicate yields it, otherwise its negation.
        fun run(o: T): Boolean {
            for (function: (T) -> Boolean in fs) {
                if (function(o) == shortCircuit) {
                    return shortCircuit
                }
            }
            return !shortCircuit
        }
        return { o -> run(o) }
    }

    fun <T> orList(fs: List<(T) -> Boolean>): (T) -> Boolean = boolLoop(fs, true)

    fun <T> andList(fs: List<(T) -> Boolean>): (T) -> Boolean = boolLoop(fs, false)

    fun <T> not(f: (T) -> Boolean): (T) -> Boolean = { t -> !f(t) }

    /**
     * The comparison is chosen once, from the kind of operand, when the predicate is built.
     * Numbers are compared after conversion to Double. A QNull operand matches only a value that
     * is itself null, not a value that prop fails to convert.
     */
    fun isEqual(n: QJson.QJsonPrimitive): (P) -> Boolean = when (n) {
        is QJson.QJsonPrimitive.QString -> { value -> asString(value) == n.value }
        is QJson.QJsonPrimitive.QDouble -> { value -> asNumber(value) == n.value }
        is QJson.QJsonPrimitive.QLong -> { value -> asNumber(value) == n.value }
        is QJson.QJsonPrimitive.QBoolean -> { value -> asBoolean(value) == n.value }
        is QJson.QJsonPrimitive.QNull -> { value -> value == null }
    }

    fun isNotEqual(n: QJson.QJsonPrimitive) = not(isEqual(n))

    /**
     * A missing or non-numeric value becomes NaN, and every ordering comparison with NaN is false.
     * So for null, NaN > 5.0 is false, and such values fail all four ordering predicates.
     */
    fun isGreater(n: Double) = { value: P ->
        (asNumber(value) ?: Double.NaN) > n
    }

    fun isGreaterEqual(n: Double) = { value: P ->
        (asNumber(value) ?: Double.NaN) >= n
    }

    fun isLess(n: Double) = { value: P ->
        (asNumber(value) ?: Double.NaN) < n
    }

    fun isLessEqual(n: Double) = { value: P ->
        (asNumber(value) ?: Double.NaN) <= n
    }

    /**
     * A value that asString turns into null never equals r, so the not-equal variant below returns
     * true for it.
     */
    fun isEqualLitRef(r: String) = { value: P ->
        asString(value) == r
    }

    fun isNotEqualLitRef(r: String) = { value: P ->
        asString(value) != r
    }

    /**
     * predicateCreator builds a new predicate for every operand on every evaluation. A missing
     * property gives false. With an empty vs, an existing property gives true, because all() of an
     * empty list is true.
     */
    fun allPredicates(
        functionRef: String,
        ps: List<String>,
        vs: List<QJson>,
        predicateCreator: (String, List<QJson>) -> (P) -> Boolean
    ): (PropertyObject<P>) -> Boolean = { po ->
        val property = po.getProperty(ps)
        property != null && vs.all { v -> predicateCreator(functionRef, listOf(v))(property) }
    }


    /**
     * Returns true when at least one operand matches. A missing property or an empty vs gives
     * false.
     */
    fun anyPredicate(
        functionRef: String,
        ps: List<String>,
        vs: List<QJson>,
        predicateCreator: (String, List<QJson>) -> (P) -> Boolean
    ): (PropertyObject<P>) -> Boolean = { po ->
        val property = po.getProperty(ps)
        property != null && vs.any { v -> predicateCreator(functionRef, listOf(v))(property) }
    }

    /**
     * The operand kind is checked inside the lambda, so a null n throws IllegalArgumentException
     * only when the predicate is applied, not when it is built. A missing object or path leaves v
     * null, which matches only a QNull operand.
     */
    fun propertyEqual_1ah8FJ8(propertyPath: List<String>, n: QJson.QJsonPrimitive?) = { po: P ->
        val v = asPropertyObject(po)?.getProperty(propertyPath)
        when (n) {
            is QJson.QJsonPrimitive.QString -> asString(v) == n.value
            is QJson.QJsonPrimitive.QDouble -> asNumber(v) == n.value
            is QJson.QJsonPrimitive.QLong -> asNumber(v) == n.value
            is QJson.QJsonPrimitive.QBoolean -> asBoolean(v) == n.value
            is QJson.QJsonPrimitive.QNull -> v == null
            else -> throw IllegalArgumentException(
                "invalid property type when comparing properties [$n]"
            )
        }
    }

    /**
     * Because it negates the equality, a missing property counts as not equal to any non-null
     * operand.
     */
    fun propertyNotEqual_1ah8FJ8(propertyPath: List<String>, n: QJson.QJsonPrimitive?) =
        not(propertyEqual_1ah8FJ8(propertyPath, n))

    /**
     * block runs only on a non-null property. A value that is not an object, or a missing path,
     * yields false without calling block.
     */
    private fun evaluatePropertyPredicate(
        propertyPath: List<String>,
        block: (P) -> Boolean
    ): (P) -> Boolean = { po: P ->
        asPropertyObject(po)?.getProperty(propertyPath)?.let(block) ?: false
    }

    /**
     * Both the property and its numeric form must be present, or the result is false. For
     * propertyGreater_ with n = 3 and a property of 5, it computes 5.0 > 3.0, which is true.
     */
    private fun evaluatePropertyNumberPredicate_MapOa_M(
        propertyPath: List<String>,
        n: Number,
        block: (Double, Double) -> Boolean
    ): (P) -> Boolean = { po: P ->
        asPropertyObject(po)?.getProperty(propertyPath)?.let { property ->
            asNumber(property)?.let { v -> block(v, n.toDouble()) }
        } ?: false
    }

    fun propertyGreater_1ah8FJ8(
        propertyPath: List<String>,
        n: Number
    ): (P) -> Boolean =
        evaluatePropertyNumberPredicate_MapOa_M(
            propertyPath,
            n,
            { a, b -> a > b }
        )

    fun propertyGreaterEqual_1ah8FJ8(
        propertyPath: List<String>,
        n: Number
    ): (P) -> Boolean =
        evaluatePropertyNumberPredicate_MapOa_M(
            propertyPath,
            n,
            { a, b -> a >= b }
        )

    fun propertyLess_1ah8FJ8(
        propertyPath: List<String>,
        n: Number
    ): (P) -> Boolean =
        evaluatePropertyNumberPredicate_MapOa_M(
            propertyPath,
            n,
            { a, b -> a < b }
        )

    fun propertyLessEqual_1ah8FJ8(
        propertyPath: List<String>,
        n: Number
    ): (P) -> Boolean =
        evaluatePropertyNumberPredicate_MapOa_M(
            propertyPath,
            n,
            { a, b -> a <= b }
        )

    /**
     * The search ignores case, so a property "Hello" contains "ELL".
     */
    fun propertySubString_v8N2nxk(
        propertyPath: List<String>,
        sub: String
    ): (P) -> Boolean = evaluatePropertyPredicate(propertyPath) { po ->
        asString(po)
            ?.contains(sub, ignoreCase = true) ?: false
    }

    fun propertyEqualLitRef_v8N2nxk(
        propertyPath: List<String>,
        r: String
    ): (P) -> Boolean = evaluatePropertyPredicate(propertyPath) { po ->
        asString(po) == r
    }

    /**
     * A missing property gives false here, because evaluatePropertyPredicate short-circuits it.
     * The __ variant of the same test gives true in that case.
     */
    fun propertyNotEqualLitRef_v8N2nxk(
        propertyPath: List<String>,
        r: String
    ): (P) -> Boolean = evaluatePropertyPredicate(propertyPath) { po ->
        asString(po) != r
    }


    /**
     * These __ variants take a PropertyObject directly and read the value with getProperty_. The
     * comparison rules are the same as in propertyEqual_1ah8FJ8, including the throw on a null n
     * at evaluation time.
     */
    fun propertyEqual__1ah8FJ8(
        propertyPath: List<String>,
        n: QJson.QJsonPrimitive?
    ): (PropertyObject<P>) -> Boolean = { po ->
        val v = po.getProperty_(propertyPath)
        when (n) {
            is QJson.QJsonPrimitive.QString -> asString(v) == n.value
            is QJson.QJsonPrimitive.QDouble -> asNumber(v) == n.value
            is QJson.QJsonPrimitive.QLong -> asNumber(v) == n.value
            is QJson.QJsonPrimitive.QBoolean -> asBoolean(v) == n.value
            is QJson.QJsonPrimitive.QNull -> v == null
            else -> throw IllegalArgumentException(
                "invalid property type when comparing properties [$n]"
            )
        }
    }

    fun propertyNotEqual__1ah8FJ8(propertyPath: List<String>, n: QJson.QJsonPrimitive?) =
        not(propertyEqual__1ah8FJ8(propertyPath, n))

    /**
     * The result is false when the property is missing or not numeric. n is widened to Double on
     * each call.
     */
    private fun evaluatePropertyNumberPredicate__MapOa_M(
        propertyPath: List<String>,
        n: Number,
        block: (Double, Double) -> Boolean
    ): (PropertyObject<P>) -> Boolean = { po ->
        asNumber(po.getProperty_(propertyPath))?.let { v -> block(v, n.toDouble()) } ?: false
    }

    fun propertyGreater__1ah8FJ8(
        propertyPath: List<String>,
        n: Number
    ): (PropertyObject<P>) -> Boolean =
        evaluatePropertyNumberPredicate__MapOa_M(propertyPath, n, { a, b -> a > b })

    fun propertyGreaterEqual__1ah8FJ8(
        propertyPath: List<String>,
        n: Number
    ): (PropertyObject<P>) -> Boolean =
        evaluatePropertyNumberPredicate__MapOa_M(propertyPath, n, { a, b -> a >= b })

    fun propertyLess__1ah8FJ8(
        propertyPath: List<String>,
        n: Number
    ): (PropertyObject<P>) -> Boolean =
        evaluatePropertyNumberPredicate__MapOa_M(propertyPath, n, { a, b -> a < b })

    fun propertyLessEqual__1ah8FJ8(
        propertyPath: List<String>,
        n: Number
    ): (PropertyObject<P>) -> Boolean =
        evaluatePropertyNumberPredicate__MapOa_M(propertyPath, n, { a, b -> a <= b })

    /**
     * A missing property or one without a string form gives false.
     */
    fun propertySubString__v8N2nxk(
        propertyPath: List<String>,
        sub: String
    ): (PropertyObject<P>) -> Boolean = { po ->
        asString(po.getProperty_(propertyPath))?.contains(sub, ignoreCase = true) ?: false
    }

    fun propertyEqualLitRef__v8N2nxk(
        propertyPath: List<String>,
        r: String
    ): (PropertyObject<P>) -> Boolean = { po ->
        asString(po.getProperty_(propertyPath)) == r
    }

    /**
     * A missing property makes asString return null, which differs from r, so this returns true.
     */
    fun propertyNotEqualLitRef__v8N2nxk(
        propertyPath: List<String>,
        r: String
    ): (PropertyObject<P>) -> Boolean = { po ->
        asString(po.getProperty_(propertyPath)) != r
    }

    /**
     * The element comparison is chosen at build time, so a QNull operand throws as soon as the
     * predicate is built. The result is true when any element of the array at the path matches. A
     * missing property, or one that is not an array, gives false.
     */
    fun propertyContains(
        propertyPath: List<String>,
        n: QJson.QJsonPrimitive
    ): (PropertyObject<P>) -> Boolean {
        val fn: (P) -> Boolean = when (n) {
            is QJson.QJsonPrimitive.QString -> { value ->
                asString(value) == n.value
            }
            is QJson.QJsonPrimitive.QDouble -> { v ->
                asNumber(v) == n.value
            }
            is QJson.QJsonPrimitive.QLong -> { v ->
                asNumber(v) == n.value
            }
            is QJson.QJsonPrimitive.QBoolean -> { v ->
                asBoolean(v) == n.value
            }
            is QJson.QJsonPrimitive.QNull -> throw IllegalArgumentException(
                "invalid property type when comparing properties [$n]"
            )
        }
        return { po ->
            asIterable(po.getProperty_(propertyPath))?.firstOrNull(fn) != null
        }
    }

    /**
     * The result is true when some element's string form equals the literal exactly, with case
     * counting.
     */
    fun propertyContainsLitRef(
        propertyPath: List<String>,
        literal: String
    ): (PropertyObject<P>) -> Boolean
    = { po ->
        asIterable(po.getProperty_(propertyPath))?.firstOrNull { asString(it) == literal } != null
    }

    fun isSubstring(sub: String) = { po: P ->
        asString(po)
            ?.contains(sub, ignoreCase = true) ?: false
    }

    /**
     * The type of t is checked at build time, and a t that is not a String, Number or Boolean
     * throws then. A Number is compared as a Double, so an Int 2 matches an element that converts
     * to 2.0.
     */
    fun <T> arrayContains(t: T): (P) -> Boolean {
        val compare: (P) -> Boolean = when (t) {
            is String -> { value -> asString(value) == t }
            is Number -> { value -> asNumber(value) == t.toDouble() }
            is Boolean -> { value -> asBoolean(value) == t }
            else -> throw IllegalArgumentException(
                "invalid property type $t"
            )
        }
        return { po: P ->
            asIterable(po)?.firstOrNull(compare) != null
        }
    }

    /**
     * Works like propertyContains, but first resolves the path on any P through asPropertyObject.
     * A missing object or property gives false.
     */
    fun arrayContains(propertyPath: List<String>, n: QJson.QJsonPrimitive): (P) -> Boolean {
        val fn: (P) -> Boolean = when (n) {
            is QJson.QJsonPrimitive.QString -> { value -> asString(value) == n.value }
            is QJson.QJsonPrimitive.QDouble -> { value -> asNumber(value) == n.value }
            is QJson.QJsonPrimitive.QLong -> { value -> asNumber(value) == n.value }
            is QJson.QJsonPrimitive.QBoolean -> { value -> asBoolean(value) == n.value }
            is QJson.QJsonPrimitive.QNull -> throw IllegalArgumentException(
                "invalid property type when comparing properties [$n]"
            )
        }
        return { po ->
            asPropertyObject(po)?.getProperty(propertyPath)?.let { asIterable(it)?.firstOrNull(fn) != null } ?: false
        }
    }

    /**
     * A missing property, a property that is not an array, or no matching element all leave the
     * chain null, so the result is false.
     */
    fun arrayContainsLitRef(
        propertyPath: List<String>,
        literal: String
    ): (P) -> Boolean = { po: P ->
        asPropertyObject(po)?.getProperty(propertyPath)?.let { property ->
            asIterable(property)?.firstOrNull { asString(it) == literal }
        } != null
    }

    fun arrayContainsLitRef(value: String): (P) -> Boolean = { po: P ->
        asIterable(po)?.firstOrNull { asString(it) == value } != null
    }

    /**
     * The pipeline takes the array at p, keeps only the elements that convert to property objects,
     * filters them with f and folds the number at q with r, starting from i. For a sum over q
     * values 2, missing and 5, it computes 0+2+0+5 = 7. A missing or non-array property gives
     * k(i), and so does a null returned by k on the folded value.
     */
    private fun <V> arrayFunction(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V?,
        f: (PropertyObject<P>) -> Boolean,
        r: (Double, Double) -> Double,
        i: Double
    ): (Event<P>) -> V? {
        // Elements without a numeric value at q contribute the initial value i.
        return { po: Event<P> ->
            asIterable(po.getProperty(p))?.mapNotNull { asPropertyObject(it) }?.filter(f)?.fold(i) { acc, po1 ->
                r(acc, po1.getProperty(q)?.let { asNumber(it) } ?: i)
            }?.let(k) ?: k(i)
        }
    }

    /**
     * The identity 0.0 means an empty or fully filtered array sums to 0.
     */
    fun <V> arraySum(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V?,
        f: (PropertyObject<P>) -> Boolean = always()
    ): (Event<P>) -> V? = arrayFunction(p, q, k, f, { a, b -> a + b }, 0.0)

    fun <V> arrayProduct(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V?,
        f: (PropertyObject<P>) -> Boolean = always()
    ): (Event<P>) -> V? = arrayFunction(p, q, k, f, { a, b -> a * b }, 1.0)

    /**
     * With no elements, k receives positive infinity, and in arrayMax below it receives negative
     * infinity.
     */
    fun <V> arrayMin(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V?,
        f: (PropertyObject<P>) -> Boolean = always()
    ): (Event<P>) -> V? =
        arrayFunction(p, q, k, f, { a, b -> minOf(a, b) }, Double.POSITIVE_INFINITY)

    fun <V> arrayMax(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V?,
        f: (PropertyObject<P>) -> Boolean = always()
    ): (Event<P>) -> V? =
        arrayFunction(p, q, k, f, { a, b -> maxOf(a, b) }, Double.NEGATIVE_INFINITY)

    /**
     * Unlike arrayFunction, elements without a numeric q are dropped instead of adding a default.
     * Values 2, 4 and one missing give 3.0. An existing array with no numeric values averages to
     * NaN, and only a missing or non-array property gives 0.0.
     */
    fun <V> arrayMean(
        p: List<String>,
        q: List<String>,
        k: (Double) -> V?,
        f: (PropertyObject<P>) -> Boolean = always()
    ): (Event<P>) -> V? = { event: Event<P> ->
        val values = asIterable(event.getProperty(p))?.mapNotNull { asPropertyObject(it) }?.filter(f)
            ?.mapNotNull { po -> po.getProperty(q)?.let { asNumber(it) } }
        k(values?.average() ?: 0.0)
    }

    /**
     * c is passed as filt and f as pred. The result is true once an element passes f and c, and
     * false for an empty or missing array.
     */
    fun arrayUnion(p: List<String>, c: (P) -> Boolean, f: (P) -> Boolean = always()): (P) -> Boolean = { po: P ->
        asIterable(asPropertyObject(po)?.getProperty(p))?.let {
            boolLoopFiltered(it, c, f, true)
        } ?: false
    }

    /**
     * The result is false as soon as an element passes f but fails c. It is true for an empty
     * array, and false when the array is missing.
     */
    fun arrayIntersection(p: List<String>, c: (P) -> Boolean, f: (P) -> Boolean = always()): (P) -> Boolean = { po: P ->
        asIterable(asPropertyObject(po)?.getProperty(p))?.let {
            boolLoopFiltered(it, c, f, false)
        } ?: false
    }

    /**
     * Counts the elements that pass f. A missing or non-array property counts as 0.
     */
    fun <U> arrayLength(p: List<String>, k: (Int) -> U, f: (P) -> Boolean = always()): (Event<P>) -> U = { event: Event<P> ->
        k(asIterable(event.getProperty(p))?.count(f) ?: 0)
    }


    /**
     * Elements that fail pred are skipped entirely and cannot decide the result.
     */
    private fun boolLoopFiltered(xs: Iterable<P>, filt: (P) -> Boolean, pred: (P) -> Boolean, shortCircuit: Boolean): Boolean {
        for (x in xs) if (pred(x) && filt(x) == shortCircuit) return shortCircuit
        return !shortCircuit
    }

    /**
     * Both bounds are inclusive, and a > b matches nothing.
     */
    private fun <A : Comparable<A>> isBetween(a: A, b: A): (A) -> Boolean =
        { x -> x >= a && x <= b }

    private fun eventTime(po: PropertyObject<P>): Long? {
        return asTime(po.getProperty(timePath))
    }

    private fun eventTime(ps: List<String>, po: PropertyObject<P>): Long? {
        return asTime(po.getProperty(ps))
    }

    /**
     * The bounds are truncated by toLong, so 10.9 becomes 10. A missing object or time gives
     * false.
     */
    fun timeBetween(a: Number, b: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(it) }?.let {
            isBetween(a.toLong(), b.toLong())(it)
        } ?: false
    }

    fun timeEqual(a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(it) }?.let { it == a.toLong() } ?: false
    }

    /**
     * A missing time also gives false here, so timeNotEqual is not the negation of timeEqual.
     */
    fun timeNotEqual(a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(it) }?.let { it != a.toLong() } ?: false
    }

    fun timeGreater(a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(it) }?.let { it > a.toLong() } ?: false
    }

    fun timeGreaterEqual(a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(it) }?.let { it >= a.toLong() } ?: false
    }

    fun timeLess(a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(it) }?.let { it < a.toLong() } ?: false
    }

    fun timeLessEqual(a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(it) }?.let { it <= a.toLong() } ?: false
    }

    fun timeEqual(ps: List<String>, a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(ps, it) }?.let { it == a.toLong() } ?: false
    }

    fun timeNotEqual(ps: List<String>, a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(ps, it) }?.let { it != a.toLong() } ?: false
    }

    // In the comparisons below a missing time counts as 0.
    fun timeGreater(ps: List<String>, a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(ps, it) }?.let { it > a.toLong() } ?: (a.toLong() < 0)
    }

    /**
     * With a missing time and a = 0, this tests 0 >= 0, which is true. With a = 5 it is false.
     */
    fun timeGreaterEqual(ps: List<String>, a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(ps, it) }?.let { it >= a.toLong() } ?: (a.toLong() <= 0)
    }

    /**
     * With a missing time and a = 3, this tests 0 < 3, so the result is true.
     */
    fun timeLess(ps: List<String>, a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(ps, it) }?.let { it < a.toLong() } ?: (a.toLong() > 0)
    }

    fun timeLessEqual(ps: List<String>, a: Number): (P) -> Boolean = { po ->
        asPropertyObject(po)?.let { eventTime(ps, it) }?.let { it <= a.toLong() } ?: (a.toLong() >= 0)
    }

    // Case-insensitive Aho-Corasick match; an automaton without states matches everything.
    fun ahoCorasickSearch(fsm: FSMIdentifier, str: String): Boolean {
        // From their use below: sources[s] lists the characters that have transitions from state
        // s, and targets[s][j] is the state reached by character sources[s][j].
        val sources = fsm.sources
        val targets = fsm.targets
        // suArray[s] is the state to fall back to when s has no transition for a character, and
        // teArray[s] marks a state where a match ends.
        val suArray = fsm.suArray
        val teArray = fsm.teArray

        if (sources.isEmpty()) {
            return true

        } else {
            // The search starts at the root state 0.
            var state = 0

            // Only the input is lowercased, so the automaton's characters must already be
            // lowercase for the match to ignore case.
            for (currentChar in str.lowercase()) {

                var j = sources[state].indexOf(currentChar)

                // Follows fallback links until some state has a transition for the character or
                // the root is reached. At the root, an unmatched character is consumed and the
                // state stays 0.
                while ((state > 0) && (j == -1)) {
                    j = sources[suArray[state]].indexOf(currentChar)
                    state = suArray[state]
                }

                if (j != -1) {
                    state = targets[state][j]

                    // A match is reported only when the state just reached is flagged itself. The
                    // first such state ends the scan.
                    if (teArray[state]) {
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * A missing object or property, or one with no string form, gives false.
     */
    fun propertyAhoCorasickSearch_1ah8FJ8(ps: List<String>, fsm: FSMIdentifier): (P) -> Boolean = { po: P ->
        val x = asPropertyObject(po)?.getProperty(ps)?.let { asString(it) }
        x?.let {
            ahoCorasickSearch(fsm, it)
        } ?: false
    }

    /**
     * The same search as the single-underscore variant, but the property is read through
     * getProperty_.
     */
    fun propertyAhoCorasickSearch__1ah8FJ8(ps: List<String>, fsm: FSMIdentifier): (P) -> Boolean = { po: P ->
        val x = asPropertyObject(po)?.getProperty_(ps)?.let { asString(it) }
        x?.let {
            ahoCorasickSearch(fsm, it)
        } ?: false
    }

}
