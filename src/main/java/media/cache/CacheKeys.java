package media.cache;

import com.google.android.exoplayer2.upstream.DataSpec;

/** Methods for generating cache keys for media resources. */
public abstract class CacheKeys {

  /**
   * Generates a cache key for the resource defined by a {@link DataSpec}.
   *
   * @param dataSpec The {@link DataSpec}.
   * @return The corresponding cache key.
   */
  public static String generateKey(DataSpec dataSpec) {
    // An explicit key takes precedence, so requests sharing a key share one cache entry even with
    // different URIs.
    if (dataSpec.key != null) {
      return dataSpec.key;
    } else {
      // Without a key, the URI must be non-null.
      return dataSpec.uri.toString();
    }
  }
}
