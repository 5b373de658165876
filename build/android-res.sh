#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied into
# target/aar and target/aar-test, puts their classes on the class path (target/classes,
# target/test-classes), makes their resources readable for Debian's aapt v1, and has aapt write
# com.albelix.gofitness.R, the R classes of the libraries and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    # target/aar-test holds every AAR; only the test-only ones are unpacked from there
    [[ $aar == */aar-test/* && -f $t/aar/$(basename "$aar") ]] && continue
    d="$t/aar-unpacked/$(basename "$(dirname "$aar")")-$(basename "$aar" .aar)"
    out="$t/classes"
    [[ $aar == */aar-test/* ]] && out="$t/test-classes"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [[ $aar == */aar/* && -d $d/res && -n $(ls -A "$d/res") ]]; then
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.albelix.gofitness
EOF
