/*
 * Checks a built APK against the generated R class by parsing the text output of aapt dump. One
 * test matches every R field's id to its resource entry. The other checks that the main layout
 * lists a WebView before a ProgressBar. Both tests read target/app.apk, so it must exist first.
 */
package com.ralnerex.science18721;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppTest {
    private static String aaptDump(String args) throws Exception {
        // The command is split on single spaces, so arguments cannot contain spaces. Only standard
        // output is read.
        return new String(new ProcessBuilder(("aapt dump " + args).split(" ")).start().getInputStream().readAllBytes());
    }

    @Test
    public void everyRFieldNamesItsResourceAtItsId() throws Exception {
        String dump = aaptDump("resources target/app.apk");
        for (var type : R.class.getClasses()) {
            for (var f : type.getFields()) {
                // %08x zero-pads each id to eight hex digits, which matches how the dump prints
                // resource ids.
                String line = String.format("0x%08x com.ralnerex.science18721:%s/%s:", f.getInt(null), type.getSimpleName(), f.getName());
                assertTrue(line, dump.contains(line));
            }
        }
    }

    @Test
    public void mainScreenHoldsWebViewThenProgressBar() throws Exception {
        String tree = aaptDump("xmltree target/app.apk res/layout/activity_main.xml");
        // (?s) lets .* span newlines, and the pattern order requires the WebView and its id to
        // come before the ProgressBar.
        assertTrue(tree, tree.matches(String.format("(?s).*WebView.*@0x%08x.*ProgressBar.*@0x%08x.*", R.id.webview, R.id.progressBar)));
    }
}
