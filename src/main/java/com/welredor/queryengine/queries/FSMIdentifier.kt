/*
 * Groups four arrays into one object, with no behavior of its own.
 */
package com.welredor.queryengine.queries

class FSMIdentifier(val sources: Array<CharArray>, val targets: Array<IntArray>, val suArray: IntArray, val teArray: BooleanArray) {
}
