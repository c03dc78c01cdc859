package file.loader;

import androidx.annotation.NonNull;

import file.loader.ResourceDecoder;

import engine.LoadData;
import options.LoadOptions;

import java.io.File;

/**
 * Handles every File and returns the file itself through FileDataFetcher. Width, height and
 * options are ignored.
 */
public class FileModelLoader implements ResourceDecoder<File, File> {

    @Override
    public LoadData<File> decode(@NonNull File model, int width, int height, @NonNull LoadOptions options) {
        return new FileDataFetcher(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull LoadOptions options) {
        return true;
    }
}
