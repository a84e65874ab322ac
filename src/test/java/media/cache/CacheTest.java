/*
 * Checks CacheKeys and CacheMetadata against ExoPlayer's cache types under plain JUnit.
 */
package media.cache;

import static org.junit.Assert.*;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.*;

import org.junit.Test;

public class CacheTest {

    @Test
    public void keysAndMetadata() {
        Uri uri = Uri.parse("http://a/");
        // An explicit DataSpec key wins; without one, the key is the URI string.
        assertEquals("k", CacheKeys.generateKey(new DataSpec.Builder().setUri(uri).setKey("k").build()));
        assertEquals(uri.toString(), CacheKeys.generateKey(new DataSpec(uri)));
        DefaultContentMetadata empty = DefaultContentMetadata.EMPTY;
        assertNull(CacheMetadata.getRedirectUri(empty));
        assertEquals(C.LENGTH_UNSET, CacheMetadata.getContentLength(empty));
        // exo_redir and exo_len are read back as the redirect URI and content length. When they
        // are absent, the reads give null and LENGTH_UNSET.
        ContentMetadata set = empty.copyWithMutationsApplied(new ContentMetadataMutations().set("exo_redir", "http://b/").set("exo_len", 42L));
        assertEquals(Uri.parse("http://b/"), CacheMetadata.getRedirectUri(set));
        assertEquals(42L, CacheMetadata.getContentLength(set));
    }
}
