/*
 * Tests NamedItem ordering and the conditions and format of ItemListStore.save, reading the
 * written file back with ObjectInputStream.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class ItemListStoreTest {
    @Test
    public void namedItemsSortByNameCaseSensitive() {
        ArrayList<NamedItem> items = new ArrayList<>(Arrays.asList(
                new NamedItem("beta"), new NamedItem("Alpha"), new NamedItem("alpha")));
        // The raw cast lets Collections.sort use NamedItem's natural order, which compares names
        // case-sensitively: 'A' (65) sorts before 'a' (97), and both sort before 'b'.
        Collections.sort((ArrayList) items);
        assertEquals("Alpha", items.get(0).name);
        assertEquals("alpha", items.get(1).name);
        assertEquals("beta", items.get(2).name);
    }

    @Test
    public void saveWritesCountAndNamesOnlyWhenDirtyNonEmptyAndNamed() throws Exception {
        File file = new File(Files.createTempDirectory("lists").toFile(), "tenant.lst");
        ItemListStore store = new ItemListStore();
        store.fileName = file.getPath();
        store.items = new ArrayList();
        store.dirty = true;
        // Dirty but empty: save writes no file.
        store.save();
        assertFalse(file.exists());
        store.items.add(new NamedItem("John Smith"));
        store.items.add(new NamedItem("Jörg Müller"));
        store.dirty = false;
        // Filled but not dirty: still no file.
        store.save();
        assertFalse(file.exists());
        store.dirty = true;
        store.save();
        // The file holds the count as an int, then each name in UTF form, and the umlaut name
        // checks that non-ASCII text survives.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            assertEquals(2, in.readInt());
            assertEquals("John Smith", in.readUTF());
            assertEquals("Jörg Müller", in.readUTF());
        }
    }
}
