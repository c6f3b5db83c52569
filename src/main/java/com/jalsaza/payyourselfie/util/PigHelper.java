/*
 * Maps the stored balance to one of three pig icons, in active and inactive forms. Below 10 gives
 * the small pig, 10 up to but not including 20 gives the medium pig, and 20 or more gives the fat
 * pig. For example, 19.99 picks medium and 20.00 picks fat, and negative balances get the small
 * pig. The balance is 0 until updateBalance is called.
 */
package com.jalsaza.payyourselfie.util;

import com.jalsaza.payyourselfie.R;

public class PigHelper {
    
    double balance = 0.00;

    public void updateBalance(double newBalance) {
        this.balance = newBalance;
    }
    
    public int getActiveIconResourceIDForCurrentBalance() {
        // Under $10
        int drawableResourceID = R.drawable.ic_action_pig;
        
        // $10 - $20
        if (this.balance >= 10.00 && this.balance < 20.00) {
            drawableResourceID = R.drawable.ic_action_pig_medium;
        }
        
        // $20 and over
        else if (this.balance >= 20.00) {
            drawableResourceID = R.drawable.ic_action_pig_fat;
        }
        
        return drawableResourceID;
    }

    public int getInactiveIconResourceIDForCurrentBalance() {
        // Under $10
        int drawableResourceID = R.drawable.ic_action_pig_inactive;

        // $10 - $20
        if (this.balance >= 10.00 && this.balance < 20.00) {
            drawableResourceID = R.drawable.ic_action_pig_inactive_medium;
        }

        // $20 and over
        else if (this.balance >= 20.00) {
            drawableResourceID = R.drawable.ic_action_pig_inactive_fat;
        }

        return drawableResourceID;
    }
}
