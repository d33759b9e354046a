#!/bin/bash
# Build step run by Maven (generate-sources): Maven puts no AAR on a class path, so this unpacks each AAR
# that dependency:copy-dependencies copied, puts its classes on the main (or test) class path, and runs
# Debian's aapt once to make R.java for the app and the libraries plus the resource APK Robolectric reads.
# Usage: android-resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -eo pipefail
target=$1; framework=$2
unpack() {
  for aar in $(find "$1" -name '*.aar' | sort); do
    d="${aar%.aar}.x"; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$2"; fi
    done
  done
}
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack "$target/aars/main" "$target/classes"
if [ -d "$target/aars/test" ]; then unpack "$target/aars/test" "$target/test-classes"; fi
res=(); assets=(); pkgs=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
for d in $(find "$target/aars/main" -maxdepth 2 -name '*.x' | sort); do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res[@]}" \
  "${assets[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
