/*
 * Upgrades an older Realm schema in place: each version step adds columns to one model table, then
 * bumps the version so the next step can run.
 */
package com.jalsaza.payyourselfie.service.realm;

import com.jalsaza.payyourselfie.service.realm.model.RealmCharity;
import com.jalsaza.payyourselfie.service.realm.model.RealmPayout;

import io.realm.Realm;
import io.realm.RealmMigration;
import io.realm.internal.ColumnType;
import io.realm.internal.Table;

public class Migration implements RealmMigration {

	@Override
	public long execute(Realm realm, long version) {
		if (version == 0) {
			Table table = realm.getTable(RealmCharity.class);
			table.addColumn(ColumnType.STRING, "localId");
			table.addColumn(ColumnType.STRING, "remoteId");
			table.addColumn(ColumnType.DATE, "createdAt");
			table.addColumn(ColumnType.DATE, "updatedAt");
			table.addColumn(ColumnType.BOOLEAN, "active");
			table.addColumn(ColumnType.STRING, "category");
			table.addColumn(ColumnType.STRING, "graphicUrl");
			table.addColumn(ColumnType.STRING, "organizationName");
			
			// Indexes and the primary key are set only after the columns exist, since
			// getColumnIndex looks them up by name.
			table.addSearchIndex(table.getColumnIndex("localId"));
			table.addSearchIndex(table.getColumnIndex("remoteId"));
			table.setPrimaryKey("localId");
			
			version++;
		}
		// Steps run in sequence so an old database is brought fully up to date
		if (version == 1) {
			Table table = realm.getTable(RealmPayout.class);
			table.addColumn(ColumnType.DOUBLE, "amount");
			
			version++;
		}
		
		// A database at version 0 or 1 ends at 2; any other version is returned unchanged.
		return version;
	}

}
