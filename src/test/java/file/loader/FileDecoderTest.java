/*
 * Checks that FileDecoder accepts any File, even one whose path does not exist, and that decoding
 * at any size gives back a resource holding that same File object.
 */
package file.loader;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import com.bumptech.glide.load.Options;
import org.junit.Test;

public class FileDecoderTest {
  @Test
  public void handlesAnyFileAndYieldsIt() {
    File file = new File("no-such-dir/clip.bin");
    Options options = new Options();
    FileDecoder decoder = new FileDecoder();
    assertTrue(decoder.handles(file, options));
    assertSame(file, decoder.decode(file, 100, 100, options).get());
  }
}
