package media.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    @Test
    public void keyIsTheExplicitKeyElseTheUri() {
        Uri uri = Uri.parse("http://radio.example.com/a.mp3");
        assertEquals("k", CacheKeys.generateKey(new DataSpec.Builder().setUri(uri).setKey("k").build()));
        assertEquals(uri.toString(), CacheKeys.generateKey(new DataSpec(uri)));
    }

    @Test
    public void metadataGivesRedirectAndLengthOrDefaults() {
        DefaultContentMetadata empty = DefaultContentMetadata.EMPTY;
        assertNull(CacheMetadata.getRedirectUri(empty));
        assertEquals(C.LENGTH_UNSET, CacheMetadata.getContentLength(empty));
        DefaultContentMetadata set = empty.copyWithMutationsApplied(new ContentMetadataMutations()
                .set("exo_redir", "http://b/").set("exo_len", 42L));
        assertEquals(Uri.parse("http://b/"), CacheMetadata.getRedirectUri(set));
        assertEquals(42L, CacheMetadata.getContentLength(set));
    }
}
