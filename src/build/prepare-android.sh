#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# copied every AAR dependency (all scopes) to target/aar-files.
#  1. unzip each AAR into target/aars/<name>/
#  2. extract classes.jar + libs/*.jar of each AAR into target/classes (so they are
#     on the compile and test class paths; Maven never puts .aar files there)
#  3. run aapt over the app's res + every AAR's res: R.java for the app package and
#     (via --extra-packages) for every AAR's manifest package, plus a resource APK
#     (target/emoji.ap_) that Robolectric loads (test_config.properties).
set -euo pipefail
BASEDIR=$1
TARGET=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAR_FILES=$TARGET/aar-files
AARS=$TARGET/aars
GEN=$TARGET/generated-sources/aapt
CLASSES=$TARGET/classes

command -v "$AAPT" >/dev/null || { echo "aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES (apt-get install android-framework-res)" >&2; exit 1; }

# unzip ZIP DIR (falls back to the JDK's jar tool where unzip is missing)
extract() {
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

rm -rf "$AARS" "$GEN"
mkdir -p "$AARS" "$GEN" "$CLASSES" "$TARGET/tmp"   # tmp: surefire java.io.tmpdir

res_args=()
packages=()
for aar in "$AAR_FILES"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  mkdir -p "$dir"
  extract "$aar" "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then extract "$jar" "$CLASSES"; fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
done

rm -f "$CLASSES/META-INF/MANIFEST.MF"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$TARGET/emoji.ap_"
echo "prepare-android: $(ls "$AAR_FILES" | wc -l) AARs, R for ${#packages[@]} packages, $TARGET/emoji.ap_"
