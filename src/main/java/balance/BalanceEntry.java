package balance;

/**
 * One row of BALANCE_TABLE: a party's opening and closing balance on one date.
 */
public class BalanceEntry {
    public int partyId;
    public String date, partyName, openingBalance, closingBalance;
}
