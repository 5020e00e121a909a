// Stand-in for the link-shortening (dynamic links) client's link builder, which is not served:
// only the members the app calls. The short link is computed here, with no server.
package b4;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.zip.CRC32;

/**
 * Builder parameters live in {@code b}; the link parameters in {@code c}, kept in {@code b} under
 * "parameters".
 */
public class a_2 {
    public final Bundle b = new Bundle();
    public final Bundle c = new Bundle();

    public a_2() {
        b.putBundle("parameters", c);
    }

    /**
     * Shortens the long link in "dynamicLink" to a code on the same host; fails without one.
     */
    public Task<Uri> a() {
        Uri longLink = b.getParcelable("dynamicLink");
        if (longLink == null || longLink.getHost() == null) {
            return Tasks.forException(new IllegalArgumentException("No long link to shorten"));
        }
        CRC32 crc = new CRC32();
        crc.update(longLink.toString().getBytes());
        return Tasks.forResult(new Uri.Builder().scheme(longLink.getScheme()).authority(longLink.getAuthority())
                .path(Long.toString(crc.getValue(), 36)).build());
    }
}
