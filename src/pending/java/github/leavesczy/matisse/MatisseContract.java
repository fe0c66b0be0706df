/*
 * Connects a Matisse request to MatisseActivity through the Activity Result API. createIntent
 * stores the request in the launch Intent, and parseResult returns the list of selected
 * MediaResource items, or null when there is no usable result.
 */
package github.leavesczy.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import github.leavesczy.matisse.internal.MatisseActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class MatisseContract extends ActivityResultContract<Matisse, List<? extends MediaResource>> {
    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context, @NotNull Matisse input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        Intent intent = new Intent(context, MatisseActivity.class);
        // Keyed by the Matisse class name, the key the launched Activity has to use to read the
        // request.
        intent.putExtra(Matisse.class.getName(), input);
        return intent;
    }

    @Override
    @Nullable
    public List<MediaResource> parseResult(int resultCode, @Nullable Intent intent) {
        ArrayList<MediaResource> mediaResultList = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Reads the whole list under the MediaResource class name, and the result is null if
            // that extra is missing.
            mediaResultList = intent.getParcelableArrayListExtra(MediaResource.class.getName());
        }
        // An empty list is treated like a cancel; for example, RESULT_OK with zero items returns
        // null, not an empty list, so callers cannot tell the two cases apart.
        boolean isEmpty = mediaResultList == null || mediaResultList.isEmpty();
        return isEmpty ? null : mediaResultList;
    }
}
