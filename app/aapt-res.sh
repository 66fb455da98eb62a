#!/bin/sh
# Builds the app's resource table with Debian's aapt (apt-get install aapt android-framework-res):
# src/main/AndroidManifest.xml and src/main/res, overlaid on the resources of the AndroidX
# libraries the app's themes descend from (appcompat, appcompat-resources, core,
# core-splashscreen), of cardview (the older feed cards' frame), of androidx.startup and
# WorkManager (the values their manifest initializers read), of media3's UI (the layouts the video
# player's view inflates) and of Compose material3 (the strings its components read), taken from
# the local Maven repository. aapt 1 knows the framework of API 29
# only, so the splashscreen library's values-v31 (API 31 attributes) is left out.
# Usage (from the repository root): sh app/aapt-res.sh [output.ap_]   (default app/target/res.ap_)
set -e
OUT=${1:-app/target/res.ap_}
M2=${M2_REPO:-$HOME/.m2/repository}
WORK=app/target/aar-res
rm -rf "$WORK"
mkdir -p "$WORK" "$(dirname "$OUT")"
for aar in \
    androidx/appcompat/appcompat/1.7.1/appcompat-1.7.1.aar \
    androidx/appcompat/appcompat-resources/1.7.1/appcompat-resources-1.7.1.aar \
    androidx/core/core/1.17.0/core-1.17.0.aar \
    androidx/core/core-splashscreen/1.0.1/core-splashscreen-1.0.1.aar \
    androidx/cardview/cardview/1.0.0/cardview-1.0.0.aar \
    androidx/startup/startup-runtime/1.2.0/startup-runtime-1.2.0.aar \
    androidx/work/work-runtime/2.10.3/work-runtime-2.10.3.aar \
    androidx/media3/media3-ui/1.8.0/media3-ui-1.8.0.aar \
    androidx/compose/material3/material3-android/1.4.0/material3-android-1.4.0.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$WORK/$name"
    (cd "$WORK/$name" && unzip -q -o "$M2/$aar" 'res/*')
done
rm -rf "$WORK/core-splashscreen-1.0.1/res/values-v31"
LIBS=""
for d in "$WORK"/*/res; do LIBS="$LIBS -S $d"; done
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res $LIBS --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -F "$OUT"
echo "wrote $OUT"
