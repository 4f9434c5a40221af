#!/usr/bin/env bash
# Called by Maven in generate-sources (see pom.xml), after the AARs are copied into
# $TARGET/aar-files/<artifactId>.aar (test-only ones into $TARGET/aar-test-files/):
#   1. each AAR is unpacked into $TARGET/aar/<artifactId> (aar-test/ for test-only ones), its
#      classes.jar and libs/*.jar into the class output folder (test-classes for test-only ones);
#   2. each AAR's res/ is copied with the rewrites that Debian's aapt v1 needs (build/aarres.py);
#   3. one aapt call links src/main/res with all of them against framework-res.apk (API 29):
#      R.java for the app, $TARGET/resources.ap_ and the text symbols;
#      (build/typeswap.py: aapt v1 needs attr at type 0x01; public.xml may pin another type there)
#   4. each library package gets its R.java from its own R.txt with the final ids;
#   5. com/android/tools/test_config.properties tells Robolectric where the resources are.
# Usage: res.sh BASEDIR TARGET CLASSES TEST_CLASSES
set -euo pipefail
BASE=$1 TARGET=$2 CLASSES=$3 TEST_CLASSES=$4
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
HERE=$(cd "$(dirname "$0")" && pwd)
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/r
WORK=$TARGET/res-work
STAMP=$WORK/done.stamp

command -v "$AAPT" >/dev/null || { echo "res.sh: $AAPT not found (apt-get install aapt android-framework-res)"; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)"; exit 1; }

# Nothing changed since the last run: skip (mvn clean, or touching pom.xml, forces a rerun).
if [ -f "$STAMP" ] && [ -f "$TARGET/resources.ap_" ] && [ -d "$CLASSES/androidx" ] &&
   [ -z "$(find "$BASE/src/main/res" "$MANIFEST" "$BASE/pom.xml" "$HERE" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "res.sh: resources up to date"
  exit 0
fi
rm -rf "$WORK" "$GEN" "$TARGET/aar" "$TARGET/aar-test"
mkdir -p "$WORK/res" "$GEN" "$CLASSES" "$TEST_CLASSES"

# 1. classes of the AARs
unjar() { # AAR_DIR OUT
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}
unaar() { # FILES_DIR AAR_DIR CLASSES
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    local dir=$2/$(basename "$f" .aar)
    mkdir -p "$dir" && unzip -qo "$f" -d "$dir"
    unjar "$dir" "$3"
  done
}
unaar "$TARGET/aar-files" "$TARGET/aar" "$CLASSES"
unaar "$TARGET/aar-test-files" "$TARGET/aar-test" "$TEST_CLASSES"

# 2. AAR resources, rewritten for aapt v1. Order matters (the first -S wins):
#    the app, then material (it overrides appcompat's), then the rest by name.
"$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null |
  sed -n 's/^ *spec resource 0x[0-9a-f]* android:attr\/\([^:]*\): flags=0x40000000$/\1/p' > "$WORK/public-attrs.txt"
# aapt v1 needs attr as type 0x01: when public.xml pins another type there, link a copy of
# src/main/res with the two type ids exchanged and exchange them back afterwards (typeswap.py).
APP_RES=$BASE/src/main/res SWAP=
if grep -qs '<public' "$APP_RES"/values*/*.xml; then
  cp -r "$APP_RES" "$WORK/app-res"
  SWAP=$(python3 "$HERE/typeswap.py" pins "$WORK/app-res")
  if [ -n "$SWAP" ]; then
    APP_RES=$WORK/app-res
    echo "res.sh: type ids $SWAP exchanged for aapt (attr must be 0x01); linking $APP_RES"
  fi
fi
RES_ARGS=(-S "$APP_RES")
AARS=()
for aar in "$TARGET"/aar/material/ "$TARGET"/aar/*/; do
  name=$(basename "$aar")
  [[ " ${AARS[*]-} " == *" $name "* ]] && continue
  AARS+=("$name")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    python3 "$HERE/aarres.py" copy "$aar/res" "$WORK/res/$name" "$WORK/public-attrs.txt"
    RES_ARGS+=(-S "$WORK/res/$name")
  fi
done

# 3. one link
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
mkdir -p "$WORK/symbols"
rm -f "$TARGET/resources.ap_"
status=0
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors --no-crunch \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK_RES" \
  -J "$GEN" -F "$TARGET/resources.ap_" --output-text-symbols "$WORK/symbols" \
  > "$WORK/aapt.log" 2>&1 || status=$?
grep -v 'ResTable_typeSpec entry count inconsistent' "$WORK/aapt.log" || true
[ "$status" = 0 ] || { echo "res.sh: aapt failed ($status)"; exit 1; }

if [ -n "$SWAP" ]; then
  # shellcheck disable=SC2086
  python3 "$HERE/typeswap.py" apply $SWAP "$TARGET/resources.ap_" "$WORK/symbols/R.txt" "$GEN/net/ixrovio/loto/R.java"
fi

# 4. R for each library package
python3 "$HERE/aarres.py" rjava "$WORK/symbols/R.txt" "$GEN" "$TARGET"/aar/*/

# 5. where Robolectric finds the linked resources
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=net.ixrovio.loto
EOF
touch "$STAMP"
echo "res.sh: linked $((${#RES_ARGS[@]} / 2)) res folders; R in $GEN"
