/* Stands in for the androidx collection array map: a plain map (android.util.ArrayMap is final). */
package collection;

import java.util.HashMap;

public class CompactMap extends HashMap<Object, Object> {
}
