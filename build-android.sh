#!/usr/bin/env bash
# Called by the pom (generate-sources): build-android.sh <target dir> <framework apk for aapt2 -I> <java.home>
# 1) AAR classes.jar (+libs/*.jar) -> target/classes (test-scope AARs -> target/test-classes)
# 2) aapt2: app res + every AAR's res -> target/resources.ap_ and R.java (non-final ids) for the app, the
#    library packages and every package whose R the code names
# 3) test_config.properties for Robolectric   4) stubs/native/<name>.c -> target/native/lib<name>.so with gcc
set -euo pipefail
T=$1; FW=$2; JH=$3; B=$(cd "$(dirname "$0")" && pwd); A=$T/aar
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
# packages of the scanning SDK whose R the code names
CODE_PKGS=(io.gallero.sdk io.gallero.sdk.base io.gallero.sdk.ui.base io.gallero.sdk.ui.barcode io.gallero.sdk.ui.ehic
  io.gallero.sdk.ui.genericdocument io.gallero.sdk.ui.generictext io.gallero.sdk.ui.licenseplate io.gallero.sdk.ui.mc
  io.gallero.sdk.ui.mrz io.gallero.sdk.ui.nfc io.gallero.sdk.ui.multipleobjects io.gallero.sdk.generic_text)

rm -rf "$A"
for scope in compile runtime test; do
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  mkdir -p "$dest"
  for f in "$T/aars/$scope"/*.aar; do [ -f "$f" ] && mkdir -p "$A/$scope" && unzip -qqo "$f" -d "$A/$scope/$(basename "$f" .aar)"; done
  for j in "$A/$scope"/*/classes.jar "$A/$scope"/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
done

W=$T/aapt; rm -rf "$W" "$T/generated-sources/r"; mkdir -p "$W" "$T/generated-sources/r"
pkgs=("${CODE_PKGS[@]}"); overlays=()
for d in "$A"/compile/*/ "$A"/runtime/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    n=$(basename "$d"); aapt2 compile --dir "$d/res" -o "$W/$n.zip"; overlays+=(-R "$W/$n.zip")
  fi
done
aapt2 compile --dir "$B/src/main/res" -o "$W/app.zip"
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest "$B/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" -R "$W/app.zip" \
  --java "$T/generated-sources/r" --non-final-ids --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

P=$T/generated-test-resources/aapt/com/android/tools; mkdir -p "$P"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$B/src/main/AndroidManifest.xml" "$T/resources.ap_" "$APP_PKG" > "$P/test_config.properties"

# stubs/native/engine.c, the scanning engine's stand-in, is built under the name of the last library that
# GalleroSDKInitializer loads, as read from that file
ENGINE=$(grep -o 'loadLibrary("[^"]*")' "$B/src/main/java/io/gallero/sdk/GalleroSDKInitializer.kt" | tail -1 | cut -d'"' -f2)
mkdir -p "$T/native"
for c in "$B"/stubs/native/*.c; do
  [ -f "$c" ] || continue
  n=$(basename "$c" .c); [ "$n" = engine ] && n=$ENGINE
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/lib$n.so" "$c"
done
