/*
 * Scans the app's Java sources for R references, resolves each one by reflection to its numeric id
 * and asks the runtime Resources what that id names. Mismatches are collected and asserted
 * together.
 */
package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Every R.type.name that the code reads resolves, by the id in the committed R.java, to the
 * resource of that type and name in the linked table.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void eachIdTheCodeReadsResolvesToItsResource() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        for (String reference : readReferences()) {
            // "R.string.app_name" splits into R, string and app_name; parts[1] names the nested
            // class and parts[2] its field.
            String[] parts = reference.split("\\.");
            // Loads the nested R class, such as R$string, and reads the static int field.
            int id = R.class.getClassLoader().loadClass(R.class.getName() + "$" + parts[1])
                    .getField(parts[2]).getInt(null);
            String found;
            try {
                found = "R." + resources.getResourceTypeName(id) + "." + resources.getResourceEntryName(id);
            } catch (Resources.NotFoundException e) {
                // An id that is absent from the table is reported as "nothing".
                found = "nothing";
            }
            if (!found.equals(reference)) wrong.add(reference + " -> " + found);
        }
        // Comparing with an empty list makes a failure print every mismatch at once.
        assertEquals(new ArrayList<String>(), wrong);
    }

    private static TreeSet<String> readReferences() throws IOException {
        // \b keeps the pattern from matching inside a longer identifier ending in R, and the type
        // part takes lowercase letters only.
        Pattern pattern = Pattern.compile("\\bR\\.([a-z]+)\\.([A-Za-z0-9_]+)");
        // A TreeSet drops duplicate references and keeps them sorted.
        TreeSet<String> references = new TreeSet<>();
        // The path is relative to the working directory the tests run in.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java/com/pelnoza/avocado"))) {
            // Casting the method reference to Iterable lets the stream be used in a for-each loop.
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                Matcher matcher = pattern.matcher(new String(Files.readAllBytes(file)));
                while (matcher.find()) references.add(matcher.group());
            }
        }
        return references;
    }
}
