#!/usr/bin/env bash
# The Android build tools' part of the Maven build (pom.xml runs it before compiling): opens the
# AARs that Maven copied to target/aar and target/aar-test, puts their classes in target/classes
# and target/test-classes, and compiles the app's res/ with every AAR's res/ through Debian's aapt
# into R sources and the resources apk that Robolectric reads by test_config.properties.
set -euo pipefail
target=$(realpath "$1")
root=$(dirname "$target")
res=(-S "$root/src/main/res")
open() { # the folder of AARs, the folder for their classes
  for aar in "$1"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$2"
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  done
}
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
open "$target/aar" "$target/classes"
open "$target/aar-test" "$target/test-classes"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.transition:com.daimajia.slider.library
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.renvitro.m.shakhsher
PROPS
