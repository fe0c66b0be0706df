package app.pairs

/**
 * Builds a [Pair] from its two arguments.
 */
val create: (Any?, Any?) -> Pair<Any?, Any?> = { first, second -> first to second }
