#!/usr/bin/env bash
# Build step run by the pom: unzips the AARs that Maven copied, puts their classes on the class
# paths, and has Debian's aapt make R and the resources apk from src/main/res and the AARs' res.
set -euo pipefail
target=$1
aars=$target/aars
res=(); packages=()
for kind in main test; do
    [ -d "$aars/$kind" ] || continue
    classes=$target/classes; [ $kind = test ] && classes=$aars/test-classes
    mkdir -p "$classes"
    for aar in $(find "$aars/$kind" -name '*.aar'); do
        dir=${aar%.aar}.x
        rm -rf "$dir"; unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
        done
        [ $kind = main ] || continue
        if [ -d "$dir/res" ]; then
            # aapt v1 rejects <id name="..."/> in values files.
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
            res+=(-S "$dir/res")
        fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    done
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.apk"
