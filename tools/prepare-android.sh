#!/bin/bash
# Puts the AAR libraries on the class path and builds R and the resource APK with aapt.
# Run by Maven in generate-sources (see pom.xml); the AAR lists come from dependency:build-classpath.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}; mkdir -p "$T"; T=$(cd "$T" && pwd)
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r $T/assets

unpack() { # list-file dest-classes
  local n=0
  for aar in $(tr ':' ' ' < "$1"); do
    n=$((n + 1))
    local dir=$T/aars/$(basename "$2")-$n-$(basename "$aar" .aar)
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
      done
      touch "$dir/.done"
    fi
    echo "$dir"
  done
}

COMPILE_DIRS=$(unpack $T/aar-compile.txt $T/classes)
TEST_ONLY=$(mktemp)
tr ':' '\n' < $T/aar-test.txt | grep -vxF -f <(tr ':' '\n' < $T/aar-compile.txt) | paste -sd: > "$TEST_ONLY" || true
unpack "$TEST_ONLY" $T/test-classes > /dev/null
rm -f "$TEST_ONLY"

RES_ARGS=(-S src/main/res)
PKGS=()
for dir in $COMPILE_DIRS; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# AMap's jars carry assets of their own; the app's assets go with them into the resource APK.
rm -rf $T/assets; mkdir -p $T/assets
for jar in $(tr ':' ' ' < $T/amap-jars.txt); do unzip -qo "$jar" 'assets/*' -d $T/amap 2>/dev/null || true; done
[ -d $T/amap/assets ] && cp -r $T/amap/assets/. $T/assets/
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/

aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -A $T/assets \
  -I /usr/share/android-framework-res/framework-res.apk -m -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.solbevan.app
EOF
