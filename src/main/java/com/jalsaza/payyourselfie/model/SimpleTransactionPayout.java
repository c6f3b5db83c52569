/*
 * Pairs a payout with a transaction, a value and a status, keeping its own converted copies of the
 * payout and the transaction. The of factory copies the synced-object fields with inherited
 * setters and the rest through this class's setters.
 */
package com.jalsaza.payyourselfie.model;

public class SimpleTransactionPayout extends SimpleSyncedObject implements TransactionPayout {

    private double value;
    private SimplePayout payout;
    private SimpleTransaction transaction;
    private Transaction.Status status;

    public static SimpleTransactionPayout of(TransactionPayout in) {
        SimpleTransactionPayout out = new SimpleTransactionPayout();

        out.setLocalId(in.getLocalId());
        out.setRemoteId(in.getRemoteId());
        out.setCreatedAt(in.getCreatedAt());
        out.setUpdatedAt(in.getUpdatedAt());

        out.setValue(in.getValue());
        out.setPayout(in.getPayout());
        out.setTransaction(in.getTransaction());
        out.setStatus(in.getStatus());

        return out;
    }

    @Override
    public double getValue() { return value; }

    public void setValue(double value) { this.value = value; }

    @Override
    public SimplePayout getPayout() { return payout; }

    public void setPayout(Payout payout) {
        this.payout = SimplePayout.of(payout);
    }

    @Override
    public SimpleTransaction getTransaction() { return transaction; }

    public void setTransaction(Transaction transaction) {
        // Stores a fresh SimpleTransaction snapshot, so later changes to the argument do not show
        // here, and a null argument throws a NullPointerException inside SimpleTransaction.of.
        this.transaction = SimpleTransaction.of(transaction);
    }

    /**
     * No fallback is applied here, unlike Transaction.getStatus, so this returns null until a
     * status is set.
     */
    @Override
    public Transaction.Status getStatus() { return status; }

    public void setStatus(Transaction.Status status) { this.status = status; }
}
