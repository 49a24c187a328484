/*
 * Combines two CRDTState values in three modes (append, join and delta) that differ only in the
 * Combination passed down. Each public method passes both top-level states through
 * ExtendedAlgebra.flatMap2 into combineNodes. combineNodes requires equal command sets on both
 * nodes and then combines payloads by kind. Groups are merged key by key and recurse through
 * maybeRecurse back into combineNodes, while tuples are cut into segments sized by the primitive
 * operations. Results that are null or have an empty payload collapse to Null, and the rest are
 * cleaned; the object keeps no state between calls.
 */
package com.welredor.queryengine.state

internal object MungerImpl : Munger {

    /**
     * Passes null commands, so only commands stored on the nodes themselves steer tuple
     * combination at the top level.
     */
    override fun append(
        a: CRDTState,
        b: CRDTState,
    ): CRDTState =
        combineImpl(Combination.Append, a, b) { aa, bb ->
            combineNodes(Combination.Append, ExtendedAlgebra.Value(aa), ExtendedAlgebra.Value(bb), null)
        }

    /**
     * Same path as append; only Combination.Join is passed to flatMap2, the tuple operations and
     * maybeTraverse.
     */
    override fun join(
        a: CRDTState,
        b: CRDTState,
    ): CRDTState =
        combineImpl(Combination.Join, a, b) { aa, bb ->
            combineNodes(Combination.Join, ExtendedAlgebra.Value(aa), ExtendedAlgebra.Value(bb), null)
        }

    /**
     * Same path as append, using Combination.Delta throughout.
     */
    override fun delta(
        a: CRDTState,
        b: CRDTState,
    ): CRDTState =
        combineImpl(Combination.Delta, a, b) { aa, bb ->
            combineNodes(Combination.Delta, ExtendedAlgebra.Value(aa), ExtendedAlgebra.Value(bb), null)
        }

    /* CRDTState has top level structure { state: ExtendedAlgebra[StateNode] }
       so map this out and then merge two of the inner states and return a new CRDTState
     */
    private fun combineImpl(
        c: Combination,
        a: CRDTState,
        b: CRDTState,
        combine: (StateNode, StateNode) -> ExtendedAlgebra<StateNode>?,
    ) =
        CRDTState(ExtendedAlgebra.flatMap2(c, a.state, b.state) { aa, bb -> combine(aa, bb) ?: ExtendedAlgebra.Null })

    /* An empty tuple payload without commands becomes Null, otherwise the node is cleaned */
    private fun clean(state: ExtendedAlgebra<StateNode>): ExtendedAlgebra<StateNode> =
        when {
            (state.value()?.payload as? StatePayload.Tuple)?.isEmpty() == true &&
                state.value()?.commands == null -> ExtendedAlgebra.Null
            else -> state.map { it.clean() }
        }

    /* if state == Null or its payload is empty */
    private fun isNullState(s: ExtendedAlgebra<StateNode>) =
        s == ExtendedAlgebra.Null || s.value()?.payload?.isEmpty() == true

    /*
        Combine two key-sorted group entry lists using the provided function. Default behaviour is to include any keys
        that do not overlap.
     */
    private fun <K : Comparable<K>> merge(
        fn: (CRDTState?, CRDTState?) -> CRDTState?,
        l1: List<Pair<K, CRDTState?>>,
        l2: List<Pair<K, CRDTState?>>,
    ): MutableList<Pair<K, CRDTState?>> {
        // When one list is exhausted, each remaining entry still goes through fn with null on the
        // missing side, so keys present on one side only are kept unless fn returns null.
        return when {
            l1.isEmpty() -> l2.map { (k, v) -> k to fn(null, v) }.toMutableList()
            l2.isEmpty() -> l1.map { (k, v) -> k to fn(v, null) }.toMutableList()
            else -> {
                // Relies on both lists being sorted ascending by key, which mergeMaps guarantees.
                val (k1, v1) = l1.first()
                val (k2, v2) = l2.first()
                when {
                    // The smaller key is taken first and its entry is added after the recursive
                    // call, so the list comes back in descending key order. For keys [1,3] and
                    // [2,3] the calls are fn(v@1,null), fn(null,v@2) and fn(v@3,v@3), giving
                    // [3,2,1]. Recursion depth grows with the number of distinct keys.
                    k1 < k2 -> merge(fn, l1.drop(1), l2).apply { add(k1 to fn(v1, null)) }
                    k1 > k2 -> merge(fn, l1, l2.drop(1)).apply { add(k2 to fn(null, v2)) }
                    else -> merge(fn, l1.drop(1), l2.drop(1)).apply { add(k2 to fn(v1, v2)) }
                }
            }
        }
    }

