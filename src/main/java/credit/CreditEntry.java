package credit;

/**
 * One credit or debit row: the party, the entry text and the amount on one date.
 */
public class CreditEntry {
    public int id;
    public String date, partyName, entry, amount;
}
