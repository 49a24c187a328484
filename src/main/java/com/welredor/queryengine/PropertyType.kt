package com.welredor.queryengine

/**
 * This type hierarchy is used to implement conversions between the property type supported by a concrete integration
 * of query engine and the various data types Query Engine uses.
 *
 * @see PropertyObject
 */
interface PropertyType<P> {
    /**
     * Extracts a boolean from an [P] if possible, returns `null` otherwise.
     */
    fun asBoolean(value: P): Boolean?

    /**
     * Extracts a double from an [P] if possible, returns `null` otherwise. Note: numbers larger than what a double
     * can represent might suffer from precision errors if they are extracted as a double.
     */
    fun asNumber(value: P): Double?

    /**
     * Extracts a string from an [P] if possible, returns `null` otherwise.
     */
    fun asString(value: P): String?

    /**
     * Extracts a time value from an [P] if possible, returns `null` otherwise.
     */
    fun asTime(value: P): Long?

    /**
     * If an [P] represents an array type, returns that array's length. Otherwise returns `null`.
     */
    fun arrayLength(value: P): Int?

    /**
     * Returns the element from [value] at `index` if possible. Otherwise returns `null`.
     */
    fun arrayIndex(value: P, index: Int): P?

    /**
     * Converts a [P] into a [PropertyObject] that query functions work with.
     */
    fun asPropertyObject(value: P): PropertyObject<P>
}
