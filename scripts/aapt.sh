#!/bin/bash
# Links the app's resources (src/main/res, src/main/AndroidManifest.xml) with those of the
# unpacked AARs using Debian's aapt2 (framework API 29): writes the R classes of the app's
# packages and of each library to <out>/generated-sources/r, and the resource APK that
# Robolectric loads to <out>/resources.ap_. Libraries go in as overlays (-R): some hold the same
# resources (androidx.core and the old support-compat that ARouter calls), the later one wins.
set -euo pipefail
root="$1"; aars="$2"; out="$3"
AAPT2="${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}"
FRAMEWORK="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
flat="$out/res-flat"; gen="$out/generated-sources/r"
mkdir -p "$flat" "$gen"

# the R packages that the code imports
pkgs="com.galrador.common:com.galrador.commonwidget:com.galrador.efbattery:com.galrador.efdashboard"
pkgs="$pkgs:com.galrador.efpopupwindow:com.galrador.electric:com.galrador.synchronous"
pkgs="$pkgs:com.galrador.upgrade:com.galrador.usermoudle:com.galrador.webmodule:com.galrador.widgetmodule"
pkgs="$pkgs:com.galrador.s1installer:com.galrador.base:com.galrador.efmap:com.galrador.testmoudle:com.galrador.livechat"
pkgs="$pkgs:com.galrador.efdevicecard:com.galrador.efbatterysafety:com.galrador.pro:com.galrador.eferrorcode"
pkgs="$pkgs:com.galrador.efdropdown:com.galrador.widgetbase:com.galrador.eftoolbar"
pkgs="$pkgs:com.galrador.eftoast"

libs=()
for d in "$aars"/*/; do
  name=$(basename "$d")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  pkgs="$pkgs:$pkg"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    zip="$flat/lib-$name.zip"
    [ -f "$zip" ] || "$AAPT2" compile --dir "$d/res" -o "$zip"
    libs+=(-R "$zip")
  fi
done

app=()
if [ -d "$root/src/main/res" ]; then
  rm -f "$flat/app.zip"
  "$AAPT2" compile --dir "$root/src/main/res" -o "$flat/app.zip"
  app=(-R "$flat/app.zip")
fi

# the app's assets (lottie files, ...) go into the APK, as an Android build puts them
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")

rm -rf "$gen"; mkdir -p "$gen"
"$AAPT2" link -I "$FRAMEWORK" --manifest "$root/src/main/AndroidManifest.xml" \
  --auto-add-overlay --java "$gen" --extra-packages "$pkgs" \
  "${libs[@]}" "${app[@]}" "${assets[@]}" -o "$out/resources.ap_"
