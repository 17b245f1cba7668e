/* Stands in for the androidx files font family entry: the font files of a family resource. */
package fontfamily;

public class FilesFontFamilyEntry implements FontFamilyEntry {
    public final FontFile[] files;

    public FilesFontFamilyEntry(FontFile... files) {
        this.files = files;
    }

    /** One font file resource with its weight and slant. */
    public static class FontFile {
        public final int resourceId;
        public final int weight;
        public final boolean italic;

        public FontFile(int resourceId, int weight, boolean italic) {
            this.resourceId = resourceId;
            this.weight = weight;
            this.italic = italic;
        }
    }
}
