#!/bin/bash
# Android build steps Maven cannot do by itself.
#  android.sh classes <module dir>  : each AAR that maven-dependency-plugin copied to target/aars is unpacked
#      to target/aar-x/<name>/ (classes.jar, libs/, res/, AndroidManifest.xml) and its classes.jar (+libs/*.jar)
#      are merged into the module's target/classes, so the module (packaging jar) *is* the AARs' classes.
#  android.sh res <app dir> <src dir> <aar-x dir>... : aapt (v1) over the app's res and assets and every AAR's
#      res/: R.java for the app package and every library package, a binary resources apk, and Robolectric's
#      test_config.properties.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
case "$1" in
classes)
  T=$(cd "$2" && pwd)/target; mkdir -p $T/classes $T/aar-x
  for aar in $T/aars/*.aar; do
    d=$T/aar-x/$(basename $aar .aar); rm -rf $d; mkdir -p $d
    unzip -q -o $aar 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
    for j in $d/classes.jar $d/libs/*.jar; do
      [ -f $j ] && unzip -q -o $j -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null
    done
    if [ -d $d/res ]; then
      # aapt v1 does not know aapt2's <id name=".."/> shorthand, and the API 29 framework-res.apk it
      # compiles against has no android:lStar (API 31)
      find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e 's#<attr name="android:lStar"\s*/>##g' {} +
    fi
  done ;;
res)
  command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
  B=$(cd "$2" && pwd); T=$B/target; M=$(cd "$3" && pwd)/main; shift 3
  RES=(); PKGS=()
  for x in "$@"; do for d in $x/*/; do
    [ -d $d/res ] && RES+=(-S $d/res)
    [ -f $d/AndroidManifest.xml ] && PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  done; done
  PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $M/AndroidManifest.xml | head -1)
  mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
  aapt package -f -m --auto-add-overlay --no-version-vectors -M $M/AndroidManifest.xml \
    -S $M/res -A $M/assets "${RES[@]}" -I $FW -J $T/generated-sources/r \
    --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)" -F $T/resources.ap_
  # androidx.core reads R.styleable.ColorStateListItem_android_lStar: alias it to the app:lStar index
  find $T/generated-sources/r -name R.java -exec sed -i -E \
    's#^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar=\3;#' {} +
  printf '%s\n' "android_merged_manifest=$M/AndroidManifest.xml" "android_resource_apk=$T/resources.ap_" \
    "android_custom_package=$PKG" > $T/test-classes/com/android/tools/test_config.properties ;;
*) echo "usage: $0 classes <module> | res <app> <src> <aar-x dir>..." >&2; exit 2 ;;
esac
