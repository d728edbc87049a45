#!/usr/bin/env bash
# Build step (Maven's generate-sources): packages the app's and the AARs' resources with Debian's
# aapt into target/resources.ap_, generates the libraries' R classes, puts each AAR's classes on
# the compile or test class path, writes Robolectric's test_config.properties, and fails where an
# id pinned in res/values/public.xml differs from the compiled table.
set -euo pipefail
t=target
rm -rf "$t/aar"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res=()
pkgs=()
for a in "$t"/aars/*.aar; do
    d="$t/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
    done
    if [ -d "$d/res" ]; then
        # aapt1 rejects some of the AARs' syntax; the copies unzipped here are rewritten.
        find "$d/res" -path '*/values*/*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res+=(-S "$d/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then
        pkgs+=("$pkg")
    fi
done
for a in "$t"/test-aars/*.aar; do
    [ -f "$t/aars/$(basename "$a")" ] && continue
    d="$t/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/test-classes"
done

extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
    -F "$t/resources.ap_" -J "$t/generated-sources/r" \
    --custom-package "${pkgs[0]}" --extra-packages "$extra"

table=$(aapt dump resources "$t/resources.ap_")
status=0
while read -r type name id; do
    if ! grep -q "resource $id dravevio.frenchlearn:$type/$name:" <<<"$table"; then
        echo "resources.sh: $type/$name did not get its pinned id $id" >&2
        status=1
    fi
done < <(sed -n 's/.*<public type="\([^"]*\)" name="\([^"]*\)" id="\([^"]*\)".*/\1 \2 \3/p' src/main/res/values/public.xml)
[ $status -eq 0 ] || exit 1

root=$(pwd)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=dravevio.frenchlearn
EOF
