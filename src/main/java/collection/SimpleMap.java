package collection;

import java.util.LinkedHashMap;

/**
 * A plain Map that keeps the order in which keys were put.
 */
public class SimpleMap<K, V> extends LinkedHashMap<K, V> {
}
