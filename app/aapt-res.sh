#!/bin/sh
# Builds the app's resource table with Debian's aapt (apt-get install aapt android-framework-res):
# src/main/AndroidManifest.xml and src/main/res, overlaid on the resources of the AndroidX
# libraries the app's themes descend from (appcompat, appcompat-resources, core,
# core-splashscreen), of cardview (the older feed cards' frame) and of the libraries whose classes
# read their own resources at run time (androidx.startup's androidx_startup string, WorkManager's
# bools, Play services' google_play_services_version, material's and those of its widgets:
# drawerlayout, coordinatorlayout, constraintlayout, recyclerview, transition, viewpager2,
# dynamicanimation, fragment; ExoPlayer's player view layouts, which the snapshot screens show;
# the strings of Compose ui and material3, which material3's components read),
# taken from the local Maven repository. aapt 1 knows the framework
# of API 29 only, so folders for API 30 and later are left out, and what only aapt 2 reads is put
# in its plain form: macros expanded, a framework attribute in a styleable named once and without
# its format, percentage dimens as fractions, ids in layouts declared where they are named.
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
    com/google/android/gms/play-services-basement/18.9.0/play-services-basement-18.9.0.aar \
    com/google/android/material/material/1.13.0/material-1.13.0.aar \
    androidx/drawerlayout/drawerlayout/1.1.1/drawerlayout-1.1.1.aar \
    androidx/coordinatorlayout/coordinatorlayout/1.3.0/coordinatorlayout-1.3.0.aar \
    androidx/constraintlayout/constraintlayout/2.2.1/constraintlayout-2.2.1.aar \
    androidx/recyclerview/recyclerview/1.4.0/recyclerview-1.4.0.aar \
    androidx/transition/transition/1.6.0/transition-1.6.0.aar \
    androidx/viewpager2/viewpager2/1.0.0/viewpager2-1.0.0.aar \
    androidx/dynamicanimation/dynamicanimation/1.1.0/dynamicanimation-1.1.0.aar \
    androidx/fragment/fragment/1.8.9/fragment-1.8.9.aar \
    com/google/android/exoplayer/exoplayer-ui/2.19.1/exoplayer-ui-2.19.1.aar \
    androidx/compose/material3/material3-android/1.4.0/material3-android-1.4.0.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$WORK/$name"
    (cd "$WORK/$name" && unzip -q -o "$M2/$aar" 'res/*')
done
# Compose ui's (material3's TextField reads its default_error_message), in a folder named to come
# first, so that aapt numbers its resources after all others', whose ids it leaves unchanged
mkdir -p "$WORK/0-ui-android"
(cd "$WORK/0-ui-android" && unzip -q -o "$M2/androidx/compose/ui/ui-android/1.12.1/ui-android-1.12.1.aar" 'res/*')
# media3's player view layout, beside ExoPlayer UI's of the same name: media3's R takes it (app/lib-r.py)
mkdir -p "$WORK/media3-ui/res/layout"
unzip -p "$M2/androidx/media3/media3-ui/1.8.0/media3-ui-1.8.0.aar" res/layout/exo_player_view.xml > "$WORK/media3-ui/res/layout/media3_exo_player_view.xml"
find "$WORK" -maxdepth 3 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
python3 - "$WORK" <<'PY'
import os, re, sys
files = [os.path.join(d, f) for d, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()))
def once(styleable):
    seen = set()
    return re.sub(r'\s*<attr [^>]*?name="([^"]+)"[^>]*/>',
                  lambda a: '' if a.group(1) in seen or seen.add(a.group(1)) else a.group(0), styleable.group(0))
for p in files:
    text = open(p, encoding='utf-8').read()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    while '@macro/' in new:
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', once, new, flags=re.S)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if os.path.basename(os.path.dirname(p)).startswith('layout'):
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(p, 'w', encoding='utf-8').write(new)
PY
LIBS=""
for d in "$WORK"/*/res; do LIBS="$LIBS -S $d"; done
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $LIBS --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -F "$OUT"
echo "wrote $OUT"
