#!/bin/bash
# Build step (called by maven-antrun-plugin in generate-sources): unpacks the AARs, puts their jars on
# the class path (target/classes, target/test-classes), makes R with Debian's aapt and writes
# Robolectric's test_config.properties.
# Args: local repository, the main AARs (space separated), the test-only AARs.
set -e
repo="$1"; main_aars="$2"; test_aars="$3"
t=target
mkdir -p $t/aars $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/empty-sourcepath
unpack() {  # $1 = aar, $2 = where its jars go; prints the unpacked folder
    local rel="${1#$repo/}"; local dir="$t/aars/${rel//\//+}"
    if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip -qo "$1" -d "$dir"; fi
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
    done
    echo "$dir"
}
res_args=(); pkgs="com.fennotix.framework:com.fennotix.ui:com.fennotix.chameleon"
for a in $main_aars; do
    d=$(unpack "$a" $t/classes)
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
done
for a in $test_aars; do unpack "$a" $t/test-classes > /dev/null; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
    --extra-packages "$pkgs" -J $t/generated-sources/r -F $t/resources.ap_
base=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/resources.ap_
android_custom_package=com.pelveza.taotu
PROPS
