/*
 * Lets FileDecoder hand a File to Glide as a Resource; get returns the wrapped File.
 */
package file.loader;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

/**
 * Adds nothing to SimpleResource beyond fixing its type to File.
 */
public class FileResource extends SimpleResource<File> {
  public FileResource(File file) {
    super(file);
  }
}
