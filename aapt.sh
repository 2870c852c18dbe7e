#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the Android libraries (AARs), puts their
# classes into target/classes, and runs Debian's aapt (v1) to make R.java and the resource package
# that Robolectric loads. Usage: aapt.sh AARS GEN CLASSES TEST_CLASSES FRAMEWORK_RES
set -euo pipefail
aars=$1 gen=$2 classes=$3 testclasses=$4 framework=$5
out=$(dirname "$gen")/../res-build
rm -rf "$out" "$gen"
mkdir -p "$out/ids/values" "$gen" "$classes" "$testclasses/com/android/tools"

# material first: aapt takes the first of two same-named resources, so dependents go before their bases
order=$(ls "$aars"/material-*.aar; ls "$aars"/*.aar | grep -v '/material-')
resdirs=() packages=()
for aar in $order; do
    name=$(basename "$aar" .aar)
    dir="$out/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 does not know <id name=".."/> nor a format on android: attrs
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
            's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
             s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
             s/<attr format="[^"]*" (name="android:)/<attr $1/g' {} +
        resdirs+=(-S "$dir/res")
        packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
    fi
done

# ids that library layouts refer to before they declare them
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    cat "$out"/*/res/layout*/*.xml 2>/dev/null | grep -o '@+id/[A-Za-z0-9_]*' | sort -u \
        | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
    echo '</resources>'
} > "$out/ids/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" -J "$gen" -F "$out/resources.ap_" \
    -S src/main/res "${resdirs[@]}" -S "$out/ids" --extra-packages "$extra"

cat > "$testclasses/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_custom_package=com.pridavex
EOF
