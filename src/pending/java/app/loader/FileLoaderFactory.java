/*
 * Produces a FileDataFetcher for each File model; a ignores width, height and options, and b
 * accepts every model.
 */
package app.loader;

import androidx.annotation.NonNull;

import java.io.File;

import p3.i_2;
import p3.j_2;

import s3.v_2;

public class FileLoaderFactory implements j_2<File, File> {
    @Override
    public v_2<File> a(@NonNull File model, int width, int height, @NonNull i_2 options) {
        return new FileDataFetcher(model);
    }

    @Override
    public boolean b(@NonNull File model, @NonNull i_2 options) {
        return true;
    }
}
