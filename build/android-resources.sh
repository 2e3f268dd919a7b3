#!/usr/bin/env bash
# Puts the AARs' classes on the class path and compiles the app's resources with the AARs' ones
# into R classes and a resource package that Robolectric reads.
set -euo pipefail
framework_res=$1
target=target
rm -rf "$target/aar-res" && mkdir -p "$target/aar-res" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
packages=com.google.android.birdsdk:com.google.android.utils
res_args=()
unpack() { # aar, classes dir
  local name; name=$(basename "$1" .aar)
  local dir="$target/aar-res/$name"
  mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  local pkg; pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  return 0
}
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do
  [ -f "$target/aars/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I "$framework_res" -J "$target/generated-sources/r" -F "$target/app.ap_" \
  --extra-packages "$packages"
