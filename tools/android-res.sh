#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AndroidX AARs, puts their classes on the
# class path (target/classes), links all resources with aapt2 into target/res.ap_ with an R class for the
# app and for every library package, and writes Robolectric's test_config.properties.
# Usage: tools/android-res.sh TARGET_DIR APP_PACKAGE FRAMEWORK_APK
set -euo pipefail
target=$1; pkg=$2; framework=$3
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars; out=$target/aar-unpacked; flat=$target/res-flat; gen=$target/generated-sources/r
mkdir -p "$out" "$flat" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
stamp=$target/res.stamp
if [ -f "$stamp" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$aars" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf "$flat"/* "$gen"/*
zips=(); packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$out/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
    zips+=(-R "$flat/$name.zip")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages+=("$p")
done
app=()
if [ -d "$base/src/main/res" ]; then
  aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
  app=(-R "$flat/app.zip")
fi
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -o "$target/res.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  --java "$gen" --auto-add-overlay --custom-package "$pkg" --extra-packages "$extra" \
  "${assets[@]}" "${zips[@]}" "${app[@]}"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/res.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
touch "$stamp"
