package stock;

/**
 * One row of STOCK_TABLE_NEW: a model's quantity and the day's in and out on one date.
 */
public class StockEntry {
    public int id;
    public String date, modelName, modelQuantity, modelInToday, modelOutToday;
}
