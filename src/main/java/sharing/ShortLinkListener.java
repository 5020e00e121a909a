package sharing;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelrenia.accountandinventorybooklite.MainActivity;

/**
 * Shares the short link as plain text through the chooser, as the offline path shares the store
 * link; a failed shortening shows a toast.
 */
public class ShortLinkListener implements OnCompleteListener<Uri> {
    public final MainActivity activity;

    public ShortLinkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Uri> task) {
        if (task.isSuccessful()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Share Account And Inventory Book Lite");
            intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(task.getResult()));
            activity.startActivity(Intent.createChooser(intent, "Share Account And Inventory Book Lite by"));
        } else {
            Toast.makeText(activity, "Link not created", Toast.LENGTH_SHORT).show();
        }
    }
}
