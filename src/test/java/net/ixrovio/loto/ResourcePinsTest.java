/*
 * Reads every <public> pin from the public*.xml files under src/main/res/values with a regex. For
 * each pin, it checks through Robolectric's linked Resources that the pinned id maps back to the
 * same type and name. Attr pins must be in the CustomTextViewAttrs.CustomTextView array. Pins of
 * any other type are looked up by reflection as a static int field of the class that ID_CLASSES
 * names for the type. More than 100 pins must be found, so a scan that matches little or nothing
 * fails.
 */
package net.ixrovio.loto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import app.ads.CustomTextViewAttrs;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every id pinned in res/values/public*.xml resolves, in the linked resources, to the resource of
 * its name, and is the number that the code's id class gives under that name.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePinsTest {

    /**
     * Maps a pin's resource type to the class whose public static fields hold its ids. A pin of a
     * type missing here gives a null class name, and the test then fails at Class.forName.
     */
    private static final Map<String, String> ID_CLASSES = new HashMap<>();

    static {
        ID_CLASSES.put("id", "app.ads.ViewIds");
        ID_CLASSES.put("layout", "app.ads.LayoutIds");
        ID_CLASSES.put("string", "app.ads.StringIds");
        ID_CLASSES.put("drawable", "app.ads.DrawableIds");
        ID_CLASSES.put("anim", "app.ads.AnimRes");
        ID_CLASSES.put("style", "app.ads.StyleIds");
        ID_CLASSES.put("raw", "app.ads.SoundIds");
        ID_CLASSES.put("font", "app.ads.LucasImageIds");
    }

    @Test
    public void pinnedIdsResolveToTheirNamesAndMatchTheCode() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The regex needs the attributes in exactly this order (type, name, id) and a lower-case
        // hex id, so a pin written any other way is not counted.
        Pattern pin = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"");
        int pins = 0;
        for (File file : new File("src/main/res/values").listFiles((dir, name) -> name.startsWith("public"))) {
            Matcher m = pin.matcher(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
            while (m.find()) {
                String type = m.group(1);
                String name = m.group(2);
                // The id is parsed as a long and then cast, so an eight-digit id with its top bit
                // set wraps to a negative int instead of making Integer.parseInt throw.
                int id = (int) Long.parseLong(m.group(3), 16);
                assertEquals(type + "/" + name, resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
                if (type.equals("attr")) {
                    assertTrue(name, Arrays.stream(CustomTextViewAttrs.CustomTextView).anyMatch(value -> value == id));
                } else {
                    // continue is a Java keyword, so its field carries a leading underscore.
                    String field = name.equals("continue") ? "_continue" : name;
                    assertEquals(name, id, Class.forName(ID_CLASSES.get(type)).getField(field).getInt(null));
                }
                pins++;
            }
        }
        assertTrue(pins > 100);
    }
}
