/*
 * Reads a merge-paths shape from the reader's current object, taking the name, mode and hidden
 * flag and skipping any other key with its value.
 */
package anim.parser;

import java.io.IOException;

class MergePathsParser {
  private static final json.JsonReader.JsonReaderOptions MERGE_NAMES =
      json.JsonReader.JsonReaderOptions.of("nm", "mm", "hd");

  static shape.MergePaths parse(json.JsonReader reader) throws IOException {
    String name = null;
    shape.MergePaths.MergePathsMode mode = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      // Case numbers are positions in MERGE_NAMES, so "nm" is 0, "mm" 1 and "hd" 2; reordering the
      // options means renumbering the cases.
      switch (reader.selectName(MERGE_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          mode = shape.MergePaths.MergePathsMode.forValue(reader.nextInt());
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    return new shape.MergePaths(name, mode, hidden);
  }
}
