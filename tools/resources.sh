#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, res for aapt), then compiles the app's
# resources with the libraries' into target/resources.ap_ and the R classes, and writes the
# Robolectric test config that points at them.
set -euo pipefail
target=$1
framework=$2
aars=$target/aar
mkdir -p "$aars" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
packages=(com.brarefen.common)
resdirs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 does not take these newer forms
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      # android:lStar (API 31) is unknown to the API 29 framework: colours drop it, and the
      # styleable keeps a local attribute, renamed back in R below
      find "$dir/res" -name '*.xml' -exec sed -i -E -e 's# android:lStar="[^"]*"##g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="lStar" format="float"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.cardview keeps the R class of the first commit
  if [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && [ -d "$dir/res" ]; then
    packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${resdirs[@]}" "${assets[@]}" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --custom-package com.jalnorex.bitmap --extra-packages "$extra"
find "$target/generated-sources/r" -name R.java -exec sed -i 's/ColorStateListItem_lStar/ColorStateListItem_android_lStar/' {} +
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.jalnorex.bitmap
PROPS
