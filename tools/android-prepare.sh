#!/bin/bash
# Builds what the Android Gradle plugin would: unpacks the AARs onto the class paths, merges the
# manifests, and compiles the resources with Debian's aapt into R.java and target/resources.ap_.
# Run by maven-antrun-plugin (generate-sources). Args: the app package, the manifest merger's class path.
set -euo pipefail
cd "$(dirname "$0")/.."
PKG=$1 MERGER_CP=$2 T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aars $T/app-res $T/aapt1-ids $T/generated-sources/r $T/assets
mkdir -p $T/aars $T/classes $T/test-classes $T/aapt1-ids/values $T/generated-sources/r $T/assets

# 1. Unpack each AAR; its classes go to target/classes (main) or target/test-classes (test only).
for aar in $T/aar/all/*.aar; do
  name=$(basename "$aar" .aar) dir=$T/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  out=$T/test-classes; [ -e "$T/aar/main/$name.aar" ] && out=$T/classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d $out
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/assets/
  # aapt 1 does not know these aapt 2 forms
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<string name=#<string formatted="false" name=#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g'
  fi
done

# 2. The app's resources; aapt 1 has no navigation type, so the graph becomes an xml resource.
cp -r src/main/res $T/app-res
if [ -d $T/app-res/navigation ]; then
  mkdir -p $T/app-res/xml && mv $T/app-res/navigation/* $T/app-res/xml/ && rmdir $T/app-res/navigation
  grep -rl '@navigation/' $T/app-res | xargs -r sed -i 's#@navigation/#@xml/#g'
fi

# 3. Manifest merger (as in a Gradle build), main AARs only.
libs=()
for aar in $T/aar/main/*.aar; do libs+=(--libs "$T/aars/$(basename "$aar" .aar)/AndroidManifest.xml"); done
java -cp "$MERGER_CP" com.android.manifmerger.Merger --main src/main/AndroidManifest.xml "${libs[@]}" \
  --property PACKAGE=$PKG --remove-tools-declarations --out $T/AndroidManifest.xml

# 4. aapt 1 rejects @id/x before its @+id/x: declare every id up front.
dirs=($T/app-res) res=()
for aar in $T/aar/main/*.aar; do
  d=$T/aars/$(basename "$aar" .aar)/res; [ -d "$d" ] && dirs+=("$d")
done
for d in "${dirs[@]}"; do res+=(-S "$d"); done
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${dirs[@]}" | sed 's#@+id/##' | sort -u |
    sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > $T/aapt1-ids/values/ids.xml

# 5. Resources (app first = highest priority), R with constant fields.
aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml -I $FRAMEWORK "${res[@]}" -S $T/aapt1-ids \
  -A $T/assets -J $T/generated-sources/r -F $T/resources.ap_ 2>&1 | grep -v 'nothing matches overlay file' || true
[ -f $T/resources.ap_ ] || { echo "aapt failed"; exit 1; }

# 6. Each library's R: a stub whose nested classes extend the app's (JVM field lookup reaches the app's ids).
R=$T/generated-sources/r/${PKG//.//}/R.java
sed -i -E 's/public static final class/public static class/' "$R"
types=$(grep -oE 'public static class [a-z_]+' "$R" | awk '{print $4}')
for aar in $T/aar/main/*.aar; do
  lp=$(grep -oE 'package="[^"]+"' "$T/aars/$(basename "$aar" .aar)/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -z "$lp" ] || [ "$lp" = "$PKG" ] && continue
  f=$T/generated-sources/r/${lp//.//}/R.java
  [ -e "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  { echo "package $lp;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$f"
done
