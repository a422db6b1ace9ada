#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: unpacks the AARs that the dependency
# plugin copied to target/aar, puts their classes on the class paths, and runs Debian's aapt to
# make R (for the app and for each library with resources) and the resources apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=() pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  mkdir -p "$out"
  for aar in $t/aar/$scope/*.aar; do
    d=$t/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ $scope = main ] && [ -d "$d/res" ]; then
      # aapt v1 does not know <id name="x"/>
      { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g'
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
