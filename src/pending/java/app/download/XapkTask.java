/*
 * Base class for an install task that keeps an XAPK path and an output directory for unpacked
 * files, while subclasses supply the package name and the install step. installXapk passes
 * xapkPath itself as the apkFolder argument and swallows a ZipException from it, while other
 * exceptions reach the caller.
 */
package app.download;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zeroturnaround.zip.ZipException;

@StabilityInferred(parameters = 0)
public abstract class XapkTask {
    public static final int $stable = 8;

    @NotNull
    public final File unzipOutputDir;

    @NotNull
    public final String xapkPath;

    public XapkTask(@NotNull String xapkPath, @NotNull File xapkUnzipOutputDir) {
        Intrinsics.checkNotNullParameter(xapkPath, "xapkPath");
        Intrinsics.checkNotNullParameter(xapkUnzipOutputDir, "xapkUnzipOutputDir");
        this.xapkPath = xapkPath;
        this.unzipOutputDir = xapkUnzipOutputDir;
    }

    @NotNull
    public final String getXapkPath() {
        return this.xapkPath;
    }

    @NotNull
    public final File getUnzipOutputDir() {
        return this.unzipOutputDir;
    }

    /**
     * Nullable, so callers must handle a task with no package name.
     */
    @Nullable
    public abstract String getPackageName();

    public abstract void installApk(@NotNull String apkFolder, @NotNull Context appContext);

    public final void installXapk(@NotNull Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        try {
            String apkPath = this.xapkPath;
            installApk(apkPath, appContext);
        } catch (ZipException e) {
        }
    }
}
