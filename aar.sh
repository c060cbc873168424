# Unpacks the AARs Maven resolved; aapt writes R from their res/ and ours.
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes
n=0 pkgs= res=()
for f in $(sed -n 's/^[^=]*aar=//p' deps.properties | sort -u); do
  d=aar/$((n++))
  unzip -qo "$f" -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  mkdir -p $d/res
  res+=(-S $d/res)
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F app.apk -J gen --extra-packages ${pkgs#:}
javac -d classes $(find gen -name R.java)