    /* Sort two groups by key and combine using the provided merge function */
    private fun <K : Comparable<K>> mergeMaps(
        fn: (CRDTState?, CRDTState?) -> CRDTState?,
        m1: Map<K, CRDTState>,
        m2: Map<K, CRDTState>,
    ): Map<K, CRDTState>? {
        // Sorting is required because merge walks both lists in step by ascending key.
        val sorted1 = m1.toList().sortedBy { it.first }
        val sorted2 = m2.toList().sortedBy { it.first }
        val ret = mutableMapOf<K, CRDTState>()
        merge(fn, sorted1, sorted2).forEach { (k, v) ->
            if (v !== null) {
                ret.put(k, v)
            }
        }
        // Returns null rather than an empty map when every key was dropped.
        return if (ret.isEmpty()) null else ret
    }

    private fun <K : Comparable<K>> combineGroups(
        grpA: CRDTGroup<K>,
        grpB: CRDTGroup<K>,
        fn: (CRDTState?, CRDTState?) -> CRDTState?,
    ): ExtendedAlgebra<CRDTGroup<K>> =
        when {
            // Both groups must be the same variant; any mixed pair falls through to the "non
            // matching group types" error.
            grpA is CRDTGroup.Unbounded && grpB is CRDTGroup.Unbounded ->
                ExtendedAlgebra.create(mergeMaps(fn, grpA.value, grpB.value)?.toUnboundedGroup())
            // Windowed groups take getMax of the two window keys.
            grpA is CRDTGroup.Windowed && grpB is CRDTGroup.Windowed ->
                ExtendedAlgebra.create(mergeMaps(fn, grpA.group, grpB.group)?.toWindowedGroup(getMax(grpA.key, grpB.key)))
            grpA is CRDTGroup.CountLimit && grpB is CRDTGroup.CountLimit ->
                when {
                    // Count-limited groups combine only when n is equal; the limit is getMax of
                    // both limits.
                    grpA.n != grpB.n -> ExtendedAlgebra.Error("non matching counts")
                    else ->
                        mergeMaps(fn, grpA.group, grpB.group)
                            .let {
                                // An empty or dropped merge yields Null instead of an empty group.
                                if (it != null && it.isNotEmpty()) {
                                    ExtendedAlgebra.create(it.toCountLimitGroup(grpA.n, getMax(grpA.limit, grpB.limit)))
                                } else {
                                    ExtendedAlgebra.Null
                                }
                            }
                }
            // Same rule as CountLimit: n must match and the limit is getMax of both.
            grpA is CRDTGroup.UniqueLimit && grpB is CRDTGroup.UniqueLimit ->
                when {
                    grpA.n != grpB.n -> ExtendedAlgebra.Error("non matching counts")
                    else ->
                        mergeMaps(fn, grpA.group, grpB.group)
                            .let {
                                if (it != null && it.isNotEmpty()) {
                                    ExtendedAlgebra.create(it.toUniqueLimitGroup(grpA.n, getMax(grpA.limit, grpB.limit)))
                                } else {
                                    ExtendedAlgebra.Null
                                }
                            }
                }
            else -> ExtendedAlgebra.Error("non matching group types")
        }

    /**
     * Splits values at index i and pads the first part with Null up to exactly i entries. For
     * example, i=3 and [a,b] give [a,b,Null] and []; i=2 and [a,b,c,d] give [a,b] and [c,d].
     */
    private fun partitionTuple(i: Int, values: List<ExtendedAlgebra<Num>>): Pair<List<ExtendedAlgebra<Num>>, List<ExtendedAlgebra<Num>>> {
        val first = mutableListOf<ExtendedAlgebra<Num>>()
        val rest = mutableListOf<ExtendedAlgebra<Num>>()
        values.forEachIndexed { index, value ->
            if (index < i) {
                first.add(value)
            } else {
                rest.add(value)
            }
        }
        if (first.size < i) {
            val d = i - first.size
            first.addAll(MutableList(d) { ExtendedAlgebra.Null })
        }
        return first to rest
    }

