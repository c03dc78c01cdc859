// Stands in for the renamed polystar shape model of the animation library (Lottie) that
// anim.parser.ShapePathParser builds.
package shape;

import android.graphics.PointF;

import animatable.AnimatableFloatValue;
import animatable.AnimatablePointValue;

public class ShapeData {
  /** The "sy" numbers of animation JSON, from 1. */
  public enum ShapeType {
    STAR, POLYGON;

    /** The type numbered value, or null for a number that names none. */
    public static ShapeType forValue(int value) {
      return value >= 1 && value <= values().length ? values()[value - 1] : null;
    }
  }

  public final String name;
  public final ShapeType type;
  public final AnimatableFloatValue points;
  public final AnimatablePointValue<PointF, PointF> position;
  public final AnimatableFloatValue rotation;
  public final AnimatableFloatValue innerRadius;
  public final AnimatableFloatValue outerRadius;
  public final AnimatableFloatValue innerRoundedness;
  public final AnimatableFloatValue outerRoundedness;
  public final boolean hidden;

  public ShapeData(String name, ShapeType type, AnimatableFloatValue points,
      AnimatablePointValue<PointF, PointF> position, AnimatableFloatValue rotation,
      AnimatableFloatValue innerRadius, AnimatableFloatValue outerRadius,
      AnimatableFloatValue innerRoundedness, AnimatableFloatValue outerRoundedness, boolean hidden) {
    this.name = name;
    this.type = type;
    this.points = points;
    this.position = position;
    this.rotation = rotation;
    this.innerRadius = innerRadius;
    this.outerRadius = outerRadius;
    this.innerRoundedness = innerRoundedness;
    this.outerRoundedness = outerRoundedness;
    this.hidden = hidden;
  }
}
