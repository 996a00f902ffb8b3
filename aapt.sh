#!/usr/bin/env bash
# Called by Maven in generate-sources. Unpacks the AndroidX AARs that Maven copied to target/aar,
# puts their classes on the main and test class paths, compiles the app's resources and assets with
# Debian's aapt into target/resources.ap_, writes R for the app and each library package, and tells
# Robolectric where the resources and the manifest are.
set -euo pipefail
shopt -s nullglob
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $framework ]; then
    echo "missing: apt-get update && apt-get install -y aapt android-framework-res unzip" >&2
    exit 1
fi
t=target
res=()
packages=()
for kind in main test; do
    classes=$t/classes
    [ $kind = test ] && classes=$t/test-classes
    for aar in $t/aar/$kind/*.aar; do
        dir=$t/aar/unpacked/$kind/$(basename $aar .aar)
        [ -d $dir ] || { mkdir -p $dir && unzip -qo $aar -d $dir; }
        for jar in $dir/classes.jar $dir/libs/*.jar; do
            unzip -qo $jar -d $classes
        done
        [ $kind = main ] || continue
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml))
        if [ -d $dir/res ]; then
            # aapt v1 reads <item type="id"> where aapt2 also takes <id>.
            [ -f $dir/res/values/values.xml ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' $dir/res/values/values.xml
            res+=(-S $dir/res)
        fi
    done
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $framework \
    -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=amin.mhd.hasan.antichrist
END
