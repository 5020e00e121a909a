package debit;

import android.content.Context;

import credit.CreditDatabaseHelper;

/**
 * Debit entries per date, read back as credit.CreditEntry. Column order: ID, Date, type (the party
 * name), entry, Amount.
 */
public class DebitDatabaseHelper extends CreditDatabaseHelper {

    public DebitDatabaseHelper(Context context) {
        super(context, "Debit.db", "ROKAD_TABLE_NEWWW_nw", "type", "entry");
    }
}
