/*
 * Feeds small JSON snippets to the shape, merge-paths, content-group and point parsers through the
 * project's JsonReader and checks the values they read.
 */
package anim.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;

import json.JsonReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import shape.MergePaths;
import shape.ShapeData;

@RunWith(RobolectricTestRunner.class)
public class AnimParsersTest {
  private static JsonReader reader(String json) {
    // Swaps single quotes for double ones so the JSON can sit inside Java strings without escapes.
    return new JsonReader(new StringReader(json.replace('\'', '"')));
  }

  @Test
  public void readsShapeMergePathsAndGroup() throws IOException {
    LottieComposition composition = new LottieComposition();
    // 'sy':1 is the star case; every other property is an {'a':0,'k':...} object whose k value an
    // assertion below reads back.
    JsonReader r = reader("{'nm':'Star','sy':1,'pt':{'a':0,'k':5},'p':{'a':0,'k':[10,20]},'r':{'a':0,'k':30},"
        + "'or':{'a':0,'k':50},'os':{'a':0,'k':60},'ir':{'a':0,'k':25},'is':{'a':0,'k':40},'hd':true}");
    // The shape and merge-paths parsers are both handed the reader after the opening brace.
    r.beginObject();
    ShapeData s = ShapePathParser.parse(r, composition);
    assertEquals("Star", s.name);
    assertEquals(ShapeData.ShapeType.STAR, s.type);
    assertEquals(new PointF(10, 20), s.position.value);
    assertEquals(5f, s.points.value, 0);
    assertEquals(30f, s.rotation.value, 0);
    assertEquals(50f, s.outerRadius.value, 0);
    assertEquals(60f, s.outerRoundedness.value, 0);
    assertEquals(25f, s.innerRadius.value, 0);
    assertEquals(40f, s.innerRoundedness.value, 0);
    assertTrue(s.hidden);

    // an unknown key between known ones is skipped whole
    r = reader("{'nm':'Merge 1','zz':[1,{'a':2}],'mm':3,'hd':true}");
    r.beginObject();
    MergePaths m = MergePathsParser.parse(r);
    assertEquals("Merge 1", m.name);
    assertEquals(MergePaths.MergePathsMode.SUBTRACT, m.mode);
    assertTrue(m.hidden);

    // Unlike the two parsers above, this one gets the reader before its opening brace.
    content.ContentGroup g = ContentGroupParser.parse(reader("{'ty':'gr'}"), composition);
    // The whole object ends up as one map in contents.values, and contents comes back hidden.
    assertEquals(Collections.singletonList(Collections.singletonMap("ty", "gr")), g.contents.values);
    assertTrue(g.contents.hidden);
  }

  @Test
  public void pointFromArrayObjectOrNumberPair() throws IOException {
    JsonReader r = reader("[[1,2],{'y':4,'z':0,'x':3},5,6,7]");
    r.beginArray();
    // The second argument scales: [1,2] times 2 is (2, 4).
    assertEquals(new PointF(2, 4), PointFParser.INSTANCE.parse(r, 2f));
    // Object form is read by its x and y keys in any order, with z ignored: (3, 4) times 2 is (6,
    // 8).
    assertEquals(new PointF(6, 8), PointFParser.INSTANCE.parse(r, 2f));
    // a pair inside the enclosing array: the leftover 7 is skipped, so the array can be closed
    assertEquals(new PointF(10, 12), PointFParser.INSTANCE.parse(r, 2f));
    r.endArray();
  }
}
