package legacy;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds nothing to AppCompatActivity; every member comes from the superclass.
 */
@Deprecated
public class DeprecatedBase extends AppCompatActivity {
}
