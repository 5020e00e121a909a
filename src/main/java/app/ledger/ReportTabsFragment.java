/*
 * Hosts the four report pages in a ViewPager2 with a TabLayout above it. onCreateView creates a
 * ReportPagerAdapter in mode 0 for the hosting activity and sets it on the pager. A
 * TabLayoutMediator then labels each tab by position and links the tab strip to the pager, so
 * selecting a tab moves the pager and swiping moves the tab.
 */
package app.ledger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.pelrenia.accountandinvertorybooklite.R;

public class ReportTabsFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag2, container, false);
        ViewPager2 viewPager;
        TabLayout tabLayout;


        viewPager = view.findViewById(R.id.pager2);
        // Passing requireActivity() makes the activity's fragment manager and lifecycle own the
        // report pages, rather than this fragment's child manager.
        ReportPagerAdapter adapter = new ReportPagerAdapter(requireActivity(), 0);
        viewPager.setAdapter(adapter);
        tabLayout = view.findViewById(R.id.tab2);
        // attach is called only after the pager has its adapter; TabLayoutMediator throws
        // IllegalStateException if it is attached to a pager with no adapter.
        new TabLayoutMediator(tabLayout, viewPager , new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                String tabLabel;
                // The labels must follow the page order in ReportPagerAdapter's mode 0: 0 opening,
                // 1 credit, 2 debit, 3 closing.
                switch (position) {
                    case 0:
                        tabLabel = "Opening Balance";
                        break;
                    case 1:
                        tabLabel = "Credit";
                        break;
                    case 2:
                        tabLabel = "Debit";
                        break;
                    case 3:
                        tabLabel = "Closing Balance";
                        break;
                    default:
                        // Positions outside 0 to 3 return early and keep the tab's default text.
                        return;
                }
                tab.setText(tabLabel);
            }
        }).attach();
        return view;
    }
}
