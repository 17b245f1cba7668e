package collection;

import java.util.HashMap;

/** Stands in for the androidx collection array map: a plain map (android.util.ArrayMap is final). */
public class CompactMap extends HashMap<Object, Object> {
}
