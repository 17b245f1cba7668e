/*
 * Holds one list entry name; compareTo orders entries by String.compareTo on the name, returned as
 * -1, 0 or 1.
 */
package app.storage;

public final class NamedItem implements Comparable
{
	public final String name;

	public NamedItem(String name) {
		this.name = name;
	}

	@Override
	public int compareTo(Object other) {
		if (this.name.compareTo(((NamedItem) other).name) < 0) {
			return -1;
		}
		if (this.name.compareTo(((NamedItem) other).name) > 0) {
			return 1;
		}
		return 0;
	}
}
