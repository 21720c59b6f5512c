#!/bin/sh
# Runs in generate-sources, after the dependency plugin has copied each AAR to target/aar/<name>.aar
# (pom.xml). Unpacks each one, puts its classes.jar on the class path (target/classes, or
# target/test-classes for the test-only ones named test-*), merges their assets with src/main/assets, and runs aapt over
# src/main/res and their res/ to make R.java (app and each AAR package) and target/resources.ap_.
set -e
out=target/generated-sources/r
mkdir -p "$out" target/assets target/classes target/test-classes
res=""
pkgs=""
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$aar")")
  case "$d" in */test-*) classes=target/test-classes ;; *) classes=target/classes ;; esac
  [ -f "$d/classes.jar" ] && (cd "$classes" && jar xf "../../$d/classes.jar")
  [ -d "$d/assets" ] && cp -r "$d/assets/." target/assets/
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && res="$res -S $d/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  pkgs="$pkgs${pkgs:+:}$pkg"
done
[ -d src/main/assets ] && cp -r src/main/assets/. target/assets/
exec aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk \
  -A target/assets -J "$out" -F target/resources.ap_
