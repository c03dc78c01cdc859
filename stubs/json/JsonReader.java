// Stands in for the renamed JSON reader of the animation library (Lottie) that the anim.parser
// files were cut from; it hands every call on to Android's android.util.JsonReader.
package json;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

public class JsonReader {
  public enum JsonToken {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
  }

  /** The names selectName looks for; their order gives the returned index. */
  public static final class JsonReaderOptions {
    final List<String> names;

    private JsonReaderOptions(String... names) {
      this.names = Arrays.asList(names);
    }

    public static JsonReaderOptions of(String... names) {
      return new JsonReaderOptions(names);
    }
  }

  private final android.util.JsonReader in;
  /** A name that selectName read but did not match; skipName drops it. */
  private String unmatchedName;

  public JsonReader(Reader reader) {
    in = new android.util.JsonReader(reader);
  }

  public JsonToken peek() throws IOException {
    // After a selectName miss this shows the value, where Lottie's reader still gives NAME.
    return JsonToken.valueOf(in.peek().name());
  }

  /** Index of the next name in options, consuming it; -1 (left for skipName) when absent. */
  public int selectName(JsonReaderOptions options) throws IOException {
    if (unmatchedName == null) unmatchedName = in.nextName();
    int index = options.names.indexOf(unmatchedName);
    if (index >= 0) unmatchedName = null;
    return index;
  }

  public void skipName() throws IOException {
    if (unmatchedName == null) in.nextName();
    unmatchedName = null;
  }

  /**
   * After a selectName miss this reads the next name, where Lottie's reader returns the missed
   * one.
   */
  public String nextName() throws IOException { return in.nextName(); }
  public boolean hasNext() throws IOException { return in.hasNext(); }
  public String nextString() throws IOException { return in.nextString(); }
  public int nextInt() throws IOException { return in.nextInt(); }
  public double nextDouble() throws IOException { return in.nextDouble(); }
  public boolean nextBoolean() throws IOException { return in.nextBoolean(); }
  public void skipValue() throws IOException { in.skipValue(); }
  public void beginArray() throws IOException { in.beginArray(); }
  public void endArray() throws IOException { in.endArray(); }
  public void beginObject() throws IOException { in.beginObject(); }
  public void endObject() throws IOException { in.endObject(); }
}
