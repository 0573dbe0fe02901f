# Run by the build (pom.xml, generate-sources). Maven puts no AAR on a class path: this unpacks the
# classes of the AARs that maven-dependency-plugin copied to target/dependency (the test-scope ones
# into target/test-classes), then links their resources with the app's through Debian's aapt2 into
# target/app.apk, the resource APK that Robolectric loads, writing R for the library packages.
set -e
t=target
rm -rf $t/aar $t/res && mkdir -p $t/aar $t/res $t/classes $t/test-classes
for aar in $t/dependency/*/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d $t/aar/$name
    case "$aar" in
        */test/*) unzip -qo $t/aar/$name/classes.jar -d $t/test-classes -x 'META-INF/*' ;;
        *) unzip -qo $t/aar/$name/classes.jar -d $t/classes -x 'META-INF/*'
           if [ -d $t/aar/$name/res ]; then aapt2 compile --dir $t/aar/$name/res -o $t/res/$name.zip; fi ;;
    esac
done
aapt2 compile --dir src/main/res -o $t/app.zip
# The committed R.java files keep their ids: each of their fields becomes a line of aapt2's stable ids.
awk '/static final class/ { type = $5 }
     / static int / && type != "styleable" { name = $4; if (type == "style") gsub(/_/, ".", name)
         printf "com.garlarel.user:%s/%s = 0x%x\n", type, name, $6 }' \
    src/main/java/com/garlarel/user/R.java src/main/java/androidx/fragment/R.java > $t/stable-ids.txt
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay -R $t/app.zip $t/res/*.zip --stable-ids $t/stable-ids.txt -o $t/app.apk \
    --java $t/generated-sources/r --custom-package androidx.appcompat --extra-packages \
    androidx.appcompat.resources:androidx.core:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate
