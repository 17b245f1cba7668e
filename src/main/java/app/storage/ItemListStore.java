package app.storage;

import core.AppGlobals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public final class ItemListStore implements Serializable
{
	public String fileName;
	public ArrayList items;
	public boolean dirty;

	/**
	 * Writes nothing unless dirty, non-empty and named; an emptied list removes its file, so the
	 * deleted items do not come back. An I/O failure is shown to the user.
	 */
	public void save() {
		if (!this.dirty) {
			return;
		}
		ArrayList arr = this.items;
		if (arr != null && arr.size() == 0 && this.fileName != null) {
			new File(this.fileName).delete();
		}
		if (arr == null || arr.size() == 0 || this.fileName == null) {
			return;
		}
		// Format: an int count, then one writeUTF string per item. ItemListDialog reads the
		// same layout.
		try (FileOutputStream out = new FileOutputStream(this.fileName); ObjectOutputStream output = new ObjectOutputStream(out)) {
			output.writeInt(this.items.size());
			for (int i = 0; i < this.items.size(); ++i) {
				output.writeUTF(((NamedItem) this.items.get(i)).name);
			}
		} catch (IOException e) {
			AppGlobals.showMessage("Saving Error: " + e);
		}
	}
}
