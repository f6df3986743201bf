package events;

/**
 * One completed in-app purchase: its value and currency.
 */
public class PurchaseEvent {
    public double value;
    public String currency;
}
