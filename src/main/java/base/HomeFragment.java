package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens other than MainActivity; each runs under a theme with an action bar.
 */
public class HomeFragment extends AppCompatActivity {
}
