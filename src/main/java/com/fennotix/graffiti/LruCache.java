/*
 * An in-memory bitmap cache bounded by total bitmap bytes and evicted in least-recently-used order
 * through an access-ordered LinkedHashMap. put adds bytes and then trims to maxSize. remove and
 * invalidUri take entries out, recycle their bitmaps and trim again. get updates hit and miss
 * counters. All state is guarded by the instance lock.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache implements Cache {

    static final String TAG = "LruCache";

    /**
     * Limit in bytes as measured by Util.getBitmapBytes, not an entry count.
     */
    int maxSize;
    int size;
    int missCount;
    int hitCount;
    int evictCount;
    LinkedHashMap<String, Bitmap> map;
    boolean debug;


    public LruCache(int maxSize) {
        this.maxSize = maxSize;
        // true selects access order, so every get or put moves the key to the tail and the head is
        // the least recently used entry.
        this.map = new LinkedHashMap<>(12, 0.75f, true);
        debug = false;
    }

    @Override
    public synchronized void clear() {
        evictAll();
    }

    private void evictAll() {
        // A limit of -1 evicts everything, because trimming continues until the map is empty.
        trimToSize(-1);
    }

    @Override
    public  Bitmap get(String key) {
        if (key == null) {
            throw new NullPointerException("key for bitmap is null");
        }
        Bitmap mapValue;
        synchronized (this) {
            mapValue = map.get(key);

            if (mapValue != null) {
                // The counters are updated under the same lock as the lookup, so concurrent gets
                // do not lose increments.
                hitCount++;
            } else {
                missCount++;
                mapValue = null;
            }
            return mapValue;
        }
    }

    @Override
    public void put(Bitmap bitmap, String key) {
        if (key == null) {
            throw new NullPointerException("LruCache: key is null");
        }
        if (bitmap == null) {
            throw new NullPointerException("LruCache:bitmap" + "   is null," + "key : " + key);
        }
        Bitmap previous = null;
        synchronized (this) {
            previous = map.put(key, bitmap);
            // When a key is replaced, the old bitmap's bytes are subtracted so size counts each
            // key once. The old bitmap is not recycled.
            size += Util.getBitmapBytes(bitmap);
            if (previous != null) {
                size -= Util.getBitmapBytes(previous);
            }
        }
        // Called outside the synchronized block, but trimToSize takes the lock itself.
        trimToSize(maxSize);
    }

    @Override
    public synchronized int size() {
        return size;
    }

    @Override
    public synchronized int maxSize() {
        return maxSize;
    }

    @NonNull
    @Override
    public synchronized void remove(String mInvalidKey) {
        boolean needTrim = false;
        for (Iterator<Map.Entry<String, Bitmap>> iterator = map.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<String, Bitmap> entry = iterator.next();
            String key = entry.getKey();
            Bitmap value = entry.getValue();
            if (key.equals(mInvalidKey)) {
                iterator.remove();
                size -= Util.getBitmapBytes(value);
                needTrim = true;
                value.recycle();
            }
        }
        if (needTrim) {
            trimToSize(maxSize);
        }
    }

    @Override
    public synchronized void invalidUri(String mInvalidKey) {
        boolean needTrim = false;
        for (Iterator<Map.Entry<String, Bitmap>> iterator = map.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<String, Bitmap> entry = iterator.next();
            String key = entry.getKey();
            Bitmap value = entry.getValue();
            // Matches by substring, so invalidUri("img1") also removes "img10" and "a/img1.png".
            if (key.contains(mInvalidKey)) {
                iterator.remove();
                size -= Util.getBitmapBytes(value);
                needTrim = true;
                value.recycle();
            }
        }
        if (needTrim) {
            trimToSize(maxSize);
        }
    }

    /**
     * Evicts from the head, the least recently used entry, until size is at most max or the map is
     * empty. Evicted bitmaps are not recycled, unlike in remove.
     */
    private synchronized void trimToSize(long max) {
        while (true) {
            // Stops without evicting if the byte count has gone negative, or if bytes remain
            // counted with no entries left.
            if (this.size < 0 || (map.isEmpty() && this.size > 0)) {
                return;
            }
            if (this.size <= max || map.isEmpty()) {
                break;
            }

            Map.Entry<String, Bitmap> toEvict = map.entrySet().iterator().next();
            Bitmap bitmap = toEvict.getValue();
            String key = toEvict.getKey();
            map.remove(key);

            size -= Util.getBitmapBytes(bitmap);
            evictCount++;
        }
    }

}
