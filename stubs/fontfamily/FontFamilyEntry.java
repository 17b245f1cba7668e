/* Stands in for the androidx parsed font family resource: either a provider request or a list of font files. */
package fontfamily;

public interface FontFamilyEntry {
}
