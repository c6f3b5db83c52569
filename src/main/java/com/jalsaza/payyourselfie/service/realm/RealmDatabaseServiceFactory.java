/*
 * Builds Realm-backed database services from a stored Android context and event bus; each
 * buildDatabaseService call creates a new instance sharing that same pair.
 */
package com.jalsaza.payyourselfie.service.realm;

import android.content.Context;

import com.jalsaza.payyourselfie.service.DatabaseService;
import com.jalsaza.payyourselfie.service.DatabaseServiceFactory;
import com.squareup.otto.Bus;

public class RealmDatabaseServiceFactory implements DatabaseServiceFactory {

	private Context context;
	private Bus bus;

	public RealmDatabaseServiceFactory(Context context, Bus bus) {
		this.context = context;
		this.bus = bus;
	}

	@Override
	public DatabaseService buildDatabaseService() {
		return new RealmDatabaseService(context, bus);
	}

}
