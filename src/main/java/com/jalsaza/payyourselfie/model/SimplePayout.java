package com.jalsaza.payyourselfie.model;

/**
 * Plain in-memory Payout. The status is returned exactly as set and may be null.
 */
public class SimplePayout extends SimpleSyncedObject implements Payout {
    private double amount;
    private Transaction.Status status;

    // Copy a payout field by field
    public static SimplePayout of(Payout in) {
        SimplePayout out = new SimplePayout();

        out.setLocalId(in.getLocalId());
        out.setRemoteId(in.getRemoteId());
        out.setCreatedAt(in.getCreatedAt());
        out.setUpdatedAt(in.getUpdatedAt());
        out.setAmount(in.getAmount());
        out.setStatus(in.getStatus());

        return out;
    }

    @Override
    public void setAmount(double amount) { this.amount = amount; }

    @Override
    public double getAmount() { return amount; }

    @Override
    public Transaction.Status getStatus() { return status; }

    public void setStatus(Transaction.Status status) { this.status = status; }
}
