#!/bin/sh
# Unpacks the AARs onto the class path and makes R and the resource apk with Debian's aapt v1.
set -e
T=$PWD/target; mkdir -p $T/aar $T/r $T/test-classes/com/android/tools
S="-S src/main/res"; P=
for a in $T/dependency/*.aar; do
  d=$T/aar/$(basename $a .aar); rm -rf $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qqo $d/classes.jar -d $T/classes -x '*/AlarmManagerSchedulerBroadcastReceiver.class' 'META-INF/*'
  if [ -s $d/R.txt ] && [ -d $d/res ]; then
    find $d/res -name '*.xml' | xargs sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/"@id\//"@+id\//g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/app.ap_ -J $T/r
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' $PWD/src/main/AndroidManifest.xml $T/app.ap_ \
  > $T/test-classes/com/android/tools/test_config.properties
