/*
 * Describes each kind of system inset as an AnimatedInsets whose edge values come from either its
 * visible or its hidden Insets, chosen by isShown. copy builds a new SystemInsetsImpl from this
 * one, replacing only the given kinds. Empty objects on both interfaces give default instances.
 */
package app.insets

import androidx.annotation.FloatRange
import androidx.compose.runtime.Stable

@Stable
interface SystemInsets {

    /**
     * Omitted arguments keep this instance's values; the result is always a SystemInsetsImpl.
     */
    fun copy(
        navigationBars: AnimatedInsets = this.navigationBars,
        statusBars: AnimatedInsets = this.statusBars,
        systemGestures: AnimatedInsets = this.systemGestures,
        ime: AnimatedInsets = this.ime,
        displayCutout: AnimatedInsets = this.displayCutout
    ): SystemInsets = SystemInsetsImpl(
        systemGestures = systemGestures,
        navigationBars = navigationBars,
        statusBars = statusBars,
        ime = ime,
        displayCutout = displayCutout
    )

    val navigationBars: AnimatedInsets
    val statusBars: AnimatedInsets
    val systemGestures: AnimatedInsets
    val ime: AnimatedInsets
    val displayCutout: AnimatedInsets
    val tappableElement: AnimatedInsets

    @Stable
    interface AnimatedInsets : Insets {

        val visibleInsets: Insets

        val hiddenInsets: Insets

        /**
         * Annotated to stay within 0 to 1.
         */
        @get:FloatRange(from = 0.0, to = 1.0)
        val fraction: Float

        val isVisible: Boolean

        val isShown: Boolean

        /**
         * All four edges follow isShown alone, not fraction or isVisible. If isShown is true and
         * visibleInsets.bottom is 48, bottom is 48.
         */
        override val bottom: Int get() = if (isShown) visibleInsets.bottom else hiddenInsets.bottom

        override val left: Int get() = if (isShown) visibleInsets.left else hiddenInsets.left

        override val right: Int get() = if (isShown) visibleInsets.right else hiddenInsets.right

        override val top: Int get() = if (isShown) visibleInsets.top else hiddenInsets.top

        companion object {
            val Empty: AnimatedInsets = AnimatedInsetsImpl()
        }
    }

    companion object {
        val Empty: SystemInsets = SystemInsetsImpl()
    }
}
