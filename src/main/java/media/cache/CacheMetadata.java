/*
 * Reads the redirect URI and the content length that the cache stores in a resource's
 * ContentMetadata under fixed keys.
 */
package media.cache;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

public abstract class CacheMetadata {

  private static final String KEY_REDIRECTED_URI = "exo_redir";
  private static final String KEY_CONTENT_LENGTH = "exo_len";

  public static Uri getRedirectUri(ContentMetadata metadata) {
    String uri = metadata.get(KEY_REDIRECTED_URI, (String) null);
    // A missing entry gives null rather than an empty Uri.
    return uri == null ? null : Uri.parse(uri);
  }

  public static long getContentLength(ContentMetadata metadata) {
    // Returns C.LENGTH_UNSET when no length has been stored.
    return metadata.get(KEY_CONTENT_LENGTH, C.LENGTH_UNSET);
  }
}
