#!/usr/bin/env bash
# Builds the app for Robolectric and runs Maven with the given goals (default: test).
# 1. fetches the AARs named in pom.xml and joins their classes in target/aar/aar-classes.jar
#    (the pom's aar-classes profile puts it on the class path);
# 2. links the app's res with each library's res through Debian's aapt into R classes and
#    target/resources.ap_, which Robolectric reads with the manifest and assets.
set -euo pipefail
cd "$(dirname "$0")"
A=target/aar
FW=/usr/share/android-framework-res/framework-res.apk
if [ ! -f $A/aar-classes.jar ]; then
  rm -rf $A && mkdir -p $A/classes $A/res
  mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies \
    -DincludeTypes=aar -DoutputDirectory=$A/files
  for f in $A/files/*.aar; do
    n=$(basename "$f" .aar)
    unzip -qo "$f" classes.jar -d $A/tmp && unzip -qo $A/tmp/classes.jar -d $A/classes && rm $A/tmp/classes.jar
    if unzip -Z1 "$f" | grep '^res/..*\.' >/dev/null; then
      unzip -qo "$f" 'res/*' AndroidManifest.xml -d $A/res/$n
      # Debian's aapt does not know <id name="..."/> in values files
      find $A/res/$n/res -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    fi
  done
  (cd $A/classes && jar cf ../aar-classes.jar .)
fi
D='src/main/java/com/vallenix/sdk/R$drawable.java'
# the app's assets, with the fonts the code loads: copies of the machine's DejaVu Sans under the
# names the code gives (fonts-dejavu-core, fonts-dejavu-extra)
rm -rf target/assets && mkdir -p target && cp -r src/main/assets target/assets && mkdir -p target/assets/fonts
DJ=/usr/share/fonts/truetype/dejavu
for f in $(grep -rhoE '"fonts/[^"]+"' src/main/java | tr -d '"' | sort -u); do
  case "$f" in *[Ll][Ii][Gg][Hh][Tt]*) s=DejaVuSans-ExtraLight.ttf ;; *[Bb][Oo][Ll][Dd]*) s=DejaVuSans-Bold.ttf ;; *) s=DejaVuSans.ttf ;; esac
  cp "$DJ/$s" "target/assets/$f"
done
if [ ! -f target/resources.ap_ ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$D" build.sh -newer target/resources.ap_ 2>/dev/null | head -1)" ]; then
  # the drawables that R$drawable names keep its numbers in the packaged table (public.xml)
  rm -rf target/res-app && cp -r src/main/res target/res-app && mkdir -p target/res-app/values
  { echo '<resources>'
    sed -n 's/.*int \([a-z0-9_]*\) = \([0-9]*\);/\1 \2/p' "$D" | while read -r n v; do
      # only those that the app or a served library defines
      [ -n "$(ls target/res-app/drawable*/"$n".* $A/res/*/res/drawable*/"$n".* 2>/dev/null)" ] \
        || grep -rqs "<drawable name=\"$n\"" $A/res/*/res/values*/ || continue
      printf '  <public type="drawable" name="%s" id="0x%08x"/>\n' "$n" "$v"; done
    echo '</resources>'; } > target/res-app/values/public.xml
  S=(-S target/res-app); P=()
  for d in $A/res/*/; do
    S+=(-S "$d/res")
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r target/test-config/com/android/tools
  aapt package -f -m --auto-add-overlay -I $FW -M src/main/AndroidManifest.xml "${S[@]}" -A target/assets \
    --extra-packages "$(IFS=:; echo "${P[*]}")" -J target/generated-sources/r -F target/resources.ap_ \
    > target/aapt.log 2>&1 || { cat target/aapt.log; exit 1; }
  cat > target/test-config/com/android/tools/test_config.properties <<CFG
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/target/assets
android_custom_package=com.daichien.tanthegioi
CFG
fi
mvn -B "${@:-test}"
