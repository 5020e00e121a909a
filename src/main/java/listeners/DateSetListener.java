package listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.pelrenia.accountandinventorybooklite.MainActivity;

import java.text.DateFormat;
import java.util.Date;

/**
 * Shows a picked date in the LONG format on the main screen and rebuilds its tabs for that date.
 */
public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final MainActivity activity;

    public DateSetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Date counts years from 1900; the picker's month is 0-based like Date's.
        activity.dateText.setText(DateFormat.getDateInstance(DateFormat.LONG).format(new Date(year - 1900, monthOfYear, dayOfMonth)));
        activity.setupPagerAndTabs();
    }
}
