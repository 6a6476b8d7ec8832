#!/bin/sh -e
# Builds the app with Capacitor and runs its test under Robolectric.
npm i --no-save @capacitor/android@7.0.0
C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -cachepath target/path
Z=target/cap.zip
aapt2 compile --dir $C/res -o $Z
P=target/classes:src/test/resources
for a in $(tr : ' ' <target/path); do
  case $a in
  *.aar) d=target/${a##*/}; unzip -qo $a -d $d; P=$P:$d/classes.jar
    [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip && Z="$Z $d.zip"
    E=$E:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-);;
  *android-all*) A=$a; P=$P:$a;;
  *) P=$P:$a;;
  esac
done
aapt2 link -o target/app.ap_ -I $A --manifest src/main/AndroidManifest.xml $Z -A src/main/assets -A $C/assets --java target/gen --extra-packages com.getcapacitor.android$E
javac -d target/classes -cp $P $(find $C/java src target/gen -name '*.java' ! -path 'target/gen/de/*')
java -cp $P org.junit.runner.JUnitCore de.jalremex.stepuniversal.MainActivityTest
