#!/bin/sh
# Pins R.java's ids in public.xml, builds target/app.apk with aapt, runs the tests.
set -e
mkdir -p target/res/values
awk -F '[ ;]+' 'BEGIN { print "<resources>" } / class / { t = $6 } / = 0x/ { printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, $5, $7; if (t == "id") print "<item type=\"id\" name=\"" $5 "\"/>" } END { print "</resources>" }' \
  src/main/java/com/ralnerex/science18721/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -S src/main/res --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
mvn -B test
