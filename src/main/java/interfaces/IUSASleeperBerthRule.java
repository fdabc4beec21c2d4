/*
 * Contract that returns whether a DriverDetail satisfies the USA sleeper berth rules.
 */
package interfaces;

import models.DriverDetail;

public interface IUSASleeperBerthRule {
	
	public boolean areUSASleeperBerthRulesFollowed(DriverDetail oDriverDetail);

}
