/*
 * Parses one shape-data object from the reader into a ShapeData. Each recognized key fills one
 * local that starts as null or false, so a key absent from the JSON leaves its value null;
 * unrecognized keys are skipped with their values. Both radii go through parseFloatWithoutDp,
 * while point count, rotation and both roundness values use parseFloat, and position is read by
 * SplitPointParser.
 */
package anim.parser;

import android.graphics.PointF;

import java.io.IOException;

import com.airbnb.lottie.LottieComposition;

class ShapePathParser {
  private static final json.JsonReader.JsonReaderOptions NAMES =
      json.JsonReader.JsonReaderOptions.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

  static shape.ShapeData parse(json.JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    shape.ShapeData.ShapeType type = null;
    animatable.AnimatableFloatValue points = null;
    animatable.AnimatablePointValue<PointF, PointF> position = null;
    animatable.AnimatableFloatValue rotation = null;
    animatable.AnimatableFloatValue innerRadius = null;
    animatable.AnimatableFloatValue outerRadius = null;
    animatable.AnimatableFloatValue innerRoundedness = null;
    animatable.AnimatableFloatValue outerRoundedness = null;

    boolean hidden = false;

    while (reader.hasNext()) {
      // The case number is the key's index in NAMES, so the order of the options and the order of
      // the cases must change together.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          type = shape.ShapeData.ShapeType.forValue(reader.nextInt());
          break;
        case 2:
          points = KeyframeParsers.parseFloat(reader, composition, false);
          break;
        case 3:
          position = SplitPointParser.parse(reader, composition);
          break;
        case 4:
          rotation = KeyframeParsers.parseFloat(reader, composition, false);
          break;
        case 5:
          // "or" and "ir" fill the outer and inner radius at indices 5 and 7, with the matching
          // roundness keys at 6 and 8.
          outerRadius = KeyframeParsers.parseFloatWithoutDp(reader, composition);
          break;
        case 6:
          outerRoundedness = KeyframeParsers.parseFloat(reader, composition, false);
          break;
        case 7:
          innerRadius = KeyframeParsers.parseFloatWithoutDp(reader, composition);
          break;
        case 8:
          innerRoundedness = KeyframeParsers.parseFloat(reader, composition, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    // Arguments pass inner values before outer ones, the reverse of the key order above, so keep
    // this order when editing either list.
    return new shape.ShapeData(
        name,
        type,
        points,
        position,
        rotation,
        innerRadius,
        outerRadius,
        innerRoundedness,
        outerRoundedness,
        hidden);
  }
}
