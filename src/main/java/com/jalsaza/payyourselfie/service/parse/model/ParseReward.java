/*
 * Reward linked to a prompt, stored in "Reward" as a prompt pointer, an amount in "rewardAmount"
 * and a type string.
 */
package com.jalsaza.payyourselfie.service.parse.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.Reward;

@ParseClassName( "Reward" )
public class ParseReward extends ParseObject implements Reward {

    @Override
    public String getLocalId() {
        return( null );
    }

    @Override
    public String getRemoteId() {
        return( getObjectId() );
    }

    @Override
    public Prompt getPrompt() {
        return( (Prompt)getParseObject( "prompt" ) );
    }

    @Override
    public double getAmount() {
        return getDouble( "rewardAmount" );
    }

    /**
     * Stores a float, but getAmount reads it through getDouble, so 0.1f comes back as about
     * 0.10000000149.
     */
    public void setAmount( float amount ) {
        put( "rewardAmount", amount );
    }

    @Override
    @NonNull
    public String getType() {
        String type = getString( "type" );
        // Both a null and an empty stored type fall back to "Prompt", so getType never returns an
        // empty string.
        if( TextUtils.isEmpty( type ) ) {
            type = "Prompt";
        }

        return type;
    }

    public void setType( String type ) {
        put( "type", type );
    }
}
