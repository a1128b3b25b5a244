#!/bin/sh
# Puts the classes of the AARs that Maven copied on the class path and makes R with Debian's aapt.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/classes $T/aar/x $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res=""
pkgs=""
for kind in main test; do
  out=$T/classes
  [ $kind = test ] && out=$T/test-classes
  for a in $T/aar/$kind/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar/x/$(basename "$a" .aar)
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $out
    done
    if [ $kind = main ] && [ -d "$d/res" ]; then
      res="$res -S $d/res"
      pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  -J $T/generated-sources/r --extra-packages "${pkgs#:}" -F $T/resources.ap_
