/*
 * Contract that returns whether a DriverDetail satisfies the Canada off-duty rules.
 */
package interfaces;

import models.DriverDetail;

public interface ICanadaOffDutyRule {
	
	public boolean areCanadaOffDutyRulesFollowed(DriverDetail oDriverDetail);

}
