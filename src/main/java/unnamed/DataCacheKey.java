/*
 * Combines a source key and a signature into one Glide cache key. Two keys are equal only when
 * both parts are equal, and the hash mixes the two parts with a factor of 31.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

final class DataCacheKey implements Key {
    private final Key sourceKey;
    private final Key signature;

    DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        return !(o instanceof DataCacheKey) ? false : this.sourceKey.equals(((DataCacheKey) o).sourceKey) && this.signature.equals(((DataCacheKey) o).signature);
    }

    @Override
    public int hashCode() {
        return (this.sourceKey.hashCode() * 31) + this.signature.hashCode();
    }

    @Override
    public String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }

    /**
     * The digest is fed the source key first, then the signature. Swapping the order changes every
     * digest, so entries already written to disk would no longer be found.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        this.sourceKey.updateDiskCacheKey(messageDigest);
        this.signature.updateDiskCacheKey(messageDigest);
    }
}
