package file.loader;

import androidx.annotation.NonNull;

import engine.LoadData;
import options.LoadOptions;

/**
 * The loader type of this package: says whether it handles a model and hands back the LoadData
 * for it. T is the model type, Z the type of the data loaded.
 */
public interface ResourceDecoder<T, Z> {
    LoadData<Z> decode(@NonNull T model, int width, int height, @NonNull LoadOptions options);

    boolean handles(@NonNull T model, @NonNull LoadOptions options);
}
