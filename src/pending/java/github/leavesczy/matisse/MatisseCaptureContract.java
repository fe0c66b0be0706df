/*
 * Connects a MatisseCapture request to MatisseCaptureActivity through the Activity Result API.
 * createIntent packs the request into the launch Intent, and parseResult turns the returned Intent
 * into one MediaResource, or null when nothing comes back.
 */
package github.leavesczy.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import github.leavesczy.matisse.internal.MatisseCaptureActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class MatisseCaptureContract extends ActivityResultContract<MatisseCapture, MediaResource> {
    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context, @NotNull MatisseCapture input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        Intent intent = new Intent(context, MatisseCaptureActivity.class);
        // The extra key is the fully qualified class name of MatisseCapture, so the receiving
        // Activity has to read it under that same key.
        intent.putExtra(MatisseCapture.class.getName(), input);
        return intent;
    }

    @Override
    @Nullable
    public MediaResource parseResult(int resultCode, @Nullable Intent intent) {
        // A cancelled result, or an OK result without an Intent, yields null, and callers must
        // handle it.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Reads under the MediaResource class name as key, and still returns null if the extra
            // is absent.
            return intent.getParcelableExtra(MediaResource.class.getName());
        }
        return null;
    }
}
