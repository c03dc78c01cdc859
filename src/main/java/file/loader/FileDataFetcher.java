package file.loader;

import java.io.File;

import resource.BaseFileFetcher;

/**
 * Adds nothing to BaseFileFetcher beyond fixing its type to File.
 */
public class FileDataFetcher extends BaseFileFetcher<File> {
  public FileDataFetcher(File file) {
    super(file);
  }
}
