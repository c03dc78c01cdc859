#!/usr/bin/env bash
# exec-maven-plugin, generate-sources. Args: <basedir> <target> <extra R packages a:b> <framework-res.apk>
set -euo pipefail
BASE=$1; T=$2; EXTRA=$3; FW=$4; GEN=$T/generated-sources/r; OUT=$T/android
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT/lib-ids/values"
for scope in main test; do   # 1. unpack AARs (test: only those not in main); rewrite aapt2-only values syntax
  rm -rf "$T/aar/$scope"; mkdir -p "$T/aar/$scope"
  for f in "$T"/aar/$scope-files/*.aar; do
    [ -f "$f" ] || continue
    [ $scope = test ] && [ -f "$T/aar/main-files/$(basename "$f")" ] && continue
    unzip -qo "$f" -d "$T/aar/$scope/$(basename "$f" .aar)"
  done
  for v in "$T"/aar/$scope/*/res/values*/*.xml; do
    [ -f "$v" ] && sed -i -E -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$v"
  done
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes   # 2. AAR classes onto the class path
  mkdir -p "$dest"
  for j in "$T"/aar/$scope/*/classes.jar "$T"/aar/$scope/*/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
  rm -rf "$dest/META-INF/MANIFEST.MF" "$dest/META-INF/versions" "$dest/module-info.class"
done
RES=(-S "$BASE/src/main/res"); PKGS=$EXTRA   # 3. res dirs (app first) + AAR packages whose classes read their R
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -f "$d/classes.jar" ] || continue
  n=$(unzip -p "$d/classes.jar" '*.class' | grep -ac "${p//.//}/R\\$" || true)
  [ "$n" -gt 0 ] && PKGS=$PKGS:$p
done
{ echo '<resources>'; cat "$T"/aar/main/*/R.txt | awk '$2=="id"{print "  <item type=\"id\" name=\""$3"\"/>"}' | sort -u
  echo '</resources>'; } > "$OUT/lib-ids/values/ids.xml"   # ids that aapt2 layouts use before their @+id
RES+=(-S "$OUT/lib-ids"); ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  -J "$GEN" -F "$OUT/resources.ap_" --extra-packages "$PKGS" --output-text-symbols "$OUT"
{ set +x; } 2>/dev/null
U=$T/tools/kotlin-android-extensions-unshaded.jar   # 4. un-shade the android-extensions compiler plugin
[ -f "$U" ] && [ "$U" -nt "$T/tools/kotlin-android-extensions.jar" ] || java -cp "$T/tools/asm.jar:$T/tools/asm-tree.jar:$T/tools/asm-commons.jar" \
  "$BASE/tools/Unshade.java" "$T/tools/kotlin-android-extensions.jar" "$U"
