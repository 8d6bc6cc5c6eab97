package com.ixmefen.util;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An LRU (least recently used) cache.  This is achieved by maintaining a Hashtable and a linked list of keys
 * (recently used keys are pushed to the root and the oldest are dropped from the end).
 */
public class CacheMap<K,V> {
	
	/**
	 * All public methods synchronize on this instance. Map and list must stay in step, with each
	 * map key owning exactly one list entry.
	 */
	public static final int DEFAULT_CACHE_SIZE = 10000;
	
	/**
	 * Shared empty result returned by setMaxCacheSize when nothing is evicted.
	 */
	private static final Object[] NULL_VALUE_ARRAY = new Object[0];

	protected static class MapEntry<K, V> {
		
		private V payload;
		private final SimpleLinkedList.Entry<K> listEntry;
		
		protected MapEntry(V payload, SimpleLinkedList.Entry<K> listEntry) {
			super();
			this.payload = payload;
			this.listEntry = listEntry;
		}

		protected V getPayload() {
			return payload;
		}
		
		/**
		 * Called by getWithUpdate after the entry moves to the root; subclasses supply their own
		 * entries through createEntry.
		 */
		protected void update() {	
			// meant for overriding
		}
		
	}
	
	private static class MapEntryEnumeration<K, V> implements Enumeration<V> {
		
		private final Enumeration<MapEntry<K, V>> delegate;

		private MapEntryEnumeration(Enumeration<MapEntry<K, V>> delegate) {
			super();
			this.delegate = delegate;
		}

		@Override
		public boolean hasMoreElements() {
			return delegate.hasMoreElements();
		}

		@Override
		public V nextElement() {
			return delegate.nextElement().payload;
		}
		
	}

	/**
	 * List of cached keys; recently used entries are placed into position 0.
	 */
	protected SimpleLinkedList<K> list;

	/**
	 * Map of cached entries; each entry holds the cached payload and the key's entry in the SimpleLinkedList.
	 */
	protected Hashtable<K, MapEntry<K, V>> map;

	/**
	 * Number of cache entries dropped.
	 */
	protected AtomicLong cacheEntriesDropped = new AtomicLong(0);
	
	/**
	 * High-water-mark cache size
	 */
	private int sizeHighWaterMark = 0;
	
	/**
	 * Timestamp at which sizeHighWaterMark was last modified
	 */
	private long sizeHighWaterMarkTimestamp = System.currentTimeMillis();
	
	/**
	 * Maximum size of the cache (LRU)
	 */
	private int maxCacheSize;
	
	public CacheMap(int maxCacheSize) {
		this.maxCacheSize = maxCacheSize;
		clearLocalCache();
	}
	
	public CacheMap() {
		this(DEFAULT_CACHE_SIZE);
	}

	public synchronized void clearLocalCache() {
		// Replaces both structures, so earlier enumerations keep iterating the old map; the
		// dropped count and high-water mark are not reset.
		map = new Hashtable<K, MapEntry<K, V>>(maxCacheSize);
		list = new SimpleLinkedList<K>();
	}

	public synchronized V removeKey(K key) {
		MapEntry<K, V> mapEntry = map.remove(key);
		if (mapEntry != null) {
			V removeValue = mapEntry.payload;
			list.remove(mapEntry.listEntry);
			return removeValue;
		}
		return null;
	}

	/**
	 * Stores the key as its own value; the cast is unchecked.
	 */
	public synchronized V putToCache(K key) {
		return putToCache(key, (V)key);
	}
	
	/**
	 * Hashtable rejects null keys and values, so either being null throws NullPointerException.
	 */
	public synchronized V putToCache(K key, V value) {
		V removedValue = null;
		MapEntry<K, V> mapEntry = map.get(key);
		// Updating an existing key only moves it to the root; it never evicts.
		if (mapEntry != null) {
			mapEntry.payload = value;	// overwrite previous value
			list.setRoot(mapEntry.listEntry);
		} else {
			mapEntry = createEntry(value, list.prepend(key));
			map.put(key, mapEntry);
			// Returns the evicted value, or null. Example: with max 2, putting a third new key
			// evicts the oldest and returns its value.
			if (list.size() > maxCacheSize) {
				SimpleLinkedList.Entry<K> listEntry = list.getEnd();
				list.remove(listEntry);
				mapEntry = map.remove(listEntry.getPayload());
				if (mapEntry == null) {
					throw new IllegalStateException("Expected non-null mapEntry: map size=" + map.size() + "; list size=" + list.size());
				} else {
					// throw it away
					cacheEntriesDropped.incrementAndGet();
					removedValue = mapEntry.payload;
				}
			}
		}
		// Measured after eviction, so the mark never exceeds the largest limit in effect at a put.
		if (list.size() > sizeHighWaterMark) {
			sizeHighWaterMark = list.size();
			sizeHighWaterMarkTimestamp = System.currentTimeMillis();
		}
		return removedValue;		
	}	

