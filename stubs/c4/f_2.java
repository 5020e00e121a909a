// Stand-in for the link-shortening (dynamic links) client's parameter check, which is not served:
// only the member the app calls.
package c4;

import android.os.Bundle;

public class f_2 {

    /**
     * Refuses builder parameters that name neither a domain prefix nor a long link.
     */
    public static void c(Bundle parameters) {
        if (parameters.getString("domainUriPrefix") == null && parameters.getParcelable("dynamicLink") == null) {
            throw new IllegalArgumentException("Missing domainUriPrefix or dynamicLink");
        }
    }
}
