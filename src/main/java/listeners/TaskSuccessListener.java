/*
 * Completion callback for a Play in-app review request. When the request succeeds, it hands the
 * resulting ReviewInfo to the stored ReviewManager, which starts the review flow over the given
 * activity. An unsuccessful task does nothing, so no error reaches the user.
 */
package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.pelrenia.accountandinventorybooklite.MainActivity;

/**
 * Launches the in-app review flow once the review request succeeds; a failed request is ignored.
 */
public class TaskSuccessListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;
    public final ReviewManager manager;

    public TaskSuccessListener(MainActivity activity, ReviewManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        // Task.getResult throws for a failed task, so success is checked first.
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
