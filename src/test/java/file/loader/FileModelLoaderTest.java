package file.loader;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import options.LoadOptions;
import org.junit.Test;

public class FileModelLoaderTest {
  @Test
  public void handlesAnyFileAndYieldsIt() {
    File file = new File("no-such-dir/clip.bin");
    LoadOptions options = new LoadOptions();
    FileModelLoader loader = new FileModelLoader();
    assertTrue(loader.handles(file, options));
    assertSame(file, loader.decode(file, 100, 100, options).getData());
  }
}
