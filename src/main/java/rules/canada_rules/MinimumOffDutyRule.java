/*
 * Backs both rule interfaces with minimumOffDutyNConsecOffDutyHoursCanadaRule, passing the driver
 * detail through and returning its result unchanged. The driving and on-duty checks therefore make
 * the same call.
 */
package rules.canada_rules;

import interfaces.ICanadaDrivingRule;
import interfaces.ICanadaOnDutyRule;

import models.DriverDetail;

import rules.canada_rules.extensions.CanadaExtensions;

public class MinimumOffDutyRule implements ICanadaDrivingRule, ICanadaOnDutyRule {

    @Override
    public boolean areCanadaDrivingRulesFollowed(DriverDetail oDriverDetail) {
        return CanadaExtensions.minimumOffDutyNConsecOffDutyHoursCanadaRule(oDriverDetail);
    }

    @Override
    public boolean areCanadaOnDutyRulesFollowed(DriverDetail oDriverDetail) {
        return CanadaExtensions.minimumOffDutyNConsecOffDutyHoursCanadaRule(oDriverDetail);
    }
    
}
