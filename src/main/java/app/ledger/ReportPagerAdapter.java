package app.ledger;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Page count for the report pager depends on the mode.
 */
public class ReportPagerAdapter extends FragmentStateAdapter {
    public final int mode;

    public ReportPagerAdapter(FragmentActivity fragmentActivity, int mode) {
        super(fragmentActivity);
        this.mode = mode;
    }



    @Override
    public int getItemCount() {
        // Mode 0 gives the four report pages. Any other mode gives two.
        switch (mode) {
            case 0:
                return 4;
            default:
                return 2;
        }
    }
}
