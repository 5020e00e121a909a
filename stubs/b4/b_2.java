// Stand-in for the link-shortening (dynamic links) client, which is not served: only the members
// the app calls. It shortens links locally instead of asking a server.
package b4;

/**
 * The shared client: hands out link builders.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 b() {
        return INSTANCE;
    }

    public a_2 a() {
        return new a_2();
    }
}
