/* Stands in for the androidx collection LRU cache: a size-bounded LRU map, handed on to android.util.LruCache. */
package collection;

import android.util.LruCache;

public class MemoryCache extends LruCache<Object, Object> {
    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
