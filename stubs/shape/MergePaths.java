// Stands in for the renamed merge-paths model of the animation library (Lottie) that
// anim.parser.MergePathsParser builds.
package shape;

public class MergePaths {
  /** The "mm" numbers of animation JSON, from 1. */
  public enum MergePathsMode {
    MERGE, ADD, SUBTRACT, INTERSECT, EXCLUDE_INTERSECTIONS;

    /** The mode numbered value, or null for a number that names none. */
    public static MergePathsMode forValue(int value) {
      // A number naming no mode gives null, while Lottie's forId gives MERGE.
      return value >= 1 && value <= values().length ? values()[value - 1] : null;
    }
  }

  public final String name;
  public final MergePathsMode mode;
  public final boolean hidden;

  public MergePaths(String name, MergePathsMode mode, boolean hidden) {
    this.name = name;
    this.mode = mode;
    this.hidden = hidden;
  }
}
