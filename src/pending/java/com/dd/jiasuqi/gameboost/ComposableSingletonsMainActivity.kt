/*
 * Holds one shared composable lambda per field, each built once when the object is first loaded
 * and reused on every later composition rather than being rebuilt. Each field passes a block to
 * composableLambdaInstance under a fixed integer group key, with the tracked flag set to false. It
 * then casts the returned lambda object to a plain function type so callers can invoke it
 * directly. The first four fields take only a Composer and an Int of change flags, and the rest
 * also take a NavBackStackEntry as their first argument. All fields are read-only vals, so every
 * reader gets the same instance.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

// Composable lambdas of MainActivity, each wrapped once under its fixed group key.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$MainActivityKt` {
    /**
     * The cast does not check argument types, which is why the object suppresses UNCHECKED_CAST. A
     * block whose real parameters differ from the declared function type would fail only when the
     * lambda is called, not here.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(-348534910, false, ComposableSingletonsMainActivity1) as (Composer, Int) -> Unit
    /**
     * Compose records the integer as this lambda's group key. Keep each key unchanged and distinct
     * from the keys of the other fields, so the group keeps the same identity across
     * recompositions.
     */
    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(-243457342, false, ComposableSingletonsMainActivity12) as (Composer, Int) -> Unit
    /**
     * Field numbers and the suffixes of the wrapped blocks do not run in step. For example,
     * lambda_2 wraps the block ending in 12 and lambda_3 wraps the one ending in 23. Match a field
     * to its block by the argument passed here, not by position.
     */
    internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(-1689468002, false, ComposableSingletonsMainActivity23) as (Composer, Int) -> Unit
    /**
     * This is the last field that takes only a Composer and an Int. It wraps the block ending in
     * 28.
     */
    internal val lambda_4: (Composer, Int) -> Unit = composableLambdaInstance(-1630998844, false, ComposableSingletonsMainActivity28) as (Composer, Int) -> Unit
    /**
     * From here on, each field takes a NavBackStackEntry before the Composer and Int. Callers must
     * supply all three in that order. This field and the next four wrap the blocks ending in 29
     * through 33.
     */
    internal val lambda_5: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-1904143728, false, ComposableSingletonsMainActivity29) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_6: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(447697785, false, ComposableSingletonsMainActivity30) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_7: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-887675944, false, ComposableSingletonsMainActivity31) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_8: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(2071917623, false, ComposableSingletonsMainActivity32) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_9: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(736543894, false, ComposableSingletonsMainActivity33) as (NavBackStackEntry, Composer, Int) -> Unit
    /**
     * lambda_10 through lambda_19 wrap the blocks ending in 2 through 11 in order, so each suffix
     * is the field number minus eight.
     */
    internal val lambda_10: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-598829835, false, ComposableSingletonsMainActivity2) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_11: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-1934203564, false, ComposableSingletonsMainActivity3) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_12: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(1025390003, false, ComposableSingletonsMainActivity4) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_13: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-309983726, false, ComposableSingletonsMainActivity5) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_14: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-1645357455, false, ComposableSingletonsMainActivity6) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_15: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-1710526541, false, ComposableSingletonsMainActivity7) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_16: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(1249067026, false, ComposableSingletonsMainActivity8) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_17: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-86306703, false, ComposableSingletonsMainActivity9) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_18: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-1421680432, false, ComposableSingletonsMainActivity10) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_19: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(1537913135, false, ComposableSingletonsMainActivity11) as (NavBackStackEntry, Composer, Int) -> Unit
    /**
     * The suffix jumps from 11 to 13 because lambda_2 already wraps block 12. Up to lambda_29,
     * each suffix is the field number minus seven.
     */
    internal val lambda_20: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(202539406, false, ComposableSingletonsMainActivity13) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_21: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-1132834323, false, ComposableSingletonsMainActivity14) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_22: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(1826759244, false, ComposableSingletonsMainActivity15) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_23: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(491385515, false, ComposableSingletonsMainActivity16) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_24: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-843988214, false, ComposableSingletonsMainActivity17) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_25: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-157439180, false, ComposableSingletonsMainActivity18) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_26: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-1492812909, false, ComposableSingletonsMainActivity19) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_27: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(1466780658, false, ComposableSingletonsMainActivity20) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_28: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(131406929, false, ComposableSingletonsMainActivity21) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_29: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-1203966800, false, ComposableSingletonsMainActivity22) as (NavBackStackEntry, Composer, Int) -> Unit
    /**
     * The suffix jumps from 22 to 24 because lambda_3 already wraps block 23. The last four fields
     * wrap blocks 24 through 27.
     */
    internal val lambda_30: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(1755626767, false, ComposableSingletonsMainActivity24) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_31: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(420253038, false, ComposableSingletonsMainActivity25) as (NavBackStackEntry, Composer, Int) -> Unit
    internal val lambda_32: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(-915120691, false, ComposableSingletonsMainActivity26) as (NavBackStackEntry, Composer, Int) -> Unit
    /**
     * This is the last field. Block 28 belongs to lambda_4, so blocks 1 through 33 are each
     * wrapped exactly once across the 33 fields. Any field added later needs its own block and a
     * key not used above.
     */
    internal val lambda_33: (NavBackStackEntry, Composer, Int) -> Unit = composableLambdaInstance(2044472876, false, ComposableSingletonsMainActivity27) as (NavBackStackEntry, Composer, Int) -> Unit
}
