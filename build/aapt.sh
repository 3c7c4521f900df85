#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path, and makes R and
# the resource apk with Debian's aapt; every drawable that R$drawable.java names keeps its id there.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-x $t/public
res=() pkgs=()
for aar in $(find $t/aar -name '*.aar' | sort); do
    d=$t/aar-x/$(dirname "${aar#$t/aar/}")
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    case "$aar" in
        */androidx/test/*) out=$t/test-classes ;;
        *) out=$t/classes
           [ -d "$d/res" ] && res+=(-S "$d/res")
           pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")) ;;
    esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
done

# aapt honours res/values/public.xml; a public name that no resource defines is an error
defined=$( (ls src/main/res/drawable* $(find $t/aar-x -path '*/res/drawable*' -type d) 2>/dev/null | sed 's/\..*//'
    cat src/main/res/values*/*.xml $(find $t/aar-x -path '*/res/values*' -name '*.xml') | grep -o '<drawable name="[^"]*"' | cut -d'"' -f2) | sort -u)
mkdir -p $t/public/values $t/generated-sources/r $t/test-classes/com/android/tools
{
    echo '<resources>'
    sed -n 's/.*int \([a-z0-9_]*\) = \(0x[0-9a-f]*\);/\1 \2/p' src/main/java/com/pelbelia/photoframes/fx/R\$drawable.java |
    while read -r name id; do
        if grep -qx "$name" <<< "$defined"; then echo "<public type=\"drawable\" name=\"$name\" id=\"$id\"/>"; fi
    done
    echo '</resources>'
} > $t/public/values/public.xml

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $t/public -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -F $t/resources.ap_

# Robolectric finds the app through this file on the test class path
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.pelbelia.photoframes.fx
END