	public synchronized K[] toOrderedKeyArray(K[] keyArray) {
		return list.toArray(keyArray.length == list.size() ? keyArray : (K[])Array.newInstance(keyArray.getClass().getComponentType(), list.size()));
	}

	public synchronized V[] toOrderedValueArray(V[] valueArray) {
		if (valueArray.length != list.size()) {
			valueArray = (V[])Array.newInstance(valueArray.getClass().getComponentType(), map.size());
		}
		int i = 0;
		for (K key : list) {
			valueArray[i++] = map.get(key).getPayload();
		}
		if (i != valueArray.length) {
			throw new IllegalStateException("CacheMap has mutated whilst lock was held; unexpected condition");
		}
		return valueArray;
	}
	
	/**
	 * The enumeration runs over the live table outside this lock.
	 */
	public synchronized Enumeration<K> keys() {
		return map.keys();
	}
	
	public synchronized Enumeration<V> elements() {
		return new MapEntryEnumeration<K, V>(map.elements());
	}

	public synchronized int size() {
		return map.size();
	}

	/**
	 * @return The oldest key (or null).
	 */
	public synchronized K getOldestKey() {
		SimpleLinkedList.Entry<K> listEntry = list.getEnd();
		if (listEntry == null) {
			return null;
		} else {
			return listEntry.getPayload();
		}
	}

	/**
	 * Peeks into the cache without changing the LRU ordering.
	 */ 
	public synchronized V peek(K key) {
		MapEntry<K, V> mapEntry = map.get(key);
		return mapEntry == null ? null : mapEntry.payload;
	}

	/**
	 * Obtains the specified entry from the cache, and reorders the key LRU cache as if the value had been inserted.
	 */
	public synchronized V getWithUpdate(K key) {
		MapEntry<K, V> mapEntry = map.get(key);
		if (mapEntry == null) {
			return null;
		}
		list.setRoot(mapEntry.listEntry);
		mapEntry.update();
		return mapEntry.payload;
	}

	/**
	 * @return the percentage of the cache used.
	 */
	public synchronized double getPercentageUsed() {
		// Non-positive limits give NaN; 2500 entries with max 10000 gives 25.0.
		return maxCacheSize > 0 ? 100f * size() / maxCacheSize : Double.NaN;
	}
	
	public synchronized int getMaxCacheSize() {
		return maxCacheSize;
	}

	/**
	 * @return the number of cache entries dropped
	 */
	public synchronized long getCacheEntriesDropped() {
		return cacheEntriesDropped.longValue();
	}
	
	public synchronized int getSizeHighWaterMark() {
		return sizeHighWaterMark;
	}
	
	public synchronized long getSizeHighWaterMarkTimestamp() {
		return sizeHighWaterMarkTimestamp;
	}
	
	/**
	 * Evicts the oldest entries first until the size fits, counting them as dropped. Example: 10
	 * entries with new max 7 returns 3 values, oldest first.
	 */
	public synchronized Object[] setMaxCacheSize(int maxCacheSize) {
		int numberToBeForced = list.size() - maxCacheSize;
		Object[] valuesRemovedFromCache;
		if (numberToBeForced > 0) {
			valuesRemovedFromCache = new Object[numberToBeForced];
			for (int i = 0; i < numberToBeForced; ++i) {
				SimpleLinkedList.Entry<K> listEntry = list.getEnd();
				list.remove(listEntry);
				MapEntry<K, V> mapEntry = map.remove(listEntry.getPayload());
				if (mapEntry == null) {
					throw new IllegalStateException("Expected non-null mapEntry: map size=" + map.size() + "; list size=" + list.size());
				} else {
					// throw it away
					cacheEntriesDropped.incrementAndGet();
					valuesRemovedFromCache[i] = mapEntry.payload;
				}
			}
		} else {
			valuesRemovedFromCache = NULL_VALUE_ARRAY;
		}
		this.maxCacheSize = maxCacheSize;
		return valuesRemovedFromCache;
	}
	
	protected MapEntry<K, V> createEntry(V payload, SimpleLinkedList.Entry<K> listEntry) {
		return new MapEntry<K, V>(payload, listEntry);
	}
	
	
}
