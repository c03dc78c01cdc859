// Stands in for a renamed internal of the image library (Glide) that file.loader was cut from:
// a fetcher that yields the file it was given, as its data type T.
package resource;

import java.io.File;

import engine.LoadData;

public class BaseFileFetcher<T> implements LoadData<T> {
  private final File file;

  public BaseFileFetcher(File file) {
    this.file = file;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T getData() {
    return (T) file;
  }
}
