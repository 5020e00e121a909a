/*
 * Supplies ViewPager2 pages for two screens, chosen by mode. Mode 0 gives the four report pages:
 * opening balance, credit, debit and closing balance. Any other mode gives the report tabs page
 * followed by the stock list. getItemCount must stay in step with the positions handled in
 * createFragment.
 */
package app.ledger;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ReportPagerAdapter extends FragmentStateAdapter {
    public final int mode;

    public ReportPagerAdapter(FragmentActivity fragmentActivity, int mode) {
        super(fragmentActivity);
        this.mode = mode;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Mode 0 pages follow the report tabs' order; mode 1 is the main screen's balance and
        // inventory pages.
        if (mode == 0) {
            switch (position) {
                case 0:
                    return new OpeningBalanceFragment();
                case 1:
                    return new CreditFragment();
                case 2:
                    return new DebitFragment();
                default:
                    // Every position from 3 upward lands here, but with a count of 4 only position
                    // 3 is ever requested.
                    return new ClosingBalanceFragment();
            }
        }
        // ReportTabsFragment builds its own adapter in mode 0, so in this mode the first page
        // holds the nested report pager.
        return position == 0 ? new ReportTabsFragment() : new StockListFragment();
    }

    /**
     * The counts 4 and 2 match the positions createFragment handles; adding a page means changing
     * both methods.
     */
    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
                return 4;
            default:
                return 2;
        }
    }
}