    /* Uses to state structures as tuples and will combine them according to the commands */
    private fun combineTuplesRecurse(combination: Combination,
                                     op: List<PrimitiveOperation>,
                                     tupA: List<ExtendedAlgebra<Num>>,
                                     tupB: List<ExtendedAlgebra<Num>>): List<ExtendedAlgebra<Num>> =
        when {
            // Once the operations are used up, all remaining elements on both sides are combined
            // with MAX.
            op.isEmpty() -> combination.operation(PrimitiveOperation.Op.MAX, tupA, tupB)
            else -> {
                val head = op.first()
                // Each operation consumes head.n elements from both tuples. Padding gives both
                // heads length n, so a shorter tuple lines up with Nulls. With n=2, [a1,a2,a3]
                // against [b1] pairs [a1,a2] with [b1,Null], and [a3] with [] is left for the next
                // operation.
                val (lhsHead: List<ExtendedAlgebra<Num>>, lhsTail: List<ExtendedAlgebra<Num>>) = partitionTuple(head.n, tupA)
                val (rhsHead: List<ExtendedAlgebra<Num>>, rhsTail) = partitionTuple(head.n, tupB)
                combination.operation(head.op, lhsHead, rhsHead).toMutableList().also {
                    it.addAll(combineTuplesRecurse(combination, op.drop(1), lhsTail, rhsTail))
                }
            }
        }

    // ops : List[primitiveCommand]; trailing Null entries are dropped from the result
    private fun combineTuples(
        combination: Combination,
        ops: List<PrimitiveOperation>,
        tupA: List<ExtendedAlgebra<Num>>,
        tupB: List<ExtendedAlgebra<Num>>,
    ): List<ExtendedAlgebra<Num>> =
        combineTuplesRecurse(combination, ops, tupA, tupB).let {
            // Only trailing Nulls are removed: [x,Null,y,Null,Null] becomes [x,Null,y], and inner
            // Nulls keep their positions.
            it.reversed().dropWhile { a -> a is ExtendedAlgebra.Null }.reversed()
        }

    /**
     * Forwards cmds so nested nodes without their own commands combine with the parent's commands.
     */
    private fun maybeRecurse(
        combination: Combination,
        cmds: PrimitiveCommands?,
        sA: ExtendedAlgebra<StateNode>?,
        sB: ExtendedAlgebra<StateNode>?,
    ) = combination.maybeTraverse(sA, sB) { aa, bb -> combineNodes(combination, aa, bb, cmds) }

    /*
        For two payloads, recursively combine if applicable, otherwise short circuit.
     */
    private fun combinePayloads(
        combination: Combination,
        a: Combination,
        cmds: PrimitiveCommands?,
        pA: StatePayload?,
        pB: StatePayload?,
    ): ExtendedAlgebra<StatePayload> =
        when {
            // Each group entry recurses through combineNodes. A null result from maybeRecurse
            // becomes a null CRDTState, and mergeMaps then drops that key.
            pA is StatePayload.StringGroup && pB is StatePayload.StringGroup ->
                combineGroups(pA.value, pB.value) { m1, m2 -> maybeRecurse(combination, cmds, m1?.state, m2?.state)?.let { CRDTState(it) } }.map { StatePayload.StringGroup(it.trim()) }
            pA is StatePayload.NumberGroup && pB is StatePayload.NumberGroup ->
                combineGroups(pA.value, pB.value) { m1, m2 -> maybeRecurse(combination, cmds, m1?.state, m2?.state)?.let { CRDTState(it) } }.map { StatePayload.NumberGroup(it.trim()) }
            // Tuples use the second Combination argument; combineNodes passes the same value for
            // both. With no commands at all, every element is combined with MAX.
            pA is StatePayload.Tuple && pB is StatePayload.Tuple ->
                ExtendedAlgebra.Value(StatePayload.Tuple(combineTuples(a, cmds?.commands ?: emptyList(), pA.value, pB.value)))
            else -> ExtendedAlgebra.Error("non matching payloads")
        }

    /*
       Combine two state nodes using the following method.

       if the command sets match then combine the payloads, using the node's commands or the given ones
       when the node has none, and keep the left-most commands
       if the command sets do not match return an error
       a null or empty result gives null, otherwise the result is cleaned
   */
    private fun combineNodes(
        combination: Combination,
        nodeA: ExtendedAlgebra<StateNode>,
        nodeB: ExtendedAlgebra<StateNode>,
        cmds: PrimitiveCommands?,
    ): ExtendedAlgebra<StateNode>? {
        val state =
            ExtendedAlgebra.flatMap2(combination, nodeA, nodeB) { na, nb ->
                when {
                    // Two nodes that both have null commands also match; cmds is then used for the
                    // payloads, but the resulting node still stores na.commands.
                    na.commands == nb.commands -> {
                        val commands = na.commands ?: cmds
                        combinePayloads(combination, combination, commands, na.payload, nb.payload)
                            .map { StateNode(na.commands, it) }
                    }
                    else -> ExtendedAlgebra.Error("Non matching primitive strings")
                }
            }

        // A Null or empty-payload result becomes null. combineImpl maps that to
        // ExtendedAlgebra.Null, and inside groups it removes the key.
        return if (isNullState(state)) {
            null
        } else {
            clean(state)
        }
    }
}
