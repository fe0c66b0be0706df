/*
 * Holds an immutable pair of flags plus a non-null position string, compared and hashed by value
 * across all three fields. Instances come from the constructor or from copy. copyWithDefaults lets
 * a caller replace only some fields by choosing, bit by bit, which values come from an existing
 * placement.
 */
package app.media;

import androidx.compose.runtime.Stable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
public final class MediaPlacement {
    /**
     * Each field has two getters that return the same value: isSelected and getSelected, isEnabled
     * and getEnabled, getPosition and getPositionValue.
     */
    public final boolean selected;
    public final boolean isEnabled;
    @NotNull
    public final String position;

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @NotNull
    public final String getPosition() {
        return this.position;
    }

    public MediaPlacement(boolean selected, boolean enabled, @NotNull String position) {
        // A null position is rejected here, so hashCode and equals can call into position without
        // a null check.
        Intrinsics.checkNotNullParameter(position, "position");
        this.selected = selected;
        this.isEnabled = enabled;
        this.position = position;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final boolean getEnabled() {
        return this.isEnabled;
    }

    @NotNull
    public final String getPositionValue() {
        return this.position;
    }

    // Each set bit in mask takes the matching value from the given placement instead of the argument.
    public static MediaPlacement copyWithDefaults(
            MediaPlacement mediaPlacement,
            boolean selected,
            boolean enabled,
            String position,
            int mask,
            Object marker
    ) {
        // Example: mask 5 (bits 1 and 4) keeps selected and position from mediaPlacement and uses
        // the enabled argument; mask 0 uses all three arguments.
        if ((mask & 1) != 0) {
            selected = mediaPlacement.selected;
        }

        if ((mask & 2) != 0) {
            enabled = mediaPlacement.isEnabled;
        }

        if ((mask & 4) != 0) {
            position = mediaPlacement.position;
        }

        return mediaPlacement.copy(selected, enabled, position);
    }

    @NotNull
    public final MediaPlacement copy(boolean selected, boolean enabled, @NotNull String position) {
        Intrinsics.checkNotNullParameter(position, "position");
        return new MediaPlacement(selected, enabled, position);
    }

    @Override
    @NotNull
    public String toString() {
        return "MediaPlacement(isSelected=" + this.selected + ", enabled=" + this.isEnabled + ", position=" + this.position + ")";
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.selected);
        // Example: selected true and enabled false give (1231 * 31 + 1237) * 31 = 1221338, and the
        // position hash is added to that; equal placements hash alike because equals checks the
        // same three fields.
        result = (result * 31 + Boolean.hashCode(this.isEnabled)) * 31 + this.position.hashCode();
        return result;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MediaPlacement)) {
            return false;
        } else {
            MediaPlacement other = (MediaPlacement)o;
            if (this.selected != other.selected) {
                return false;
            } else if (this.isEnabled != other.isEnabled) {
                return false;
            } else {
                // Position is compared by content, after the cheaper flag checks have passed.
                return Intrinsics.areEqual(this.position, other.position);
            }
        }
    }
}
